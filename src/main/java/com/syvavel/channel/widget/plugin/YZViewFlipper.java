/*
 * A ViewFlipper whose two constructors substitute a ProxyContextImpl with its getBaseContext()
 * result before calling super, leaving other contexts and null unchanged.
 */
package com.syvavel.channel.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZViewFlipper extends ViewFlipper {

	public YZViewFlipper(Context context) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
	}

	/**
	 * The overload LayoutInflater invokes, so flippers declared in XML also receive the unwrapped
	 * context.
	 */
	public YZViewFlipper(Context context, AttributeSet attrs) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
	}
}
