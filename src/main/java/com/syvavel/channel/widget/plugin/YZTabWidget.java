/*
 * A TabWidget that unwraps a ProxyContextImpl to its getBaseContext() result in all four
 * constructors before delegating to super; other contexts, and null because it fails instanceof,
 * reach TabWidget untouched. Attribute and style arguments pass through as given.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TabWidget;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZTabWidget extends TabWidget {

	public YZTabWidget(Context context) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
	}

	public YZTabWidget(Context context, AttributeSet attrs) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
	}

	public YZTabWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyle);
	}

	/**
	 * Calls a TabWidget constructor added in API 21; the annotation is lint-only, so invoking this
	 * below that level fails at runtime.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YZTabWidget(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
	}

}
