/*
 * Starts password-change requests. changePassword cancels an unfinished earlier RequestTask and
 * runs a new PasswordResetCallback with the phone, password and code. Its outcome reaches the
 * stored listener.
 */
package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtil;

public class PasswordResetTask extends BaseAsyncTask2 {

    /**
     * Holds only the latest request, and both cancelTask and changePassword act on it.
     */
    private RequestTask task;
    ActionCallBack callback;

    public PasswordResetTask(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelTask() {
        // A task that was never started, or that has already finished, is skipped.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    /**
     * The callback is stored before the request starts, because PasswordResetCallback reads
     * owner.callback when the response arrives. A new call replaces the previous listener.
     */
    public void changePassword(String phone, String password, String code, ActionCallBack callback) {
        this.callback = callback;
        cancelTask();
        task = new RequestTask(mContext, new PasswordResetCallback(this, phone, password, code));
        // Uses the shared thread pool when DeviceUtil allows parallel runs, and otherwise plain
        // execute().
        if (DeviceUtil.isParallelSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

}
