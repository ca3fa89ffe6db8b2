/*
 * Shows toast messages and maps a duration in milliseconds onto the platform's two fixed lengths.
 */
package com.yx116.gamesdk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class YX116ToastUtil {

    public static void showToast(String msg, Context context) {
        // Always uses the long duration.
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * durationMs 超过 2 秒时显示长提示
     */
    public static void showToast(Context context, String msg, int durationMs) {
        // Only these two lengths exist, so for example 2000 gives short, 2001 gives long, and
        // 10000 still gives long.
        Toast.makeText(context, msg, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
