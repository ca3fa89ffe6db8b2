package com.yx116.layout.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.CustomerList;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.task.RequestException;

/** Loads the customer service page for cpId (the player): (1, CustomerList) or (2, message). */
class DetailCallback implements RequestCallBack {

    final DetailTask owner;
    final String cpId;

    DetailCallback(DetailTask owner, String cpId) {
        this.owner = owner;
        this.cpId = cpId;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground() throws RequestException {
        try {
            return ApiClient.getCustomerService(new TypeToken<ResultWrapper<CustomerList>>() {
            }.getType(), cpId);
        } catch (Exception e) {
            throw new RequestException("客服信息获取失败！");
        }
    }

    @Override
    public void onResponse(int result, String errorMessage, Object responseData) {
        if (result == 1) {
            owner.callback.onActionResult(1, ((ResultWrapper<?>) responseData).getData());
        } else {
            owner.callback.onActionResult(2, TextUtils.isEmpty(errorMessage) ? "客服信息获取失败！" : errorMessage);
        }
    }
}
