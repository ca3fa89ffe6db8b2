/*
 * Sends verification-code requests. sendVerifyCode stores the phone and listener that
 * VerifyCodeCallback later reads, cancels an unfinished earlier RequestTask and starts a new one.
 */
package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtil;

public class VerifyCodeTask extends BaseAsyncTask2 {

    private RequestTask task;
    ActionCallBack callback;
    /**
     * Read by VerifyCodeCallback on the background thread, and overwritten by each later call.
     */
    String phone;

    public VerifyCodeTask(Context context) {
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

    public void sendVerifyCode(String phone, ActionCallBack verifyCallBack) {
        // Both fields are set before the task is created, since the callback reads them from this
        // object instead of receiving them as arguments.
        this.phone = phone;
        this.callback = verifyCallBack;
        cancelTask();
        task = new RequestTask(mContext, new VerifyCodeCallback(this));
        if (DeviceUtil.isParallelSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

}
