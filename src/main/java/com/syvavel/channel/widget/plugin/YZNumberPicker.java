/*
 * NumberPicker built on the base context of a ProxyContextImpl instead of the proxy; other
 * contexts are passed on as they come.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.syvavel.channel.resource.ProxyContextImpl;

/**
 * NumberPicker first shipped in Honeycomb, so this class-level annotation lets lint accept the
 * type for that release and later.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class YZNumberPicker extends NumberPicker {

    public YZNumberPicker(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
    }

    public YZNumberPicker(Context context, AttributeSet attrs) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
    }

    public YZNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyle);
    }

    /**
     * This overload further needs Lollipop, where the four-argument NumberPicker constructor was
     * added.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public YZNumberPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);

    }
}
