/*
 * A VideoView that, in each of its four constructors, unwraps a ProxyContextImpl to its
 * getBaseContext() result before calling super, while any other context, null included, is
 * forwarded as is. Attributes and style arguments are not altered.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZVideoView extends VideoView {

	public YZVideoView(Context context) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
	}

	public YZVideoView(Context context, AttributeSet attrs) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
	}

	public YZVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyle);
	}

	/**
	 * VideoView exposes this four-argument constructor only from API 21; the annotation performs
	 * no version check, so callers must guard it.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YZVideoView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
	}
}
