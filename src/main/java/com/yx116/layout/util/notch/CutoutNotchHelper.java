/*
 * Reads the cutout from the root window insets of the login Activity that YX116SYGame holds, so
 * both queries ignore their Context argument. They report no notch before Android 9, without that
 * Activity, or while its window has no insets yet.
 */
package com.yx116.layout.util.notch;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.yx116.layout.main.YX116SYGame;

/** The screen cutout as the system reports it (Android 9 and later), on the game's Activity. */
public class CutoutNotchHelper {

    private static DisplayCutout cutout() {
        Activity activity = YX116SYGame.getLoginActivity();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity == null) {
            return null;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public static boolean hasNotch(Context context) {
        return cutout() != null;
    }

    public static int getNotchHeight(Context context) {
        DisplayCutout cutout = cutout();
        // getSafeInsetTop is the top inset in pixels that content must clear, and it is 0 when the
        // cutout lies on another edge.
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
