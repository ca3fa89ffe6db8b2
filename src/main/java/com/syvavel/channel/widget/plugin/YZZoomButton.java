/*
 * A ZoomButton that, in all four constructors, passes super the getBaseContext() result of a
 * ProxyContextImpl argument, or any other context, null included, as received. Attribute and style
 * values are forwarded untouched, so XML configuration behaves as for the platform ZoomButton.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ZoomButton;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZZoomButton extends ZoomButton {

	public YZZoomButton(Context context) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
	}

	public YZZoomButton(Context context, AttributeSet attrs) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
	}

	public YZZoomButton(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YZZoomButton(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
	}
}
