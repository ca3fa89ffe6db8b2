package com.yx116.layout.util.notch;

import android.content.Context;

/** Notches that vendors announce as a system feature; such a notch is as high as the status bar. */
public class NotchScreenHelper {

    public static boolean hasNotch(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static int getNotchHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
