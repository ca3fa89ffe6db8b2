/*
 * Starts a voucher list request. It keeps the caller's callback in a package-private field that
 * VoucherListCallback reads, cancels any unfinished request, and runs a new RequestTask for the
 * given key.
 */
package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;
import com.yx116.layout.util.DeviceUtil;

public class VoucherListLoader extends BaseAsyncTask2 {

    private RequestTask currentTask;

    ActionCallBack callback;

    public VoucherListLoader(Context context) {
        super(context);
        // never true; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Stops the current request task only while it is still running.
     */
    public void cancelTask() {
        if (currentTask != null
                && currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            currentTask.onCancel();
        }
    }

    public void load(String key, String userName, ActionCallBack callback) {
        // Set before the task starts, because VoucherListCallback reads it when the response
        // arrives.
        this.callback = callback;

        this.cancelTask();

        VoucherListCallback requestCallback = new VoucherListCallback(this,
                key);
        currentTask = new RequestTask(mContext, requestCallback);
        // Uses the shared thread-pool executor when DeviceUtil reports parallel support; otherwise
        // the default execute.
        if (DeviceUtil.isParallelSupported()) {
            currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            currentTask.execute();
        }
    }
}
