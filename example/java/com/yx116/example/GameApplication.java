/*
 * Forwards three Application lifecycle points to the aggregator SDK, each one after the superclass
 * call.
 */
package com.yx116.example;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.yx116.gamesdk.api.YX116SDK;

/**
 * The example game's Application: makes the application calls each SDK asks of a game.
 */
public class GameApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super, so the base context is already attached when the SDK receives both
        // objects.
        YX116SDK.appAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        YX116SDK.appOnCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YX116SDK.onConfigurationChanged(this, newConfig);
    }
}
