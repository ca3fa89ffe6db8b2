package com.yx116.layout.util;

import android.content.Context;
import android.content.res.Configuration;

/** dp to pixels, and the screen's orientation. */
public class DensityUtils {

    /**
     * Adding 0.5 before the cast rounds positive results to the nearest pixel: 3 dp at density 1.5
     * is 4.5, plus 0.5 gives 5.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isLandscape(Context context) {
        // Square or undefined orientation counts as not landscape.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
