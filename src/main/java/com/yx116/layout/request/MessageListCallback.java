/*
 * Fetches one page of the message list and turns the result into an ActionCallBack outcome on the
 * owning MessageListRequest. doInBackground builds the Gson response type through MessageTypeToken
 * and calls ApiClient.getMessageList with the stored page and pageSize. No toast is shown on
 * failure: the error text goes to the caller as the result object, so the caller decides how to
 * present it.
 */
package com.yx116.layout.request;

import android.text.TextUtils;

import java.lang.reflect.Type;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.response.ResultWrapper;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.task.RequestException;

/**
 * page and pageSize are fixed per instance, so each page load needs a new callback.
 */
class MessageListCallback implements RequestCallBack {
    final MessageListRequest owner;
    final int page;
    final int pageSize;

    MessageListCallback(MessageListRequest owner, int page, int pageSize) {
        this.owner = owner;
        this.page = page;
        this.pageSize = pageSize;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public Object doInBackground() throws RequestException {
        // Any exception from the API call, parsing included, is replaced by a RequestException
        // with a fixed message.
        try {
            Type type = new MessageTypeToken(this).getType();
            return ApiClient.getMessageList(type, page, pageSize);
        } catch (Exception e) {
            throw new RequestException("信息列表获取失败！");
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
                // Success needs a non-null wrapper whose state is "1"; its data goes out unchanged
                // with code 1.
                if (resultWrapper != null && resultWrapper.getState().equals("1")) {
                    if (owner.callback != null) {
                        owner.callback.onActionResult(1, resultWrapper.getData());
                    }
                } else {
                    // An empty errorMsg falls back to a fixed message, so a failure result always
                    // carries non-empty text with code 2.
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = "信息列表获取失败";
                    }
                    if (owner.callback != null) {
                        owner.callback.onActionResult(2, errorMsg);
                    }
                }
                break;
            default:
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "信息列表获取失败";
                }
                if (owner.callback != null) {
                    owner.callback.onActionResult(2, errorMsg);
                }
                break;
        }
    }
}
