/*
 * Forwards application and activity lifecycle events to one IAppLife plugin that PluginFactory
 * creates for type 6. init must run before any event is forwarded. Until then, or if the factory
 * returns null, every method does nothing, so the host can call them all without checks. One
 * lazily created instance is shared by all callers.
 */
package com.yx116.gamesdk.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.yx116.gamesdk.face.IAppLife;
import com.yx116.gamesdk.manager.PluginFactory;

/**
 * 生命周期：转给 yx116_module.info 中 type 6 的插件
 */
public class AnalyticsModule {
    public static final int TYPE = 6;
    private static AnalyticsModule instance;
    /**
     * Null until init gets a component; each forwarding method checks it, so a missing plugin
     * turns events into no-ops instead of a NullPointerException.
     */
    private IAppLife plugin;

    public static AnalyticsModule getInstance() {
        if (instance == null) {
            instance = new AnalyticsModule();
        }
        return instance;
    }

    public void init() {
        // Calling init again replaces the plugin with whatever the factory returns at that time.
        // The cast throws ClassCastException if the type 6 component does not implement IAppLife.
        plugin = (IAppLife) PluginFactory.getInstance().initComponent(TYPE);
    }

    public void appAttachBaseContext(Application application, Context context) {
        if (plugin != null) plugin.appAttachBaseContext(application, context);
    }

    public void appOnCreate(Application application) {
        if (plugin != null) plugin.appOnCreate(application);
    }

    public void onConfigurationChanged(Application application, Configuration configuration) {
        if (plugin != null) plugin.onConfigurationChanged(application, configuration);
    }

    public void onCreate(Activity activity) {
        if (plugin != null) plugin.onCreate(activity);
    }

    public void onStart(Activity activity) {
        if (plugin != null) plugin.onStart(activity);
    }

    public void onRestart(Activity activity) {
        if (plugin != null) plugin.onRestart(activity);
    }

    public void onResume(Activity activity) {
        if (plugin != null) plugin.onResume(activity);
    }

    public void onPause(Activity activity) {
        if (plugin != null) plugin.onPause(activity);
    }

    public void onStop(Activity activity) {
        if (plugin != null) plugin.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        if (plugin != null) plugin.onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        if (plugin != null) plugin.onNewIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (plugin != null) plugin.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Unlike the other activity events, back press passes no activity to the plugin.
     */
    public void onBackPressed() {
        if (plugin != null) plugin.onBackPressed();
    }
}
