/*
 * Decides where links clicked in the notice WebView go. URLs ending in "?wbtype=1" or ".apk" open
 * in an external activity. The first kind gets the user's token appended when its host matches the
 * page first loaded. Every other URL loads back into the notice dialog's WebView. Any exception in
 * these steps, such as no activity to handle the intent, shows a toast asking the user to install
 * a browser.
 */
package com.yx116.layout.dialog;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.util.ToastUtils;

class NoticeWebViewClient extends WebViewClient {
	final NoticeDialog owner;

	NoticeWebViewClient(NoticeDialog owner) {
		super();
		this.owner = owner;
		if (Boolean.FALSE)
			System.out.println(AntilazyLoad.class);
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			if (url.endsWith("?wbtype=1")) {
				Uri parse = Uri.parse(url);
				if (isNoticeHost(view, parse)) {
					// The "&" is right because the URL is known to end in a query here, so
					// "…?wbtype=1" becomes "…?wbtype=1&token=<token>".
					parse = Uri.parse(url + "&token=" + UserSession.getUserInfo().getToken());
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, parse);
				owner.mContext.startActivity(intent);
				return true;
			}
			if (url.endsWith(".apk")) {
				Uri parse = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, parse);
				owner.mContext.startActivity(intent);
				return true;
			}
		} catch (Exception e) {
			ToastUtils.show("请先安装一款网页浏览器", owner.mContext);
			return true;
		}
		owner.mWebView.loadUrl(url);
		return true;
	}

	/**
	 * Compares, ignoring case, against the host of the oldest history entry; a missing or empty
	 * history returns false, so no token is added.
	 */
	private boolean isNoticeHost(WebView view, Uri target) {
		WebBackForwardList history = view.copyBackForwardList();
		if (history == null || history.getSize() == 0 || history.getItemAtIndex(0) == null) {
			return false;
		}
		String noticeHost = Uri.parse(history.getItemAtIndex(0).getUrl()).getHost();
		return noticeHost != null && noticeHost.equalsIgnoreCase(target.getHost());
	}
}
