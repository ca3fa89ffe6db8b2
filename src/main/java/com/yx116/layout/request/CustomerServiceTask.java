package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtil;

public class CustomerServiceTask extends BaseAsyncTask2 {

    private RequestTask task;
    ActionCallBack callback;

    public CustomerServiceTask(Context context) {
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
     * Cancels an unfinished earlier request, then starts a CustomerServiceCallback request for cpId. The
     * task field then refers to this new request, so cancelTask() acts on it.
     */
    public void fetchDetail(String cpId, ActionCallBack callback) {
        this.callback = callback;
        cancelTask();
        task = new RequestTask(mContext, new CustomerServiceCallback(this, cpId));
        // Uses the thread pool when parallel execution is supported, otherwise execute().
        if (DeviceUtil.isParallelSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

}
