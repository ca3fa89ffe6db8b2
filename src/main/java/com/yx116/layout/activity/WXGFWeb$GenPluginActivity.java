/*
 * Hosts a payment page in a WebView and reports the result to PayCenter$DialogPluginActivity,
 * which it looks up through ActivityRegistry. onCreate reads the page address from the "html"
 * intent extra, derives a Referer from it and loads the page. KeyBoardWebViewClient then watches
 * each navigation: it hands the weixin pay scheme to an external app, closes on the fixed
 * paySuccess and payClose addresses, and reloads other links with a Referer header. A load error
 * swaps in a bundled error page and stores the failed address, which page script can reload
 * through the "obj" bridge and the handler.
 */
package com.yx116.layout.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.pudding.log.Logger;
import com.pudding.resloader.ReflectResource;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.base.BaseActivity2;
import com.yx116.layout.manager.ActivityRegistry;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.util.DeviceUtil;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.util.WebViewConfig;

import java.net.URL;
import java.util.HashMap;

public class WXGFWeb$GenPluginActivity extends BaseActivity2 {
    private View contentView;
    private LinearLayout layoutContent;
    WebView mWebView;
    private String url;
    /**
     * Protocol plus host of the first page, sent as the Referer header on links the client reloads
     * itself; shouldOverrideUrlLoading fills it if it is still empty.
     */
    String Referer;
    /**
     * Last address that failed to load; the handler reloads it when message 2 arrives.
     */
    String reloadURL;
    /**
     * Set once the weixin pay link has been handed off; it decides whether leaving counts as
     * paying or cancel.
     */
    boolean isPayed=false;
    /**
     * Must run after setContentView, because both widgets are looked up by name inside
     * contentView; the bridge and both clients get this activity so they can share its fields.
     */
    private  void initView(){
        layoutContent  = (LinearLayout) ReflectResource.getInstance(this)
                .getWidgetView(contentView,"layout_msf_content");
        mWebView = (WebView) ReflectResource.getInstance(this)
                .getWidgetView(contentView,"mywebView");

        WebSettings settings=mWebView.getSettings();
        WebViewConfig.configure(settings);
        mWebView.addJavascriptInterface(new InJavaScriptLoacalObj(this), "obj");
        mWebView.setWebViewClient(new KeyBoardWebViewClient(this));
        mWebView.setWebChromeClient(new MyWebChromeClient(this));
    }
    /**
     * Runs on the thread that created the activity, which is why the JavaScript bridge, called off
     * that thread, posts message 2 here instead of touching mWebView directly.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    mWebView.loadUrl(reloadURL);//此处为重新加载耶
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 返回链接的协议加主机名，解析失败时返回原链接
     */
    public String getHostName(String link) {
        try {
            String hostName = new URL(link).getHost();
            String baseUrl=null;
            int index = link.indexOf("://");
            if (index != -1) {
                baseUrl = link.substring(0, index + 3);
            }
            hostName=baseUrl+hostName;
            return hostName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return link;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(this).getLayoutView("yl_activity_msf_webview");
        setContentView(contentView);
        url = getIntent().getStringExtra("html");
        // Derived before loading so the first link followed already carries a Referer.
        Referer= getHostName(url);
        initView();
        mWebView.loadUrl(url);
    }

    /**
     * 点击返回按钮时的 监听方法（安卓自带），生成Dialog对话框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isIntercept = false;
        // Back never closes the page directly: the key is consumed, and the dialog callback
        // finishes whatever code it gets, then reports wxgfh5_paying if the pay link was opened,
        // else wxgfh5_cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            DialogManager2.getInstance().showExitPayDialog(this, new ActionCallBack() {
                @Override
                public void onActionResult(int code, Object data) {
                    finish();
                    PayCenter$DialogPluginActivity activity=(PayCenter$DialogPluginActivity)ActivityRegistry.getInstance().getActivity(PayCenter$DialogPluginActivity.class.getName());
                    if(isPayed){
                        activity.wxgfPayOver("wxgfh5_paying");
                    }else {
                        activity.wxgfPayOver("wxgfh5_cancel");
                    }
                }
            });
            isIntercept = true;
        }
        return isIntercept;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.clearFormData();
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearView();
        // Detaches the WebView from layoutContent before destroy, so it is out of the view tree
        // when it is torn down.
        layoutContent.removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    /**
     * Registered under the name "obj"; reloadURL is its only method page script can call.
     */
    static class InJavaScriptLoacalObj {
        final WXGFWeb$GenPluginActivity activity;

        InJavaScriptLoacalObj(WXGFWeb$GenPluginActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void reloadURL() {
            Message msg = activity.handler.obtainMessage();
            msg.what = 2;//设置为2
            activity.handler.sendMessage(msg);
        }
    }

    /**
     * 自定义WebViewClient，在WebViewClient中通过 shouldOverrideUrlLoading方法
     * 去拦截webview跳转的链接，然后解析链接，做出相应的动作
     */
    static class KeyBoardWebViewClient extends WebViewClient {
        final WXGFWeb$GenPluginActivity activity;

        KeyBoardWebViewClient(WXGFWeb$GenPluginActivity activity) {
            this.activity = activity;
        }

        /**
         * 拦截H5跳转链接
         * 方法属性说明：
         * 1.方法名shouldOverrideUrlLoading 为webview的方法名，无需改动，方法功能是拦截H5中的跳转链接
         * 2.  view即WebView对象
         * 3. 方法中语句Logger.i的打印可删除或注释，这个不影响功能实现
         * 4. url即是webview中拦截到的H5页面跳转的URL
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Covers the case where onCreate derived no Referer, for example a null extra, by
            // using the first intercepted link instead.
            if (TextUtils.isEmpty(activity.Referer)) {
                activity.Referer = activity.getHostName(url);
            }
            Logger.d("即将跳转url为：" + url);
            // Matched by substring, so the scheme anywhere in the address triggers the hand-off;
            // if no app starts, an install prompt is shown, and both paths return true so the
            // WebView never loads the link.
            if (url.contains("weixin://wap/pay?")) {
                Logger.i("即将跳转微信支付url为：" + url);
                activity.isPayed = true;
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("请先安装微信", activity);
                    return true;
                }
                return true;
            }
            // Exact matches only: a trailing slash or query string falls through to the generic
            // reload below. Success reports wxgfh5_success, while close reports wxgfh5_paying.
            if (url.equals("http://pay.vendor.example/paySuccess")) {
                activity.finish();
                PayCenter$DialogPluginActivity activityDialogPlugin = (PayCenter$DialogPluginActivity) ActivityRegistry.getInstance().getActivity(PayCenter$DialogPluginActivity.class.getName());
                activityDialogPlugin.wxgfPayOver("wxgfh5_success");
                return true;
            }
            if (url.equals("http://pay.vendor.example/payClose")) {
                activity.finish();
                PayCenter$DialogPluginActivity activityDialogPlugin = (PayCenter$DialogPluginActivity) ActivityRegistry.getInstance().getActivity(PayCenter$DialogPluginActivity.class.getName());
                activityDialogPlugin.wxgfPayOver("wxgfh5_paying");
                return true;
            }
            // On KitKat only, returning false lets the WebView load the link itself, so no Referer
            // header is added.
            if (DeviceUtil.getSdkVersion() == Build.VERSION_CODES.KITKAT) {
                return false;
            }
            // Loading with extraHeaders and returning true cancels the original navigation and
            // replaces it with one that carries the Referer.
            HashMap<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer", activity.Referer);
            activity.mWebView.loadUrl(url, extraHeaders);
            return true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
            Logger.d("onPageStarted url为：" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.d("onReceivedError url为：" + failingUrl);
            activity.reloadURL = failingUrl;//记录加载失败的url，供InJavaScriptLoacalObj重新加载
            view.loadUrl(ReflectResource.getInstance(activity).getAssetsFilePath("yx116error.html"));
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();//证书错误时取消加载
        }
    }

    /**
     * Each JavaScript dialog callback defers to the default WebChromeClient behaviour.
     */
    static class MyWebChromeClient extends WebChromeClient {
        final WXGFWeb$GenPluginActivity activity;

        MyWebChromeClient(WXGFWeb$GenPluginActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }
}
