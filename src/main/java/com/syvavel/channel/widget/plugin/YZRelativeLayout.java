/*
 * A RelativeLayout whose constructors, at every arity, unwrap a ProxyContextImpl to its
 * getBaseContext() result before handing it to super, so the layout is built on that base context.
 * Any other context passes through untouched, and a null context fails the instanceof test and is
 * passed on as null.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZRelativeLayout extends RelativeLayout {

	public YZRelativeLayout(Context context) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
	}

	public YZRelativeLayout(Context context, AttributeSet attrs) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
	}
	
	public YZRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YZRelativeLayout(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
	}
}
