/*
 * Background request that asks ApiClient.getVerifyCode to send a code to the phone stored on
 * VerifyCodeTask, then tells the user by toast and reports to the task's listener. Success shows a
 * confirmation toast and reports 1. Every failure shows the given error text or a default one,
 * then reports 2 with null data.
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

class VerifyCodeCallback implements RequestCallBack {
    final VerifyCodeTask owner;

    VerifyCodeCallback(VerifyCodeTask verifyCodeTask) {
        this.owner = verifyCodeTask;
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
            // The phone is read from the owner at run time, so sendVerifyCode must set it before
            // the task starts.
            return ApiClient.getVerifyCode(new VerifyCodeTypeToken(this).getType(), this.owner.phone);
        } catch (Exception e) {
            // Any exception becomes a RequestException with a fixed text, and the cause is
            // dropped.
            throw new RequestException("获取验证码失败！");
        }
    }

    @Override
    public void onResponse(int result, String errorMessage, Object responseData) {
        if (result == 1) {
            ResultWrapper<?> responseWrapper = (ResultWrapper<?>) responseData;
            // Only state "1" counts as success; a null wrapper also takes the failure path.
            if (responseWrapper != null && responseWrapper.getState().equals("1")) {
                ToastUtils.show(this.owner.mContext, "(Acme)已将验证码发送到您的手机!", Toast.LENGTH_SHORT);
                if (this.owner.callback != null) {
                    this.owner.callback.onActionResult(1, null);
                    return;
                }
                return;
            }
            // For a rejected response the toast uses the errorMessage passed with result 1, not
            // the wrapper's message; empty text falls back to the default.
            if (TextUtils.isEmpty(errorMessage)) {
                ToastUtils.show(this.owner.mContext, "(Acme)获取验证码失败！", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.show(this.owner.mContext, errorMessage, Toast.LENGTH_SHORT);
            }
            if (this.owner.callback != null) {
                this.owner.callback.onActionResult(2, null);
                return;
            }
            return;
        }
        // A failed request uses the same toast fallback before reporting 2 with null.
        if (TextUtils.isEmpty(errorMessage)) {
            ToastUtils.show(this.owner.mContext, "(Acme)获取验证码失败！", Toast.LENGTH_SHORT);
        } else {
            ToastUtils.show(this.owner.mContext, errorMessage, Toast.LENGTH_SHORT);
        }
        if (this.owner.callback != null) {
            this.owner.callback.onActionResult(2, null);
        }
    }
}
