/*
 * Loads the pay voucher list for a key inside a RequestTask. doInBackground calls
 * ApiClient.fetchPayVouchers and parses the reply as ResultWrapper<ArrayList<PayVoucher>>;
 * onResponse reports back through the loader's callback. No toast or dialog is shown here, so the
 * caller decides how to present both the list and any error.
 */
package com.yx116.layout.request;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiClient;
import com.syvavel.channel.bean.PayVoucher;
import com.yx116.layout.bean.response.ResultWrapper;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.task.RequestException;

import java.lang.reflect.Type;
import java.util.ArrayList;

class VoucherListCallback implements RequestCallBack {

    final VoucherListLoader loader;

    final String key;

    VoucherListCallback(VoucherListLoader loader, String key) {
        super();
        this.loader = loader;
        this.key = key;
        // never true; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public Object doInBackground() throws RequestException {
        Object obj = null;
        try {
            Type type = new VoucherListTypeToken(this).getType();
            obj = ApiClient.fetchPayVouchers(type, key);
        } catch (Exception e) {
            // Every exception from the call or from parsing becomes one RequestException with a
            // fixed voucher-list error message.
            throw new RequestException("代金券列表获取失败, 请稍后重试!");
        }
        return obj;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onResponse(int code, String errorMessage, Object obj) {
        if (code == 1) {
            @SuppressWarnings("unchecked")
            ResultWrapper<ArrayList<PayVoucher>> wrapper = (ResultWrapper<ArrayList<PayVoucher>>) obj;

            // A rejected reply still reports status 1, but with null data, so callers must treat
            // null as a list they could not get.
            if (wrapper == null || !wrapper.getState().equals("1")) {
                if (loader.callback != null) {
                    loader.callback.onActionResult(1, null);
                }
            } else {
                if (loader.callback != null) {
                    // The data is passed as parsed; it may be an empty list.
                    loader.callback.onActionResult(1, wrapper.getData());
                } else {
                    if (wrapper.getData().size() < 1) {
                    }
                }
            }

        } else {
            if (loader.callback != null) {
                // Only a failed request uses status 2, and it passes the error text as the result
                // object instead of null.
                loader.callback.onActionResult(2, errorMessage);
            }
        }

    }

}
