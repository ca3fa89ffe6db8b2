package com.yx116.layout.request.order;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.syvavel.channel.bean.PayOrderInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.PreOrderInfo;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestException;
import com.yx116.layout.task.RequestTask;

/**
 * The pay server's pre-order for a game order: answers (1, PreOrderInfo) for the pay center or
 * (2 or 3, the message).
 */
public class PreOrderRequester extends BaseAsyncTask2 {

    private RequestTask task;

    public PreOrderRequester(Context context) {
        super(context);
    }

    public void requestPreOrder(final PayOrderInfo order, final ActionCallBack callBack) {
        task = new RequestTask(mContext, new RequestCallBack() {
            public void onPreExecute() {
            }

            public Object doInBackground() throws RequestException {
                try {
                    return ApiClient.preCreateOrder(new TypeToken<ResultWrapper<PreOrderInfo>>() {
                    }.getType(), order);
                } catch (Exception e) {
                    throw new RequestException("(Orbit)支付过程异常（下单失败）， 请稍后重试");
                }
            }

            public void onResponse(int code, String message, Object result) {
                callBack.onActionResult(code, code == 1 ? ((ResultWrapper<?>) result).getData() : message);
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
