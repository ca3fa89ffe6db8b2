package com.yx116.layout.request;

import android.text.TextUtils;

import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.task.RequestException;

/** Loads one page of events for HuodongListLoader. */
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
    public Object doInBackground() throws RequestException {
        try {
            return ApiClient.getHuodongList(new HuodongListTypeToken(this).getType(), page, pageSize);
        } catch (Exception e) {
            throw new RequestException("活动列表获取失败！");
        }
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onResponse(int reCode, String errorMsg, Object obj) {
        ResultWrapper resultWrapper = (ResultWrapper) obj;
        if (owner.callback == null) {
            return;
        }
        if (reCode == 1 && resultWrapper != null && "1".equals(resultWrapper.getState())) {
            owner.callback.onActionResult(1, resultWrapper.getData());
        } else {
            owner.callback.onActionResult(2, TextUtils.isEmpty(errorMsg) ? "活动列表获取失败" : errorMsg);
        }
    }
}
