/*
 * A ScrollView that, in all four constructors, swaps a ProxyContextImpl for its getBaseContext()
 * result before calling super, leaving other contexts (and null, since instanceof is false for it)
 * unchanged. The attribute set and style arguments are forwarded as received.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZScrollView extends ScrollView {

	public YZScrollView(Context context) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
	}

	public YZScrollView(Context context, AttributeSet attrs) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
	}

	public YZScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyle);
	}

	/**
	 * This overload calls a ScrollView constructor that exists only from API 21; the annotation
	 * adds no runtime check, so callers must guard the version.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YZScrollView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
	}
}
