/*
 * A RadioGroup whose two constructors replace a ProxyContextImpl argument with its
 * getBaseContext() result before calling super; any other context, null included, reaches
 * RadioGroup as given.
 */
package com.syvavel.channel.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZRadioGroup extends RadioGroup {

	public YZRadioGroup(Context context) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
	}
	
	/**
	 * The (Context, AttributeSet) form is the one LayoutInflater calls, so XML-declared instances
	 * get the same unwrapping.
	 */
	public YZRadioGroup(Context context, AttributeSet attrs) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
	}
}
