package com.yx116.layout.account;

import android.webkit.JavascriptInterface;

/**
 * Registered as "obj" in WebPageFragment: the error page's button calls reloadURL, which has
 * ReloadHandler load the failed page again.
 */
class JsBridge {
    final WebPageFragment fragment;

    JsBridge(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void reloadURL() {
        fragment.handler.sendEmptyMessage(2);
    }
}
