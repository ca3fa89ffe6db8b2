/*
 * Swipe-to-refresh listener for the detail page. Pulling down reloads whatever the fragment's
 * WebView currently shows, not the initial URL.
 */
package com.yx116.layout.huodong;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ylwl.fixpatch.AntilazyLoad;

class DetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
	final HuodongDetailFragment fragment;

	DetailRefreshListener(HuodongDetailFragment fragment) {
		this.fragment = fragment;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onRefresh() {
		fragment.mWebView.reload();
	}
}
