/*
 * A TableLayout whose two constructors hand super the getBaseContext() of a ProxyContextImpl
 * argument, or any other context, null included, exactly as received.
 */
package com.syvavel.channel.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZTableLayout extends TableLayout {

	public YZTableLayout(Context context) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
	}

	/**
	 * This is the overload LayoutInflater uses, so inflated layouts get the unwrapped context too.
	 */
	public YZTableLayout(Context context, AttributeSet attrs) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
	}
}
