/*
 * VoucherExchangeLoader.load builds this object, and it reads the loader's callback and context
 * through the owner field. It hands the answer on through ApiCall, which maps every code other
 * than 1 to (2, message).
 */
package com.yx116.layout.request;

import com.google.gson.reflect.TypeToken;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.task.ApiCall;
import com.yx116.layout.util.ToastUtils;

/** Exchanges the voucher code: (1, the server's answer), or a toast of why not and (2, message). */
class VoucherExchangeCallback extends ApiCall {

    final VoucherExchangeLoader owner;
    final String code;

    VoucherExchangeCallback(VoucherExchangeLoader owner, String code) {
        // owner.callback is copied once here, so the loader must assign it before building this
        // object.
        super("兑换失败！", owner.callback);
        this.owner = owner;
        this.code = code;
    }

    @Override
    protected Object call() throws Exception {
        return ApiClient.exchangeVoucher(new TypeToken<ResultWrapper<String>>() {
        }.getType(), code);
    }

    @Override
    public void onResponse(int result, String message, Object answer) {
        // Codes 2 and 3 alike show the message before ApiCall reports it.
        if (result != 1) {
            ToastUtils.show(message, owner.mContext);
        }
        super.onResponse(result, message, answer);
    }
}
