/*
 * Process-wide map from caller-chosen string keys to Activity instances, used to look up, finish
 * and forget activities by key.
 */
package com.yx116.layout.manager;

import android.app.Activity;

import com.ylwl.fixpatch.AntilazyLoad;

import java.util.HashMap;
import java.util.Set;

public class ActivityRegistry {
	private static ActivityRegistry instance = null;
	private HashMap<String, Activity> activities = null;

	private ActivityRegistry() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		activities = new HashMap<String, Activity>();
	}

	/**
	 * Null comes from removeActivity on an unknown key; activities that are already finishing are
	 * skipped so finish is not requested twice.
	 */
	private final void finishActivity(Activity activity) {
		if ((activity != null) && (!activity.isFinishing()))
			activity.finish();
	}

	public static synchronized ActivityRegistry getInstance() {
		if (instance == null)
			instance = new ActivityRegistry();
		return instance;
	}

	/**
	 * A repeated key replaces the stored activity without finishing the old one.
	 */
	public String putActivity(String key, Activity activity) {
		this.activities.put(key, activity);
		return key;
	}
	
	/**
	 * 属性方法：关闭所有Activity
	 */
	public void finishAll() {
		Set<String> keys = this.activities.keySet();
		for (String key : keys)
			finishActivity(this.activities.get(key));

		// The map is cleared only after the loop, since removing entries while iterating keySet
		// would throw ConcurrentModificationException.
		this.activities.clear();
	}

	/**
	 * 属性方法：获取某activity
	 */
	public Activity getActivity(String key) {
		return this.activities.get(key);
	}

	/**
	 * 属性方法：删除某activity
	 */
	public void removeActivity(String key) {
		finishActivity(this.activities.remove(key));
	}
}
