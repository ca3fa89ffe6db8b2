/*
 * Handler for the detail fragment. Message what 2 makes the fragment's WebView load the fragment's
 * url field, and any other what is ignored.
 */
package com.yx116.layout.huodong;

import android.os.Handler;
import android.os.Message;

import com.ylwl.fixpatch.AntilazyLoad;

class DetailHandler extends Handler {

	final HuodongDetailFragment fragment;

	/**
	 * The implicit no-argument Handler constructor binds to the creating thread's Looper, so
	 * messages are handled on that thread.
	 */
	DetailHandler(HuodongDetailFragment fragment) {
		this.fragment = fragment;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			fragment.mWebView.loadUrl(fragment.url);
			break;
		default:
			break;
		}
	}
}
