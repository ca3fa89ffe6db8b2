/*
 * Loads pages of the player's gifts. loadGifts records the listener that MyGiftListCallback
 * reports to, cancels an unfinished earlier RequestTask and starts a new request for the given
 * page and size.
 */
package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtil;

public class GiftListLoader extends BaseAsyncTask2 {

    private RequestTask task;
    ActionCallBack callback;

    public GiftListLoader(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelTask() {
        // Only a task that exists and has not finished is cancelled.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    /**
     * page and pageSize are not checked here and reach ApiClient.getMyGiftKeys unchanged. A second
     * call before the first response cancels the older request if it has not finished.
     */
    public void loadGifts(int page, int pageSize, ActionCallBack callback) {
        this.callback = callback;
        cancelTask();
        task = new RequestTask(mContext, new MyGiftListCallback(this, page, pageSize));
        if (DeviceUtil.isParallelSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }
}
