package com.yx116.layout.request.aggregate;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.channel.bean.PayOrderInfo;
import com.syvavel.channel.bean.response.DeepCreateResponse;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestException;
import com.yx116.layout.task.RequestTask;

/**
 * The aggregate server's order for a game order (deep mode): answers (1, DeepCreateResponse) or
 * (2 or 3, the message).
 */
public class DeepCreateRequester extends BaseAsyncTask2 {

    private RequestTask task;

    public DeepCreateRequester(Context context) {
        super(context);
    }

    public void requestDeepCreate(final PayOrderInfo order, final ActionCallBack callBack) {
        task = new RequestTask(mContext, new RequestCallBack() {
            public void onPreExecute() {
            }

            public Object doInBackground() throws RequestException {
                try {
                    return ApiClient.deepCreateOrder(DeepCreateResponse.class, order);
                } catch (Exception e) {
                    throw new RequestException("(Orbit)聚合下单异常，请稍后重试！");
                }
            }

            public void onResponse(int code, String message, Object result) {
                callBack.onActionResult(code, code == 1 ? result : message);
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
