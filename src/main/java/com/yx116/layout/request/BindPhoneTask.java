/*
 * Sends one phone binding request at a time through ApiCall on the thread pool, cancelling any
 * unfinished earlier request first. A failure message is shown as a toast before the response goes
 * on to ApiCall's own handling with the callback.
 */
package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.task.ApiCall;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;
import com.yx116.layout.util.ToastUtils;

/** Binds a phone (type "0") or releases the bound one (type "1"), proved by its SMS code: (1, answer), or a toast of why not and (2, message). */
public class BindPhoneTask extends BaseAsyncTask2 {

    /**
     * The request started last; replaced on each submitBind.
     */
    private RequestTask task;

    public BindPhoneTask(Context context) {
        super(context);
    }

    public void submitBind(final String phone, final String code, final String type, ActionCallBack callback) {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
        task = new RequestTask(mContext, new ApiCall("绑定失败！", callback) {
            @Override
            protected Object call() throws Exception {
                // type is passed as given; nothing here limits it to the two codes.
                return ApiClient.bindPhone(new TypeToken<ResultWrapper<String>>() {
                }.getType(), phone, code, type);
            }

            @Override
            public void onResponse(int result, String message, Object answer) {
                // Only a result other than 1 shows a toast; success passes on without one.
                if (result != 1) {
                    ToastUtils.show(message, mContext);
                }
                // Called for every result, so the callback is reached through ApiCall whether or
                // not a toast was shown.
                super.onResponse(result, message, answer);
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
