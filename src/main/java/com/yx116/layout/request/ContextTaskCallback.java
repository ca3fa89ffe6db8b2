package com.yx116.layout.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.task.RequestException;
import com.yx116.layout.util.ToastUtils;

/** Exchanges the voucher code cols: (1, the server's answer), or a toast of why not and (2, message). */
class ContextTaskCallback implements RequestCallBack {

    final ContextTaskLoader owner;
    final String cols;

    ContextTaskCallback(ContextTaskLoader owner, String cols) {
        this.owner = owner;
        this.cols = cols;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground() throws RequestException {
        try {
            return ApiClient.exchangeVoucher(new TypeToken<ResultWrapper<String>>() {
            }.getType(), cols);
        } catch (Exception e) {
            throw new RequestException("兑换失败！");
        }
    }

    @Override
    public void onResponse(int result, String errorMessage, Object responseData) {
        if (result == 1) {
            owner.callback.onActionResult(1, ((ResultWrapper<?>) responseData).getData());
            return;
        }
        errorMessage = TextUtils.isEmpty(errorMessage) ? "兑换失败！" : errorMessage;
        ToastUtils.show(errorMessage, owner.mContext);
        owner.callback.onActionResult(2, errorMessage);
    }
}
