package com.syvavel.channel.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Keeps the SDK's open activities, so that exit and logout can close them all.
 */
public class YDActivityManager {

	private static YDActivityManager mYDActivityManager;

	private final LinkedHashMap<String, Activity> activities = new LinkedHashMap<String, Activity>();

	public static YDActivityManager getInstance() {
		if (mYDActivityManager == null) {
			mYDActivityManager = new YDActivityManager();
		}
		return mYDActivityManager;
	}

	/**
	 * Returns the key the activity is kept under: its class name and identity, so two instances of
	 * one class are kept apart.
	 */
	public String putActivity(String className, Activity activity) {
		String key = className + "@" + System.identityHashCode(activity);
		activities.put(key, activity);
		return key;
	}

	public void removeActivity(String key) {
		activities.remove(key);
	}

	public void closeAllActivity() {
		for (Activity activity : new ArrayList<Activity>(activities.values())) {
			activity.finish();
		}
		activities.clear();
	}
}
