/*
 * Fetches one page of the gift list and turns the result into an ActionCallBack outcome on the
 * owning GiftListRequest. doInBackground builds the Gson response type through GiftListTypeToken
 * and calls ApiClient.getGiftList with the stored page and pageSize. Unlike the toast-based
 * callbacks, failures are shown to no one here: the error text goes to the caller as the result
 * object.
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
class GiftListCallback implements RequestCallBack {
    final GiftListRequest owner;
    final int page;
    final int pageSize;

    GiftListCallback(GiftListRequest owner, int page, int pageSize) {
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
            Type type = new GiftListTypeToken(this).getType();
            return ApiClient.getGiftList(type, page, pageSize);
        } catch (Exception e) {
            throw new RequestException("礼包列表获取失败！");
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
                // Success needs a non-null wrapper whose state is "1"; its data, a GameGiftList,
                // goes out with code 1.
                if (resultWrapper != null && resultWrapper.getState().equals("1")) {
                    if (owner.callback != null) {
                        owner.callback.onActionResult(1, resultWrapper.getData());
                    }
                } else {
                    // An empty errorMsg falls back to a fixed message, so a failure result always
                    // carries non-empty text with code 2.
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = "礼包列表获取失败";
                    }
                    if (owner.callback != null) {
                        owner.callback.onActionResult(2, errorMsg);
                    }
                }
                break;
            default:
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "礼包列表获取失败";
                }
                if (owner.callback != null) {
                    owner.callback.onActionResult(2, errorMsg);
                }
                break;
        }
    }
}
