/*
 * WebChromeClient for the event detail WebView. Both overrides only pass progress and title events
 * to the base class, so the fragment does not react to them.
 */
package com.yx116.layout.huodong;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ylwl.fixpatch.AntilazyLoad;

class DetailChromeClient extends WebChromeClient {
	final HuodongDetailFragment fragment;

	DetailChromeClient(HuodongDetailFragment fragment) {
		this.fragment = fragment;
		// Boolean.FALSE unboxes to false, so this println never runs; the branch only leaves a
		// reference to AntilazyLoad in the class.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}

}
