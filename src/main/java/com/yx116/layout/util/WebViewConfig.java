package com.yx116.layout.util;

import android.webkit.WebSettings;

/** The settings the SDK's web pages need: scripts, storage, pages scaled to the view. */
public class WebViewConfig {

    public static void configure(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }

}
