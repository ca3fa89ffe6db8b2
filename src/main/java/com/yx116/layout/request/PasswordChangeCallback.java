package com.yx116.layout.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.task.RequestException;

class PasswordChangeCallback implements RequestCallBack {

    final PasswordChangeTask owner;
    final String oldPassword;
    final String newPassword;

    PasswordChangeCallback(PasswordChangeTask owner, String oldPassword, String newPassword) {
        this.owner = owner;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground() throws RequestException {
        try {
            return ApiClient.updatePassword(new TypeToken<ResultWrapper<String>>() {
            }.getType(), oldPassword, newPassword);
        } catch (Exception e) {
            throw new RequestException("密码修改失败！");
        }
    }

    @Override
    public void onResponse(int result, String errorMessage, Object responseData) {
        owner.callback.onActionResult(result == 1 ? 1 : 2, result == 1 ? null
                : TextUtils.isEmpty(errorMessage) ? "密码修改失败！" : errorMessage);
    }
}
