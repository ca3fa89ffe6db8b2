/*
 * A pull-down on WebPageFragment's swipe layout reloads the current page; PageWebViewClient stops
 * the spinner when the page finishes.
 */
package com.yx116.layout.account;

import android.support.v4.widget.SwipeRefreshLayout;

class ReloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WebPageFragment fragment;

    ReloadRefreshListener(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.mWebView.reload();
    }
}
