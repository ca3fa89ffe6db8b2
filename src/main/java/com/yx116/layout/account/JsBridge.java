package com.yx116.layout.account;

/**
 * Registered as "obj" in WebPageFragment. It declares no methods, so page scripts can call nothing
 * on it.
 */
class JsBridge {
    final WebPageFragment fragment;

    JsBridge(WebPageFragment fragment) {
        this.fragment = fragment;
    }
}
