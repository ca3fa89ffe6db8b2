/*
 * Starts account-purchase requests on a RequestTask and keeps only the latest task plus the
 * caller's callback. AccountBuyCallback reads that callback back through this object when the
 * response arrives.
 */
package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;
import com.yx116.layout.util.TaskUtils;

public class AccountBuyRequest extends BaseAsyncTask2 {
    ActionCallBack callback;

    private RequestTask task;

    public AccountBuyRequest(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Does nothing when no task exists or the last one has finished.
     */
    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    /**
     * 淘号
     */
    public void buyAccount(int id, ActionCallBack callback) {
        this.callback = callback;
        // An unfinished earlier task gets onCancel before the new task replaces it in the field.
        cancelTask();
        task = new RequestTask(mContext, new AccountBuyCallback(this, id));
        if (TaskUtils.useThreadPool()) {
            // The thread pool lets this task run alongside other AsyncTasks, while execute() uses
            // AsyncTask's default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }
}
