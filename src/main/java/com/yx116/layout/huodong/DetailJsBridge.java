package com.yx116.layout.huodong;

import android.webkit.JavascriptInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Registered as "obj" on the event page: the error page's button calls reloadURL, which has
 * DetailHandler load the failed page again.
 */
class DetailJsBridge {
	final HuodongDetailFragment fragment;

	DetailJsBridge(HuodongDetailFragment fragment) {
		this.fragment = fragment;
		// Boolean.FALSE unboxes to false, so this print never runs.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@JavascriptInterface
	public void reloadURL() {
		fragment.handler.sendEmptyMessage(2);
	}
}
