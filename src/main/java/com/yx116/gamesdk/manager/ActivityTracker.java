package com.yx116.gamesdk.manager;

import android.app.Activity;

/**
 * 记录游戏当前处于前台的 Activity（onResume 时记下，onPause 时清除）
 */
public class ActivityTracker {
    private static ActivityTracker instance;
    private Activity currentActivity;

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
        currentActivity = null;
    }
}
