/*
 * Background request that submits a real name and ID card through ApiClient.verify and reports the
 * outcome to the AuthTask's listener. doInBackground turns any exception into a RequestException
 * with a default failure text. onResponse separates a delivered response (result 1) from a failed
 * request.
 */
package com.yx116.layout.request;

import android.text.TextUtils;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.task.RequestException;
import com.yx116.layout.bean.response.ResultWrapper;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.api.ApiClient;

import java.lang.reflect.Type;

/**
 * Sends the real name and ID card to the verification request. Reports 1 when state is "1", otherwise 2.
 */
class AuthCallback implements RequestCallBack {
    /**
     * Both values are captured at construction and read on the background thread; nothing here
     * checks them for null or empty.
     */
    final String realName;
    final String idCard;

    final AuthTask owner;

    AuthCallback(AuthTask authTask, String realName, String idCard) {
        this.owner = authTask;
        this.realName = realName;
        this.idCard = idCard;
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
            // The token subclass supplies ResultWrapper<String> as the type ApiClient parses the
            // response into.
            Type type = new AuthTypeToken(this).getType();
            return ApiClient.verify(type, realName, idCard);
        } catch (Exception e) {
            // The stack trace is printed and then replaced by the fixed message, so the original
            // cause is not carried in the RequestException.
            e.printStackTrace();
            throw new RequestException("认证失败！");
        }
    }

    @Override
    public void onResponse(int result, String errorMessage, Object responseData) {
        if (result == 1) {
            ResultWrapper<String> responseWrapper = (ResultWrapper<String>) responseData;
            if (responseWrapper != null && responseWrapper.getState().equals("1")) {
                owner.callback.onActionResult(1, null);
            } else {
                // A rejected verification passes errcMsg from the wrapper, or null when no wrapper
                // exists.
                owner.callback.onActionResult(2, responseWrapper != null ? responseWrapper.getErrcMsg() : null);
            }
        } else {
            // Null or empty error text from a failed request becomes the default failure text
            // before code 2 is reported.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "认证失败！";
            }
            if (owner.callback != null) {
                owner.callback.onActionResult(2, errorMessage);
            }
        }
    }

}
