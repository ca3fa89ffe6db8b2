/*
 * connect cancels any login still running before starting the next, so only the newest aggregate
 * login reports, and it keeps the task for cancelTask. The DeepLoginResponse goes to the callback
 * whole. ApiCall turns exceptions into the fixed message and every code other than 1 into 2.
 */
package com.yx116.layout.request.session;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.response.DeepLoginResponse;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.ApiCall;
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

    /**
     * userName, token and imei are sent as given; none of them is checked here.
     */
    public void connect(final String userName, final String token, final String imei, final ActionCallBack callBack) {
        cancelTask();
        task = new RequestTask(mContext, new ApiCall("聚合登录异常，请检查网络是否正常，稍后重试！", callBack) {
            @Override
            protected Object call() throws Exception {
                return ApiClient.juheLogin(DeepLoginResponse.class, userName, token, imei);
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void cancelTask() {
        // Finished tasks are skipped; an unfinished one is cancelled and then reports nothing.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }
}
