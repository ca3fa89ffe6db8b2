/*
 * FrameLayout container whose constructors replace a ProxyContextImpl with its base context before
 * the superclass sees it, so the layout and its getContext() use the base context; any other
 * context passes through.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZFrameLayout extends FrameLayout {

    public YZFrameLayout(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
    }

    public YZFrameLayout(Context context, AttributeSet attrs) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
    }

    public YZFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr);
    }

    /**
     * The annotation only silences lint; the four-argument FrameLayout constructor it calls is
     * absent before Lollipop, so callers must check the release first.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public YZFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
    }
}
