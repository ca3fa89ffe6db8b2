/*
 * Keeps the latest RequestTask so later calls can cancel it. runAction stores the listener that
 * ActionCallback reports to, cancels an unfinished earlier task, and then starts a new one.
 */
package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtil;

public class ActionTask extends BaseAsyncTask2 {

    private RequestTask task;
    ActionCallBack callback;

    public ActionTask(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelTask() {
        // A task that was never started, or that has finished, is left alone.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    public void runAction(ActionCallBack actionCallback) {
        this.callback = actionCallback;
        cancelTask();
        task = new RequestTask(mContext, new ActionCallback(this));
        // Runs on the shared thread pool when DeviceUtil allows parallel execution, and otherwise
        // with plain execute().
        if (DeviceUtil.isParallelSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }
}
