/*
 * WebViewClient for WebPageFragment that drives the swipe-refresh spinner from page start and
 * finish, and swaps a failed load for a bundled error page. It also routes navigation: WeChat and
 * Alipay payment links are handed to other apps through intents. Every other URL is reloaded in
 * the fragment's WebView with a Referer header, except on KitKat, where the WebView loads it
 * itself. The first overridden URL fixes the fragment's Referer. onReceivedError stores the
 * failing URL so that JsBridge and ReloadHandler can load it again.
 */
package com.yx116.layout.account;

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
import com.yx116.layout.util.DeviceUtil;
import com.yx116.layout.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class PageWebViewClient extends WebViewClient {
    final WebPageFragment fragment;

    PageWebViewClient(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.swipeRefreshLayout.setRefreshing(true);
        Logger.d("onPageStarted url为：" + url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.i("onReceivedError url为：" + failingUrl);
        // Saved before the error page loads, because the reload triggered from that page reads
        // reloadURL.
        fragment.reloadURL = failingUrl;
        view.loadUrl(ReflectResource.getInstance(fragment.getActivity()).getAssetsFilePath("yx116error.html"));
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling aborts the load on any certificate error instead of proceeding.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(fragment.Referer)) {
            fragment.Referer = fragment.getHostName(url);
            Logger.i("Referer:" + fragment.getHostName(url));
        }


        Logger.i("即将跳转url为：" + url);
        if (url.contains("weixin://wap/pay?")) {
            Logger.d("即将跳转微信支付url为：" + url);
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                fragment.getActivity().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("请先安装微信", fragment.getActivity());
            }
            return true;

        } else if (fragment.isAlipayStartApp(url)) {
            try {
                // URI_INTENT_SCHEME parses intent: style URIs. The BROWSABLE category and the null
                // component stop the intent from targeting a component named inside the URL.
                final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);

                fragment.getActivity().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("请先安装支付宝", fragment.getActivity());
            }
            return true;
        } else {
            // Returning false lets the WebView load the URL itself, without the custom Referer
            // header.
            if (DeviceUtil.getSdkVersion() == Build.VERSION_CODES.KITKAT) {
                return false;
            }
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer", fragment.Referer);
            // Loading by hand and returning true replaces the WebView's own navigation, so the
            // Referer header is sent with the request.
            fragment.mWebView.loadUrl(url, extraHeaders);

            return true;
        }
    }
}
