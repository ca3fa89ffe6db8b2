package com.yx116.layout.widget.selecttimeutils;

import android.app.Activity;

/** The screen's size in pixels, as the activity's display gives it. */
public class ScreenInfo {

    private final Activity activity;

    public ScreenInfo(Activity activity) {
        this.activity = activity;
    }

    public int getHeight() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
