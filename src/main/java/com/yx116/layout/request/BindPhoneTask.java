package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;

/** Binds a phone (type "0") or releases the bound one (type "1"), proved by its SMS code: (1, null) or (2, message). */
public class BindPhoneTask extends BaseAsyncTask2 {

    private RequestTask task;
    ActionCallBack callback;

    public BindPhoneTask(Context context) {
        super(context);
    }

    public void submitBind(String phone, String code, String type, ActionCallBack callback) {
        this.callback = callback;
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
        task = new RequestTask(mContext, new BindPhoneCallback(this, phone, code, type));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
