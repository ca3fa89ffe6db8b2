package com.yx116.gamesdk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class YX116ToastUtil {

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
