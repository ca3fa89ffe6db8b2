/*
 * Starts advert loads. loadAdvert stores the listener, cancels an unfinished earlier RequestTask
 * and runs a new AdvertCallback request for the given key. Only the latest task is tracked for
 * cancellation.
 */
package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtil;

public class AdvertTask extends BaseAsyncTask2 {

    private RequestTask task;
    ActionCallBack callback;

    public AdvertTask(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelTask() {
        // Skips a task that was never started or has already finished.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    public void loadAdvert(String key, ActionCallBack advertCallback) {
        this.callback = advertCallback;
        cancelTask();
        task = new RequestTask(mContext, new AdvertCallback(this, key));
        // Uses the thread pool when DeviceUtil allows parallel runs, and otherwise plain
        // execute().
        if (DeviceUtil.isParallelSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

}
