package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import com.syvavel.channel.resource.ProxyContextImpl;

/**
 * Switch itself needs API 14. Each constructor below unwraps a ProxyContextImpl to its base
 * context first.
 */
@TargetApi(14)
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
	 * This four-argument form is present only from API 21. The annotation does not stop calls on
	 * older versions.
	 */
	@TargetApi(21)
	public YZSwitch(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
	}
}
