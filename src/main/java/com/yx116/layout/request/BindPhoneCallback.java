package com.yx116.layout.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.task.RequestException;
import com.yx116.layout.util.ToastUtils;

class BindPhoneCallback implements RequestCallBack {

    final BindPhoneTask owner;
    final String phone;
    final String code;
    final String type;

    BindPhoneCallback(BindPhoneTask owner, String phone, String code, String type) {
        this.owner = owner;
        this.phone = phone;
        this.code = code;
        this.type = type;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground() throws RequestException {
        try {
            return ApiClient.bindPhone(new TypeToken<ResultWrapper<String>>() {
            }.getType(), phone, code, type);
        } catch (Exception e) {
            throw new RequestException("绑定失败！");
        }
    }

    /** A refusal is shown as the server's message (or a fixed text) and reported as 2. */
    @Override
    public void onResponse(int result, String errorMessage, Object responseData) {
        if (result == 1) {
            owner.callback.onActionResult(1, null);
            return;
        }
        errorMessage = TextUtils.isEmpty(errorMessage) ? "绑定失败！" : errorMessage;
        ToastUtils.show(errorMessage, owner.mContext);
        owner.callback.onActionResult(2, errorMessage);
    }
}
