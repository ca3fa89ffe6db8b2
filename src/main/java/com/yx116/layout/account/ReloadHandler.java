/*
 * Handles message 2, sent by JsBridge.reloadURL, by loading the URL that PageWebViewClient saved
 * on the last load error. Other messages are ignored.
 */
package com.yx116.layout.account;

import android.os.Handler;
import android.os.Message;

class ReloadHandler extends Handler {
    final WebPageFragment fragment;

    ReloadHandler(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                fragment.mWebView.loadUrl(fragment.reloadURL);
                break;
        }
    }
}
