package com.yx116.layout.huodong;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pudding.resloader.ReflectResource;

/**
 * The event page's client: the spinner runs while a page loads; a page that fails is kept in url
 * and the error page shown instead.
 */
class DetailWebViewClient extends WebViewClient {
    final HuodongDetailFragment fragment;

    DetailWebViewClient(HuodongDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        fragment.url = failingUrl;
        view.loadUrl(ReflectResource.getInstance(fragment.getActivity()).getAssetsFilePath("yx116error.html"));
    }
}
