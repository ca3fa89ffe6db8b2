package com.yx116.layout.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.HDList;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.task.RequestException;

class HuodongListCallback implements RequestCallBack {

    final HuodongListLoader owner;
    final int page;
    final int pageSize;

    HuodongListCallback(HuodongListLoader owner, int page, int pageSize) {
        this.owner = owner;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground() throws RequestException {
        try {
            return ApiClient.getHuodongList(new TypeToken<ResultWrapper<HDList>>() {
            }.getType(), page, pageSize);
        } catch (Exception e) {
            throw new RequestException("活动列表获取失败！");
        }
    }

    @Override
    public void onResponse(int result, String errorMessage, Object responseData) {
        if (result == 1) {
            owner.callback.onActionResult(1, ((ResultWrapper<?>) responseData).getData());
        } else {
            owner.callback.onActionResult(2, TextUtils.isEmpty(errorMessage) ? "活动列表获取失败！" : errorMessage);
        }
    }
}
