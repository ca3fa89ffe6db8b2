/*
 * Performs one profile update with fixed nickname, gender and signature and reports the outcome to
 * the owning UserInfoRequest's callback. doInBackground builds the Gson type through
 * UserInfoUpdateTypeToken and calls ApiClient.updateUserInfo. onResponse carries no data on
 * success, and on failure it reports the server's or the task's error text instead of showing a
 * toast.
 */
package com.yx116.layout.request;

import android.text.TextUtils;

import java.lang.reflect.Type;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.response.ResultWrapper;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.task.RequestException;

class UserInfoUpdateCallback implements RequestCallBack {
    final UserInfoRequest owner;
    final String nickname;
    final String gender;
    final String signature;

    UserInfoUpdateCallback(UserInfoRequest owner, String nickname, String gender, String signature) {
        this.owner = owner;
        this.nickname = nickname;
        this.gender = gender;
        this.signature = signature;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public Object doInBackground() throws RequestException {
        // Any exception is printed and then replaced by a RequestException with a fixed message.
        try {
            Type type = new UserInfoUpdateTypeToken(this).getType();
            return ApiClient.updateUserInfo(type, nickname, gender, signature);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RequestException("个人信息修改失败！");
        }
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onResponse(int reCode, String errorMsg, Object obj) {
        switch (reCode) {
            case 1:
                ResultWrapper resultWrapper = (ResultWrapper) obj;
                // Success needs a non-null wrapper whose state is "1" and reports code 1 with no
                // data; otherwise code 2 carries the wrapper's errcMsg, or null when there is no
                // wrapper.
                if (resultWrapper != null && resultWrapper.getState().equals("1")) {
                    owner.callback.onActionResult(1, null);
                } else {
                    owner.callback.onActionResult(2, resultWrapper == null ? null : resultWrapper.getErrcMsg());
                }
                break;
            default:
                // For any reCode other than 1, an empty errorMsg falls back to a fixed message
                // before code 2 is reported.
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "个人信息修改失败！";
                }
                if (owner.callback != null) {
                    owner.callback.onActionResult(2, errorMsg);
                }
                break;
        }
    }
}
