package com.yx116.layout.data;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's settings kept on the device (the game's session parameters, the auto-login switch). */
public class PreferenceStore {

    public static final String KEY_OTHER = "OTHER";
    /** The auto-login switch: read by login, written by the login form and the user center. */
    public static final String KEY_AUTO_LOGIN = "AUTO_LOGIN";

    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("yx116_sdk", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
