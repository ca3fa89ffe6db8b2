/*
 * A Switch whose constructors unwrap a ProxyContextImpl to its getBaseContext() result before
 * passing it to super; a non-proxy or null context is forwarded unchanged, along with the
 * attributes and style values.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Switch;

import com.syvavel.channel.resource.ProxyContextImpl;

/**
 * Switch itself is available from API 14, which this class-level annotation records for lint
 * without adding any runtime guard.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class YZSwitch extends Switch {

	public YZSwitch(Context context) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
	}
	
	public YZSwitch(Context context, AttributeSet attrs) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
	}
	
	public YZSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyle);
	}

	/**
	 * The four-argument Switch constructor arrived in API 21, so this overload fails on earlier
	 * releases.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YZSwitch(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
	}
}
