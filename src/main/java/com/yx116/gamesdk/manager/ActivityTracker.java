/*
 * Tracks the game's foreground activity through onResume and onPause calls, and shows at most one
 * loading dialog on it, falling back to the passed context. showLoading dismisses any earlier
 * dialog first, and dismissLoading clears the field, so calling it twice does no harm.
 */
package com.yx116.gamesdk.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syvavel.channel.resource.ReflectResource;

/**
 * 记录游戏当前处于前台的 Activity（onResume 时记下，onPause 时清除），并在其上显示加载框
 * （yx116_upload_loading_view）；没有前台 Activity 时显示在传入的 context 上
 */
public class ActivityTracker {
    private static ActivityTracker instance;
    private Activity currentActivity;
    private Dialog loading;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void onResume(Activity activity) {
        currentActivity = activity;
    }

    public void onPause() {
        // Between this call and the next onResume, showLoading uses its context argument instead.
        currentActivity = null;
    }

    public void showLoading(Context context, String msg) {
        dismissLoading();
        Context host = currentActivity != null ? currentActivity : context;
        // The resource lookup and the Dialog both use this host, so the layout is found in the
        // host's package.
        ReflectResource resource = ReflectResource.getInstance(host);
        View view = resource.getLayoutView("yx116_upload_loading_view");
        ((TextView) resource.getWidgetView(view, "yx116_upload_loading_tv")).setText(msg);
        loading = new Dialog(host);
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading.setContentView(view);
        // The back key cannot close it; only dismissLoading removes it.
        loading.setCancelable(false);
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}
