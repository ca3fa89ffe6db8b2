/*
 * Interface the type 6 plugin implements; AnalyticsModule calls each method from the matching host
 * event. Activity events take the activity, application events take the Application, and
 * onBackPressed takes nothing.
 */
package com.yx116.gamesdk.face;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 插件：Application 与 Activity 生命周期
 */
public interface IAppLife {
    void onResume(Activity activity);

    void onPause(Activity activity);

    void onCreate(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onDestroy(Activity activity);

    void onBackPressed();

    void appOnCreate(Application application);

    void appAttachBaseContext(Application application, Context context);

    void onConfigurationChanged(Application application, Configuration configuration);
}
