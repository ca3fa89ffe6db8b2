/*
 * Each call starts its own RequestTask on the thread pool, keeps no handle to cancel it, and
 * parses the answer as ResultWrapper<PreOrderInfo>. The anonymous TypeToken subclass keeps that
 * generic type at runtime. On success onResponse strips the wrapper, so the callback gets the
 * PreOrderInfo alone.
 */
package com.yx116.layout.request.order;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.syvavel.channel.bean.PayOrderInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.PreOrderInfo;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.ApiCall;
import com.yx116.layout.task.RequestTask;

/**
 * The pay server's pre-order for a game order: answers (1, PreOrderInfo) for the pay center or
 * (2, the message).
 */
public class PreOrderRequester extends BaseAsyncTask2 {

    public PreOrderRequester(Context context) {
        super(context);
    }

    public void requestPreOrder(final PayOrderInfo order, final ActionCallBack callBack) {
        new RequestTask(mContext, new ApiCall("(Orbit)支付过程异常（下单失败）， 请稍后重试", callBack) {
            protected Object call() throws Exception {
                return ApiClient.preCreateOrder(new TypeToken<ResultWrapper<PreOrderInfo>>() {
                }.getType(), order);
            }

            public void onResponse(int code, String message, Object result) {
                // The cast happens only on code 1, when result holds the parsed wrapper; other
                // codes leave result as it is, and ApiCall passes the message.
                super.onResponse(code, message, code == 1 ? ((ResultWrapper<?>) result).getData() : result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
