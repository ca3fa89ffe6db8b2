package com.yx116.layout.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yx116.layout.manager.FloatWindowManager;

/**
 * Takes the float logo off the screen when the player leaves the game with the home key; the
 * game's next showSdkFloatWindow brings it back.
 */
public class HomeKeyReceiver extends BroadcastReceiver {

    private static HomeKeyReceiver instance;

    public static synchronized HomeKeyReceiver getInstance() {
        if (instance == null) {
            instance = new HomeKeyReceiver();
        }
        return instance;
    }

    public static HomeKeyReceiver peekInstance() {
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("homekey".equals(intent.getStringExtra("reason"))) {
            FloatWindowManager.getInstance().removeAllViews();
        }
    }
}
