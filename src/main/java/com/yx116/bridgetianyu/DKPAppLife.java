/*
 * Forwards every host lifecycle event received through IAppLife straight to the DKPSDK singleton,
 * one call per event, with the same arguments. Activity events carry the activity and application
 * events carry the Application. Nothing is filtered, buffered or reordered here, so DKPSDK sees
 * events in exactly the order the host delivers them.
 */
package com.yx116.bridgetianyu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.yx116.gamesdk.face.IAppLife;

public class DKPAppLife implements IAppLife {
    @Override
    public void onResume(Activity mActivity) {
        DKPSDK.getInstance().onResume(mActivity);
    }

    @Override
    public void onPause(Activity mActivity) {
        DKPSDK.getInstance().onPause(mActivity);
    }

    /**
     * This is the activity-level create; the application-level one is appOnCreate, which goes to
     * onAppCreate instead.
     */
    @Override
    public void onCreate(Activity mActivity) {
        DKPSDK.getInstance().onCreate(mActivity);
    }

    @Override
    public void onStop(Activity mActivity) {
        DKPSDK.getInstance().onStop(mActivity);
    }

    @Override
    public void onRestart(Activity mActivity) {
        DKPSDK.getInstance().onRestart(mActivity);
    }

    @Override
    public void onStart(Activity mActivity) {
        DKPSDK.getInstance().onStart(mActivity);
    }

    @Override
    public void onNewIntent(Activity mActivity, Intent intent) {
        DKPSDK.getInstance().onNewIntent(mActivity, intent);
    }

    @Override
    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
        DKPSDK.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity mActivity) {
        DKPSDK.getInstance().onDestroy(mActivity);
    }

    /**
     * The interface supplies no activity for this event, so DKPSDK's activity argument is always
     * null here.
     */
    @Override
    public void onBackPressed() {
        DKPSDK.getInstance().onBackPressed(null);
    }

    @Override
    public void appOnCreate(Application mApplication) {
        DKPSDK.getInstance().onAppCreate(mApplication);
    }

    @Override
    public void appAttachBaseContext(Application mApplication, Context mContext) {
        DKPSDK.getInstance().attachBaseContext(mApplication, mContext);
    }

    @Override
    public void onConfigurationChanged(Application mApplication, Configuration mConfiguration) {
        DKPSDK.getInstance().onConfigurationChanged(mApplication, mConfiguration);
    }

}
