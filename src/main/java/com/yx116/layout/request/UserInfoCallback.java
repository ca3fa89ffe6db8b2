/*
 * Fetches the current user's info in a RequestTask and reports it through the owner's callback.
 * doInBackground calls ApiClient.fetchUserInfo with the ResultWrapper<UserInfo> type from
 * UserInfoTypeToken. onResponse accepts only code 1 with state "1": it updates
 * PointCallbackManager's three visibility flags from the data and passes that data with status 1.
 * Otherwise it toasts the error or a fallback message and reports status 2 with null.
 */
package com.yx116.layout.request;

import android.text.TextUtils;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.bean.response.ResultWrapper;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.manager.PointCallbackManager;
import com.yx116.layout.task.RequestException;
import com.yx116.layout.util.ToastUtils;

import java.lang.reflect.Type;

class UserInfoCallback implements RequestCallBack {

    final CoinInfoRequest owner;

    UserInfoCallback(CoinInfoRequest owner) {
        super();
        this.owner = owner;
        // never true; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public Object doInBackground() throws RequestException {
        Object obj = null;
        try {
            Type type = new UserInfoTypeToken(this)
                    .getType();
            obj = ApiClient.fetchUserInfo(type);

        } catch (Exception e) {
            // The stack trace is printed, then the exception is replaced by a RequestException
            // with a fixed load-failure message.
            e.printStackTrace();
            throw new RequestException("数据加载失败");
        }
        return obj;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onResponse(int code, String errorMessage, Object obj) {

        if (code == 1) {
            @SuppressWarnings("unchecked")
            ResultWrapper<UserInfo> resultWrapper = (ResultWrapper<UserInfo>) obj;

            // Even with code 1, a null wrapper or any state other than "1" is handled as a failed
            // load.
            if (resultWrapper == null || !resultWrapper.getState().equals("1")) {
                if (TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(owner.mContext, "(Nimbus)数据加载失败， 请重试！",
                            Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(owner.mContext, errorMessage,
                            Toast.LENGTH_SHORT);

                }
                if (owner.callback != null) {
                    owner.callback.onActionResult(2, null);
                }
            } else {
                // With state "1" but no data, the flags keep their old values and the callback
                // still gets status 1 with null.
                if (resultWrapper.getData() != null) {
                    // Each flag is true only when its field equals the string "1"; for example,
                    // hasGift "1", hasActivity "0", hasMessage "1" gives true, false, true. The
                    // three fields must be non-null because equals is called on them.
                    PointCallbackManager
                            .getInstance()
                            .setVisibility(
                                    resultWrapper.getData().getHasGift()
                                            .equals("1"),
                                    resultWrapper.getData().getHasActivity()
                                            .equals("1"),
                                    resultWrapper.getData().getHasMessage()
                                            .equals("1"));
                }

                if (owner.callback != null) {
                    owner.callback.onActionResult(1, resultWrapper.getData());
                }

            }
        } else {
            if (TextUtils.isEmpty(errorMessage)) {
                ToastUtils.show(owner.mContext, "(Nimbus)数据加载失败， 请重试！",
                        Toast.LENGTH_SHORT);
            } else {
                ToastUtils.show(owner.mContext, errorMessage,
                        Toast.LENGTH_SHORT);

            }
            // Failure is reported with status 2 and no data, matching the rejected-reply branch.
            if (owner.callback != null) {
                owner.callback.onActionResult(2, null);
            }
        }
    }
}
