/*
 * Starts a new ApiCall on the thread pool for each start call, sending the old and new password to
 * ApiClient.updatePassword. No reference to the request is kept, so it cannot be cancelled, and
 * two quick calls run side by side.
 */
package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.task.ApiCall;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;

/** Changes the logged-in player's password, proved by the old one: (1, the answer) or (2, message). */
public class PasswordChangeTask extends BaseAsyncTask2 {

    public PasswordChangeTask(Context context) {
        super(context);
    }

    public void start(ActionCallBack callback, final String oldPassword, final String newPassword) {
        // There is no onResponse override, so the result goes through ApiCall's own handling with
        // the callback unchanged.
        new RequestTask(mContext, new ApiCall("密码修改失败！", callback) {
            @Override
            protected Object call() throws Exception {
                return ApiClient.updatePassword(new TypeToken<ResultWrapper<String>>() {
                }.getType(), oldPassword, newPassword);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
