package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;

/** Loads one page of events: (1, HDList) or (2, message). */
public class HuodongListLoader extends BaseAsyncTask2 {

    private RequestTask task;
    ActionCallBack callback;

    public HuodongListLoader(Context context) {
        super(context);
    }

    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    public void loadHuodongList(int page, int pageSize, ActionCallBack callback) {
        this.callback = callback;
        cancelTask();
        task = new RequestTask(mContext, new HuodongListCallback(this, page, pageSize));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
