/*
 * Requests one page of the event list through ApiCall on the thread pool. page and pageSize are
 * passed to ApiClient.getHuodongList as given. Each load cancels a previous request that is still
 * running before starting the next.
 */
package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.HDList;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.task.ApiCall;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;

/** Loads one page of events: (1, HDList) or (2, message). */
public class HuodongListLoader extends BaseAsyncTask2 {

    /**
     * The request started last, kept so that cancelTask and the next load can stop it.
     */
    private RequestTask task;

    public HuodongListLoader(Context context) {
        super(context);
    }

    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    public void loadHuodongList(final int page, final int pageSize, ActionCallBack callback) {
        cancelTask();
        task = new RequestTask(mContext, new ApiCall("活动列表获取失败！", callback) {
            @Override
            protected Object call() throws Exception {
                return ApiClient.getHuodongList(new TypeToken<ResultWrapper<HDList>>() {
                }.getType(), page, pageSize);
            }

            @Override
            public void onResponse(int code, String message, Object result) {
                // Code 1 unwraps the ResultWrapper so the callback receives the HDList; for any
                // other code the result passes through as is.
                super.onResponse(code, message, code == 1 ? ((ResultWrapper<?>) result).getData() : result);
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
