/*
 * Each requestPayRecords call first cancels the page request still running, so only the newest
 * page reaches its callback, and keeps the new RequestTask in the task field for the next cancel.
 * On success the server's ResultWrapper is unwrapped to its data. Failures go through ApiCall,
 * which turns any code other than 1 into (2, message).
 */
package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.PayRecordList;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.task.ApiCall;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;

/** Loads one page of the player's pay records: (1, PayRecordList), (1, null) when there are none, or (2, message). */
public class PayRecordTask extends BaseAsyncTask2 {

    /**
     * The most recent request, whichever page it was for; cancel reads it, and it stays set after
     * that request finishes.
     */
    private RequestTask task;

    public PayRecordTask(Context context) {
        super(context);
    }

    public void requestPayRecords(final String userName, final int page, final int pageSize, ActionCallBack callback) {
        cancel();
        task = new RequestTask(mContext, new ApiCall("充值记录获取失败！", callback) {
            @Override
            protected Object call() throws Exception {
                return ApiClient.getPayRecords(new TypeToken<ResultWrapper<PayRecordList>>() {
                }.getType(), userName, page, pageSize);
            }

            @Override
            public void onResponse(int code, String message, Object result) {
                // Only on code 1 does result hold the parsed wrapper; codes 2 and 3 pass it
                // unchanged, and ApiCall then sends the message instead.
                super.onResponse(code, message, code == 1 ? ((ResultWrapper<?>) result).getData() : result);
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void cancel() {
        // A finished task is left alone; a pending or running one is cancelled, and a cancelled
        // task reports nothing.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }
}
