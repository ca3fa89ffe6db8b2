/*
 * A TextSwitcher whose two constructors pass super a ProxyContextImpl's getBaseContext() result,
 * or any other context, null included, as given.
 */
package com.syvavel.channel.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextSwitcher;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZTextSwitcher extends TextSwitcher {

	public YZTextSwitcher(Context context) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
	}

	/**
	 * LayoutInflater calls this form, so XML-declared switchers are built on the same unwrapped
	 * context.
	 */
	public YZTextSwitcher(Context context, AttributeSet attrs) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
	}
}
