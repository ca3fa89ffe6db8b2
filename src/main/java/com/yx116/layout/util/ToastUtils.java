/*
 * Two overloads build and show a toast at once, and the two-argument one fixes the short duration.
 */
package com.yx116.layout.util;

import android.content.Context;
import android.widget.Toast;

/** Shows a message as a toast. */
public class ToastUtils {

    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * The arguments come message first here, the reverse of the three-argument form.
     */
    public static void show(String message, Context context) {
        show(context, message, Toast.LENGTH_SHORT);
    }

}
