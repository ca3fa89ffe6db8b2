/*
 * Background request that fetches a page of the player's gifts and reports to the GiftListLoader's
 * listener. doInBackground asks ApiClient.getMyGiftKeys to parse into the type from
 * MyGiftListTypeToken, which onResponse reads as ResultWrapper<ArrayList<GameGift>>. State "1"
 * reports 1 with the list. Anything else reports 2 with the request's error text or a default
 * message.
 */
package com.yx116.layout.request;

import android.text.TextUtils;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.task.RequestException;
import com.yx116.layout.bean.GameGift;
import com.yx116.layout.bean.response.ResultWrapper;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.api.ApiClient;

import java.util.ArrayList;

/**
 * Fetches one page of the player's gifts. Page and pageSize are passed unchanged to
 * ApiClient.getMyGiftKeys.
 */
class MyGiftListCallback implements RequestCallBack {

    final GiftListLoader owner;
    final int page;
    final int pageSize;

    MyGiftListCallback(GiftListLoader giftListLoader, int page, int pageSize) {
        this.owner = giftListLoader;
        this.page = page;
        this.pageSize = pageSize;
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
            return ApiClient.getMyGiftKeys(new MyGiftListTypeToken(this).getType(), this.page, this.pageSize);
        } catch (Exception e) {
            // The exception's own message is dropped; only the fixed text goes on.
            throw new RequestException("我的礼包列表获取失败！");
        }
    }

    @Override
    public void onResponse(int result, String errorMessage, Object responseData) {
        String message;
        if (result == 1) {
            ResultWrapper<ArrayList<GameGift>> responseWrapper = (ResultWrapper<ArrayList<GameGift>>) responseData;
            // A null wrapper, or any state other than "1", falls through to the failure report
            // below.
            if (responseWrapper != null && responseWrapper.getState().equals("1")) {
                if (this.owner.callback != null) {
                    this.owner.callback.onActionResult(1, responseWrapper.getData());
                    return;
                }
                return;
            }
            // On a delivered but rejected response this uses the errorMessage passed with result
            // 1, not the wrapper's message; empty text becomes the default.
            if (TextUtils.isEmpty(errorMessage)) {
                message = "我的礼包列表获取失败";
            } else {
                message = errorMessage;
            }
            if (this.owner.callback != null) {
                this.owner.callback.onActionResult(2, message);
                return;
            }
            return;
        }
        // A failed request gets the same fallback, so the listener receives non-empty text with
        // code 2.
        if (TextUtils.isEmpty(errorMessage)) {
            message = "我的礼包列表获取失败";
        } else {
            message = errorMessage;
        }
        if (this.owner.callback != null) {
            this.owner.callback.onActionResult(2, message);
        }
    }
}
