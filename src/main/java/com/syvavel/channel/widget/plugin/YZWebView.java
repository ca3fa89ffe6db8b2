/*
 * A WebView whose constructors give super the getBaseContext() of a ProxyContextImpl argument
 * instead of the proxy, forwarding other contexts and null unchanged, together with the attribute
 * and style arguments.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZWebView extends WebView {

	public YZWebView(Context context) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
	}

	public YZWebView(Context context, AttributeSet attrs) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
	}

	public YZWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyle);
	}

	/**
	 * The four-argument WebView constructor exists from API 21 only; the annotation quiets lint
	 * but adds no runtime guard.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YZWebView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
	}
}
