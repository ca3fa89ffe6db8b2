package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtil;

public class DetailTask extends BaseAsyncTask2 {

    private RequestTask task;
    ActionCallBack callback;

    public DetailTask(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    /**
     * Cancels an unfinished earlier request, then starts a DetailCallback request for cpId. The
     * task field then refers to this new request, so cancelTask() acts on it.
     */
    public void fetchDetail(String cpId, ActionCallBack getGameCallBack) {
        this.callback = getGameCallBack;
        cancelTask();
        task = new RequestTask(mContext, new DetailCallback(this, cpId));
        // Uses the thread pool when parallel execution is supported, otherwise execute().
        if (DeviceUtil.isParallelSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

}
