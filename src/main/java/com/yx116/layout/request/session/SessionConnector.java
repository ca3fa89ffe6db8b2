package com.yx116.layout.request.session;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.channel.base.BaseYLException;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.response.DeepLoginResponse;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestException;
import com.yx116.layout.task.RequestTask;

/**
 * The aggregate login (deep mode) of an account the user server has logged in: answers
 * (1, DeepLoginResponse) or (2, the message).
 */
public class SessionConnector extends BaseAsyncTask2 {

    private RequestTask task;

    public SessionConnector(Context context) {
        super(context);
    }

    public void connect(final String userName, final String token, final String imei, final ActionCallBack callBack) {
        cancelTask();
        task = new RequestTask(mContext, new RequestCallBack() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Object doInBackground() throws BaseYLException {
                try {
                    return ApiClient.juheLogin(DeepLoginResponse.class, userName, token, imei);
                } catch (Exception e) {
                    throw new RequestException("聚合登录异常，请检查网络是否正常，稍后重试！");
                }
            }

            @Override
            public void onResponse(int code, String message, Object result) {
                callBack.onActionResult(code == 1 ? 1 : 2, code == 1 ? result : message);
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }
}
