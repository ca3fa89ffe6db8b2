package com.yx116.layout.activity;

import android.os.Message;
import android.webkit.JavascriptInterface;

class WXGFWeb$GenPluginActivity$InJavaScriptLoacalObj {
    final WXGFWeb$GenPluginActivity activity;

    WXGFWeb$GenPluginActivity$InJavaScriptLoacalObj(WXGFWeb$GenPluginActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void reloadURL() {
        Message msg = activity.handler.obtainMessage();
        msg.what = 2;//设置为2
        activity.handler.sendMessage(msg);
    }
}
