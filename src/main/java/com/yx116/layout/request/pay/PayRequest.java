package com.yx116.layout.request.pay;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.syvavel.channel.bean.PayInfoWrapper;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.control.pay.AlipayControl;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.response.PayResponse;
import com.yx116.layout.manager.ActivityLauncher;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.ApiCall;
import com.yx116.layout.task.RequestTask;
import com.yx116.layout.util.ToastUtils;

/**
 * Pays with the way the player chose, through the pay server: the card page, the WeChat H5 page or
 * the express cashier opens over the pay center (they report to it themselves), Alipay pays and
 * answers (1, its resultStatus), and a payment the server took itself (coins, vouchers) answers 5.
 * A refused or failed payment shows why and answers 6.
 */
public class PayRequest extends BaseAsyncTask2 {

    private RequestTask task;

    public PayRequest(Context context) {
        super(context);
    }

    public void pay(final PayInfoWrapper payInfo, final ActionCallBack callBack) {
        cancel();
        task = new RequestTask(mContext, new ApiCall("支付失败，请稍后重试！", callBack) {
            protected Object call() throws Exception {
                return ApiClient.buildOrder(PayResponse.class, payInfo);
            }

            public void onResponse(int code, String message, Object result) {
                PayResponse answer = (PayResponse) result;
                Activity activity = (Activity) mContext;
                if (code != 1) {
                    ToastUtils.show(message, mContext);
                    callBack.onActionResult(6, message);
                } else if (!TextUtils.isEmpty(answer.getHtml())) {
                    ActivityLauncher.startCardPayWeb(activity, answer.getHtml());
                } else if (!TextUtils.isEmpty(answer.getUrl())) {
                    ActivityLauncher.startWXGFWeb(activity, answer.getUrl());
                } else if (!TextUtils.isEmpty(answer.getOrderInfo())) {
                    ActivityLauncher.startExpressSmcPay(activity, answer.getOrderInfo());
                } else if (!TextUtils.isEmpty(answer.getSign())) {
                    new AlipayControl(activity, answer, callBack).performPay();
                } else {
                    callBack.onActionResult(5, null);
                }
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void cancel() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

}
