package com.yx116.layout.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.PayRecordList;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.task.RequestException;

class PayRecordRequestCallback implements RequestCallBack {

    final PayRecordTask owner;
    final String userName;
    final int page;
    final int pageSize;

    PayRecordRequestCallback(PayRecordTask owner, String userName, int page, int pageSize) {
        this.owner = owner;
        this.userName = userName;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground() throws RequestException {
        try {
            return ApiClient.getPayRecords(new TypeToken<ResultWrapper<PayRecordList>>() {
            }.getType(), userName, page, pageSize);
        } catch (Exception e) {
            throw new RequestException("充值记录获取失败！");
        }
    }

    @Override
    public void onResponse(int result, String errorMessage, Object responseData) {
        if (result == 1) {
            owner.callback.onActionResult(1, ((ResultWrapper<?>) responseData).getData());
        } else {
            owner.callback.onActionResult(2, TextUtils.isEmpty(errorMessage) ? "充值记录获取失败！" : errorMessage);
        }
    }
}
