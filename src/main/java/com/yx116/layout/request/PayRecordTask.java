package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;

/** Loads one page of the player's pay records: (1, PayRecordList), (1, null) when there are none, or (2, message). */
public class PayRecordTask extends BaseAsyncTask2 {

    private RequestTask task;
    ActionCallBack callback;

    public PayRecordTask(Context context) {
        super(context);
    }

    public void requestPayRecords(String userName, int page, int pageSize, ActionCallBack callback) {
        this.callback = callback;
        cancel();
        task = new RequestTask(mContext, new PayRecordRequestCallback(this, userName, page, pageSize));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void cancel() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }
}
