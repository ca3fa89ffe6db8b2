/*
 * A TabHost whose constructors substitute a ProxyContextImpl argument with its getBaseContext()
 * result before calling super, while any other context, null included, is forwarded as is.
 * Attributes and style arguments are passed along unchanged.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TabHost;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZTabHost extends TabHost {

	public YZTabHost(Context context) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
	}

	public YZTabHost(Context context, AttributeSet attrs) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
	}

	/**
	 * Both the three- and four-argument TabHost constructors exist only from API 21, hence the
	 * annotation on each; it quiets lint and does not stop calls on older devices.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YZTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr);
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YZTabHost(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
	}
}
