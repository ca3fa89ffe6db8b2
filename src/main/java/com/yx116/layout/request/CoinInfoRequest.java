package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;

/**
 * Loads the player's user info (coins, bound phone, real name, red dots) through UserInfoCallback:
 * answers (1, UserInfo) or (2, null).
 */
public class CoinInfoRequest extends BaseAsyncTask2 {

    private RequestTask task;
    ActionCallBack callback;

    public CoinInfoRequest(Context context) {
        super(context);
    }

    public void load(ActionCallBack callback) {
        this.callback = callback;
        cancel();
        task = new RequestTask(mContext, new UserInfoCallback(this));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void cancel() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }
}
