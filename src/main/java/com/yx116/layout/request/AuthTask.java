package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtil;

public class AuthTask extends BaseAsyncTask2 {

    private RequestTask task;
    ActionCallBack callback;

    public AuthTask(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Only an existing, unfinished task is cancelled.
     */
    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    /**
     * The callback is set before the new request starts so AuthCallback can report to it. The real
     * name and ID card travel inside the callback object.
     */
    public void authenticate(ActionCallBack authCallBack, String realName, String idCard) {
        this.callback = authCallBack;
        cancelTask();
        task = new RequestTask(mContext, new AuthCallback(this, realName, idCard));
        if (DeviceUtil.isParallelSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

}
