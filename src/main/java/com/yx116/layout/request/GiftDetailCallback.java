/*
 * Fetches the details of one gift by id and turns the result into an ActionCallBack outcome on the
 * owning GiftDetailRequest. doInBackground builds the Gson response type through
 * GiftDetailTypeToken and calls ApiClient.getGiftDetail. onResponse then reads the owner's
 * callback and mContext, so the owner must set its callback before starting the task.
 */
package com.yx116.layout.request;

import android.text.TextUtils;
import android.widget.Toast;

import java.lang.reflect.Type;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.response.ResultWrapper;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.task.RequestException;
import com.yx116.layout.util.ToastUtils;

/**
 * Holds the request parameters for one task; id is fixed at construction, so each lookup needs a
 * new instance.
 */
class GiftDetailCallback implements RequestCallBack {
    final GiftDetailRequest owner;
    final int id;

    GiftDetailCallback(GiftDetailRequest owner, int id) {
        this.owner = owner;
        this.id = id;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public Object doInBackground() throws RequestException {
        // Any exception from the API call, parsing included, is replaced by a RequestException
        // with a fixed message, so the original cause is not passed on.
        try {
            Type type = new GiftDetailTypeToken(this).getType();
            return ApiClient.getGiftDetail(type, id);
        } catch (Exception e) {
            throw new RequestException("礼包详情获取失败！");
        }
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onResponse(int reCode, String errorMsg, Object obj) {
        // Only reCode 1 treats obj as a ResultWrapper; every other code goes to the failure
        // branch.
        switch (reCode) {
            case 1:
                ResultWrapper resultWrapper = (ResultWrapper) obj;
                // Success needs a non-null wrapper whose state is the string "1"; its data, parsed
                // as a GameGift by the token, goes to the caller with code 1.
                if (resultWrapper != null && resultWrapper.getState().equals("1")) {
                    if (owner.callback != null) {
                        owner.callback.onActionResult(1, resultWrapper.getData());
                    }
                } else {
                    // On failure a toast shows errorMsg when it is non-empty, or else a fixed
                    // message, and then the caller gets code 2 with no data.
                    if (TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.show(owner.mContext, "(116)礼包详情获取失败！", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.show(owner.mContext, errorMsg, Toast.LENGTH_SHORT);
                    }
                    if (owner.callback != null) {
                        owner.callback.onActionResult(2, null);
                    }
                }
                break;
            default:
                if (TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(owner.mContext, "(116)礼包详情获取失败！", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(owner.mContext, errorMsg, Toast.LENGTH_SHORT);
                }
                if (owner.callback != null) {
                    owner.callback.onActionResult(2, null);
                }
                break;
        }
    }
}
