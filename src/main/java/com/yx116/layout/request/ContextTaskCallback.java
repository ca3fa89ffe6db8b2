package com.yx116.layout.request;

import com.google.gson.reflect.TypeToken;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.task.ApiCall;
import com.yx116.layout.util.ToastUtils;

/** Exchanges the voucher code cols: (1, the server's answer), or a toast of why not and (2, message). */
class ContextTaskCallback extends ApiCall {

    final ContextTaskLoader owner;
    final String cols;

    ContextTaskCallback(ContextTaskLoader owner, String cols) {
        super("兑换失败！", owner.callback);
        this.owner = owner;
        this.cols = cols;
    }

    @Override
    protected Object call() throws Exception {
        return ApiClient.exchangeVoucher(new TypeToken<ResultWrapper<String>>() {
        }.getType(), cols);
    }

    @Override
    public void onResponse(int result, String message, Object answer) {
        if (result != 1) {
            ToastUtils.show(message, owner.mContext);
        }
        super.onResponse(result, message, answer);
    }
}
