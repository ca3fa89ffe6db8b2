/*
 * Process-wide singleton over the private preferences file yx116_status, used to persist boolean
 * status flags.
 */
package com.yx116.gamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存 SDK 的状态标记
 */
public class StatusHelper {
    private static StatusHelper instance;
    private SharedPreferences preferences;

    /**
     * Only the first Context passed to getInstance is ever used. Later calls return the same
     * instance whatever Context they pass.
     */
    private StatusHelper(Context context) {
        preferences = context.getSharedPreferences("yx116_status", Context.MODE_PRIVATE);
    }

    public static StatusHelper getInstance(Context context) {
        if (instance == null) {
            instance = new StatusHelper(context);
        }
        return instance;
    }

    public void saveBooleanKey(String key, boolean value) {
        // commit writes synchronously and blocks the calling thread until the disk write ends.
        preferences.edit().putBoolean(key, value).commit();
    }
}
