package com.yx116.layout.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pudding.log.Logger;
import com.pudding.resloader.ReflectResource;
import com.yx116.layout.manager.ActivityRegistry;
import com.yx116.layout.util.DeviceUtil;
import com.yx116.layout.util.ToastUtils;

import java.util.HashMap;

/**
 * 自定义WebViewClient，在WebViewClient中通过 shouldOverrideUrlLoading方法
 * 去拦截webview跳转的链接，然后解析链接，做出相应的动作
 */
class WXGFWeb$GenPluginActivity$KeyBoardWebViewClient extends WebViewClient {
    final WXGFWeb$GenPluginActivity activity;

    WXGFWeb$GenPluginActivity$KeyBoardWebViewClient(WXGFWeb$GenPluginActivity activity) {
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

        if (TextUtils.isEmpty(activity.Referer)) {
            activity.Referer = activity.getHostName(url);
        }
        Logger.d("即将跳转url为：" + url);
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
        if (DeviceUtil.getSdkVersion() == Build.VERSION_CODES.KITKAT) {
            return false;
        }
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
