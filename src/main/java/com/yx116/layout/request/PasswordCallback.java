package com.yx116.layout.request;

import android.text.TextUtils;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.task.RequestException;
import com.yx116.layout.bean.response.ResultWrapper;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.util.ToastUtils;

/**
 * Sends the password change. Failures reach the user as a toast, and the callback only gets code 1
 * or 2 with null data.
 */
class PasswordCallback implements RequestCallBack {

    final PasswordChangeTask2 owner;
    final String account;
    final String oldPassword;
    final String newPassword;

    PasswordCallback(PasswordChangeTask2 passwordChangeTask2, String account, String password, String newPassword) {
        this.owner = passwordChangeTask2;
        this.account = account;
        this.oldPassword = password;
        this.newPassword = newPassword;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Object doInBackground() throws RequestException {
        try {
            // The raw ResultWrapper class is passed, so the response is parsed without a generic
            // data type.
            return ApiClient.changePassword(ResultWrapper.class, account, oldPassword, newPassword);
        } catch (Exception e) {
            throw new RequestException("修改密码失败，请检查网络是否正常，稍后重试！");
        }
    }

    @Override
    public void onResponse(int result, String errorMessage, Object responseData) {
        if (result == 1) {
            ResultWrapper<?> responseWrapper = (ResultWrapper<?>) responseData;
            if (responseWrapper != null && responseWrapper.getState().equals("1")) {
                if (this.owner.callback != null) {
                    this.owner.callback.onActionResult(1, null);
                    return;
                }
                return;
            }
            // For a rejected response, an empty errorMessage shows a fixed network-check text;
            // otherwise errorMessage itself is shown. The toast comes before code 2.
            if (TextUtils.isEmpty(errorMessage)) {
                ToastUtils.show(this.owner.mContext, "(Acme)修改密码失败，请检查网络是否正常，稍后重试！", 0);
            } else {
                ToastUtils.show(this.owner.mContext, errorMessage,  0);
            }
            if (this.owner.callback != null) {
                this.owner.callback.onActionResult(2, null);
                return;
            }
            return;
        }
        // A failed request repeats the same toast-then-code-2 sequence.
        if (TextUtils.isEmpty(errorMessage)) {
            ToastUtils.show(this.owner.mContext, "(Acme)修改密码失败，请检查网络是否正常，稍后重试！", 0);
        } else {
            ToastUtils.show(this.owner.mContext, errorMessage, 0);
        }
        if (this.owner.callback != null) {
            this.owner.callback.onActionResult(2, null);
        }
    }
}
