package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;

/** Changes the logged-in player's password, proved by the old one: (1, null) or (2, message). */
public class PasswordChangeTask extends BaseAsyncTask2 {

    private RequestTask task;
    ActionCallBack callback;

    public PasswordChangeTask(Context context) {
        super(context);
    }

    public void start(ActionCallBack callback, String oldPassword, String newPassword) {
        this.callback = callback;
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
        task = new RequestTask(mContext, new PasswordChangeCallback(this, oldPassword, newPassword));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
