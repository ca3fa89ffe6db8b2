/*
 * Each requestDeepCreate call runs one order-creation request on the thread pool without keeping
 * the task, so it cannot be cancelled, and concurrent calls each report on their own. The whole
 * DeepCreateResponse is parsed from the answer and passed on as it is. ApiCall turns any exception
 * from the call into the fixed message and any code other than 1 into 2.
 */
package com.yx116.layout.request.aggregate;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.channel.bean.PayOrderInfo;
import com.syvavel.channel.bean.response.DeepCreateResponse;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.ApiCall;
import com.yx116.layout.task.RequestTask;

/**
 * The aggregate server's order for a game order (deep mode): answers (1, DeepCreateResponse) or
 * (2, the message).
 */
public class DeepCreateRequester extends BaseAsyncTask2 {

    public DeepCreateRequester(Context context) {
        super(context);
    }

    public void requestDeepCreate(final PayOrderInfo order, final ActionCallBack callBack) {
        new RequestTask(mContext, new ApiCall("(Orbit)聚合下单异常，请稍后重试！", callBack) {
            protected Object call() throws Exception {
                return ApiClient.deepCreateOrder(DeepCreateResponse.class, order);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
