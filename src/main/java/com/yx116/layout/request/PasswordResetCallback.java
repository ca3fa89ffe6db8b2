/*
 * Background request that sends a phone number, new password and code to ApiClient.changePassword
 * and reports to the PasswordResetTask's listener. Failures are shown to the user as a toast, and
 * the listener then gets code 2 with null data. Success reports 1 with null. The response is
 * parsed as a raw ResultWrapper, since only its state is read.
 */
package com.yx116.layout.request;

import android.text.TextUtils;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.task.RequestException;
import com.yx116.layout.bean.response.ResultWrapper;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.util.ToastUtils;

class PasswordResetCallback implements RequestCallBack {

    final PasswordResetTask owner;
    /**
     * phone, password and code are captured at construction and forwarded unchanged on the
     * background thread.
     */
    final String phone;
    final String password;
    final String code;

    PasswordResetCallback(PasswordResetTask passwordResetTask, String phone, String password, String code) {
        this.owner = passwordResetTask;
        this.phone = phone;
        this.password = password;
        this.code = code;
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
            // The raw ResultWrapper class is enough here because only getState() is read from the
            // result.
            return ApiClient.changePassword(ResultWrapper.class, phone, password, code);
        } catch (Exception e) {
            throw new RequestException("修改密码失败，请检查网络是否正常，稍后重试！");
        }
    }

    @Override
    public void onResponse(int result, String errorMessage, Object responseData) {
        if (result == 1) {
            ResultWrapper<?> responseWrapper = (ResultWrapper<?>) responseData;
            // Only state "1" counts as success; a null wrapper or any other state is handled as a
            // rejection.
            if (responseWrapper != null && responseWrapper.getState().equals("1")) {
                if (this.owner.callback != null) {
                    this.owner.callback.onActionResult(1, null);
                    return;
                }
                return;
            }
            // With no error text a default failure toast is shown; otherwise the given text is
            // shown as it is.
            if (TextUtils.isEmpty(errorMessage)) {
                ToastUtils.show(this.owner.mContext, "(Acme)修改密码失败，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.show(this.owner.mContext, errorMessage, Toast.LENGTH_SHORT);
            }
            if (this.owner.callback != null) {
                this.owner.callback.onActionResult(2, null);
                return;
            }
            return;
        }
        // A failed request follows the same toast rule and then reports 2 with null, so callers
        // learn the reason only through the toast.
        if (TextUtils.isEmpty(errorMessage)) {
            ToastUtils.show(this.owner.mContext, "(Acme)修改密码失败，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
        } else {
            ToastUtils.show(this.owner.mContext, errorMessage, Toast.LENGTH_SHORT);
        }
        if (this.owner.callback != null) {
            this.owner.callback.onActionResult(2, null);
        }
    }
}
