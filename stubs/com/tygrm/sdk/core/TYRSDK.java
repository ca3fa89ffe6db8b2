package com.tygrm.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside channel SDK (its login, pay and account screens are not rebuilt).
 * Init succeeds; login reports one channel user with a token made from its id and the time; pay
 * answers unpaid (cancelled); the back key asks the game; the role
 * reports are kept; the lifecycle calls are recorded and do nothing. switchAccount() and logout()
 * raise the events the channel's own account screen would.
 */
public class TYRSDK {
    /** The pay answer: cancelled, that is unpaid. */
    private static final int PAY_CANCELLED = 6;
    private static TYRSDK instance;
    public final String userId = "ty10001";
    public final List<String> calls = new ArrayList<String>();
    public final List<TYRUploadInfo> roleReports = new ArrayList<TYRUploadInfo>();
    public TYRPayGameParams lastPay;
    private TYRSDKListener listener;

    public static TYRSDK getInstance() {
        if (instance == null) {
            instance = new TYRSDK();
        }
        return instance;
    }

    private TYRLoginBean user() {
        return new TYRLoginBean(userId, userId + "-" + System.currentTimeMillis());
    }

    public void TYRInit(Activity activity, TYRSDKListener listener) {
        this.listener = listener;
        listener.onInitChange(1, "init ok");
    }

    public void login() {
        listener.onLoginChange(2, user());
    }

    public void pay(TYRPayGameParams params) {
        lastPay = params;
        listener.onPayResult(PAY_CANCELLED, new TYRPayBean("unpaid"));
    }

    public void switchAccount() {
        listener.onSwitchAccount(user());
    }

    public void logout() {
        listener.onLogout();
    }

    public void reportedRoleInfo(TYRUploadInfo info) {
        roleReports.add(info);
    }

    public void onKeyDown(Activity activity, int keyCode, KeyEvent event, ITYRBackCallBack callBack) {
        callBack.onGameExcit();
    }

    public void onCreate(Activity activity) { calls.add("onCreate"); }
    public void onStart(Activity activity) { calls.add("onStart"); }
    public void onRestart(Activity activity) { calls.add("onRestart"); }
    public void onResume(Activity activity) { calls.add("onResume"); }
    public void onPause(Activity activity) { calls.add("onPause"); }
    public void onStop(Activity activity) { calls.add("onStop"); }
    public void onDestroy(Activity activity) { calls.add("onDestroy"); }
    public void onBackPressed(Activity activity) { calls.add("onBackPressed"); }
    public void onNewIntent(Intent intent, Activity activity) { calls.add("onNewIntent"); }
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) { calls.add("onActivityResult"); }
    public void onConfigurationChanged(Configuration config, Activity activity) { calls.add("onConfigurationChanged"); }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results, Activity activity) { calls.add("onRequestPermissionsResult"); }
    public void onAppCreate(Application application) { calls.add("onAppCreate"); }
    public void onAppAttachBaseContext(Application application, Context base) { calls.add("onAppAttachBaseContext"); }
    public void onAppConfigurationChanged(Application application, Configuration config) { calls.add("onAppConfigurationChanged"); }
    public void onTerminate(Application application) { calls.add("onTerminate"); }
}
