/*
 * Singleton over the private preferences file yx116_fix. It stores hot-update patch values as
 * strings and loads, saves and removes them by key.
 */
package com.yx116.gamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 热更补丁信息的存储（补丁目录、更新状态、版本）
 */
public class YX116FixSharedPreferences {
    private static YX116FixSharedPreferences instance;
    private SharedPreferences preferences;

    /**
     * Bound to the first Context given to getInstance, and the instance is never replaced.
     */
    private YX116FixSharedPreferences(Context context) {
        preferences = context.getSharedPreferences("yx116_fix", Context.MODE_PRIVATE);
    }

    public static YX116FixSharedPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new YX116FixSharedPreferences(context);
        }
        return instance;
    }

    /**
     * 未保存过的键返回 ""
     */
    public String loadKey(String key) {
        return preferences.getString(key, "");
    }

    public void saveKey(String key, String value) {
        // commit is synchronous, so a loadKey right after sees the new value. Likewise, loadKey
        // returns "" after removeKey.
        preferences.edit().putString(key, value).commit();
    }

    public void removeKey(String key) {
        preferences.edit().remove(key).commit();
    }
}
