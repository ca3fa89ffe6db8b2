package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (outside billing SDK, not rebuilt): takes the signed order
 * string and answers in the SDK's result format. It answers unpaid: the player cancelled
 * (resultStatus 6001); only test code switches it to paid.
 */
public class PayTask {

    /** Set by tests alone: the next payments succeed (9000). */
    public static boolean paid = false;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Called on a worker thread; blocks until the payment ends. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (activity == null || !orderInfo.contains("sign=")) {
            return "resultStatus={4000};memo={订单信息错误};result={}";
        }
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
