/*
 * Static helpers that each build an explicit Intent for one plugin activity, attach the caller's
 * data as extras and start it from the given Activity. The extra keys used here ("pre_order_info",
 * "orderInfo", "stage", "isDebug", "html") must match what the target activities read back, and
 * only startExpressSmcPay expects a result.
 */
package com.yx116.layout.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.pudding.log.Logger;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.activity.CardPayWeb$GenPluginActivity;
import com.yx116.layout.activity.PayCenter$DialogPluginActivity;
import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.yx116.layout.activity.WXGFWeb$GenPluginActivity;
import com.yx116.layout.bean.PreOrderInfo;
import com.yx116.layout.channelpay.sft.smc.ExpressSmcClient$BehindPluginActivity;
import com.yx116.layout.channelpay.sft.smc.enums.Stage;

/**
 * Activity 启动类
 *
 */

public class ActivityLauncher {

    public ActivityLauncher() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * 启动用户中心界面
     *
     * @param activity
     * @param bundle
     */
    public static void startUserCenter(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, UserCenter$TransPluginActivity.class);
        // A null bundle starts the user center with no extras instead of failing in putExtras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        // This must run after startActivity to apply to that transition. Both animations are
        // looked up by name in the framework's android package; getIdentifier returns 0 for a
        // missing name, which means no animation on that side.
        activity.overridePendingTransition(Resources.getSystem().getIdentifier("slide_in_left", "anim", "android"), Resources.getSystem().getIdentifier("slide_out_left", "anim", "android"));
    }

    /**
     * 启动支付界面
     *
     * @param activity
     */
    public static void startPayCenter(Activity activity, PreOrderInfo preOrderInfo) {
        Intent intent = new Intent(activity, PayCenter$DialogPluginActivity.class);
        Bundle bundle = new Bundle();
        // PreOrderInfo travels as a Serializable under "pre_order_info", so it must implement
        // Serializable and be read back by that key.
        bundle.putSerializable("pre_order_info", preOrderInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 启动快捷支付
     *
     * @param activity
     * @param json
     */
    public static void startExpressSmcPay(Activity activity, String json) {
        Logger.i("json=======" + json);
        Intent intent = new Intent();
        intent.putExtra("orderInfo", json);
        // Stage is fixed to PROD and isDebug to false on every call; only the order JSON varies.
        intent.putExtra("stage", Stage.PROD.toString());
        intent.putExtra("isDebug", false);
        intent.setClass(activity, ExpressSmcClient$BehindPluginActivity.class);
        // The outcome reaches the calling activity's onActivityResult with request code 1001, so
        // that activity must handle that code.
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * 启动卡支付web
     *
     * @param activity
     * @param html
     */
    public static void startCardPayWeb(Activity activity, String html) {
        Intent intent = new Intent(activity, CardPayWeb$GenPluginActivity.class);
        intent.putExtra("html", html);
        activity.startActivity(intent);
    }

    /**
     * 启动WXGFWeb支付界面
     *
     * @param activity
     * @param html
     */
    public static void startWXGFWeb(Activity activity, String html) {
        Intent intent = new Intent(activity, WXGFWeb$GenPluginActivity.class);
        intent.putExtra("html", html);
        activity.startActivity(intent);
    }
}
