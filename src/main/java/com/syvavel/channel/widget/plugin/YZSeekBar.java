/*
 * A SeekBar whose constructors pass super the getBaseContext() of a ProxyContextImpl argument, or
 * the argument itself for any other context including null. Attributes and style values go through
 * unchanged, so XML styling behaves as for a plain SeekBar.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZSeekBar extends SeekBar {

	public YZSeekBar(Context context) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
	}

	public YZSeekBar(Context context, AttributeSet attrs) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
	}

	public YZSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YZSeekBar(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
	}
}
