/*
 * Request callback that calls ApiClient.readAllMessages on the background thread and turns the
 * outcome into a result for the ActionTask's listener. doInBackground turns any exception into a
 * RequestException with a fixed failure text. onResponse treats result 1 as a delivered response
 * and reports 1 with no data or 2 with a message.
 */
package com.yx116.layout.request;

import android.text.TextUtils;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.response.ResultWrapper;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.task.RequestException;

import java.lang.reflect.Type;

/**
 * Runs ApiClient.readAllMessages and maps the outcome to code 1 (success, no data) or code 2
 * (failure message).
 */
class ActionCallback implements RequestCallBack {
    final ActionTask owner;

    ActionCallback(ActionTask actionTask) {
        this.owner = actionTask;
        // Boolean.FALSE unboxes to false, so nothing ever prints; the statement only leaves a
        // reference to AntilazyLoad in this constructor.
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
            // Because the token subclass has a concrete type argument, getType() returns the full
            // ResultWrapper<String> type that ApiClient parses into.
            Type type = new ActionTypeToken(this).getType();
            return ApiClient.readAllMessages(type);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RequestException("操作失败！");
        }
    }

    @Override
    public void onResponse(int result, String errorMessage, Object responseData) {
        if (result == 1) {
            ResultWrapper<String> responseWrapper = (ResultWrapper<String>) responseData;
            if ( responseWrapper != null && responseWrapper.getState().equals("1") ) {
                owner.callback.onActionResult(1, null);
            } else {
                owner.callback.onActionResult(2, responseWrapper != null ? responseWrapper.getErrcMsg() : null);
            }
        } else {
            // A failed request with null or empty text falls back to the default failure message,
            // so code 2 carries non-empty text on this branch.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "操作失败！";
            }
            if (owner.callback != null) {
                owner.callback.onActionResult(2, errorMessage);
            }
        }
    }

}
