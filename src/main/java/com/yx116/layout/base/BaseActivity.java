package com.yx116.layout.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import com.syvavel.channel.bean.ScreenType;
import com.yx116.layout.constant.ApiConstants;
import com.yx116.layout.manager.ActivityRegistry;

/**
 * The SDK's own screens: no title, the game's orientation, and registered in ActivityRegistry
 * under their class name while they live (so finishAll closes them and others can find them).
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tearDown(this);
    }

    static void setUp(Activity activity) {
        ActivityRegistry.getInstance().putActivity(activity.getClass().getName(), activity);
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.setRequestedOrientation(ApiConstants.screenOrientation == ScreenType.SCREEN_PORT
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    static void tearDown(Activity activity) {
        if (ActivityRegistry.getInstance().getActivity(activity.getClass().getName()) == activity) {
            ActivityRegistry.getInstance().removeActivity(activity.getClass().getName());
        }
    }
}
