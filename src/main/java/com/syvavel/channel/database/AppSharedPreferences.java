/*
 * Wraps one private SharedPreferences file as a process-wide singleton with string load and save.
 */
package com.syvavel.channel.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的键值存储（简介、来源id、其他参数等）
 */
public class AppSharedPreferences {
	public static final String OTHER = "OTHER";
	private static final String NAME = "yl_sdk_preferences";
	private static AppSharedPreferences instance;
	private SharedPreferences mPreferences;

	private AppSharedPreferences(Context context) {
		mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static AppSharedPreferences getInstance(Context context) {
		// Only the first caller's context builds the instance; contexts passed later are ignored.
		if (instance == null) {
			instance = new AppSharedPreferences(context);
		}
		return instance;
	}

	/**
	 * 未保存过的键返回 ""
	 */
	public String loadKey(String key) {
		return mPreferences.getString(key, "");
	}

	public void saveKey(String key, String value) {
		// commit() writes to disk synchronously and blocks the calling thread until the write
		// ends.
		mPreferences.edit().putString(key, value).commit();
	}
}
