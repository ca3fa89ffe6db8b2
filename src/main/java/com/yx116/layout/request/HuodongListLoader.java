package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;
import com.yx116.layout.util.TaskUtils;

/** Loads one page of events: the callback gets (1, HDList) or (2, the message). */
public class HuodongListLoader extends BaseAsyncTask2 {
    ActionCallBack callback;

    private RequestTask task;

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
        if (TaskUtils.useThreadPool()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }
}
