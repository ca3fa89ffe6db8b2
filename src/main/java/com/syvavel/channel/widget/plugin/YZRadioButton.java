/*
 * RadioButton built on the base context of a ProxyContextImpl instead of the proxy, so its button
 * drawable, checked-state styling and getContext() use that base context; other contexts pass
 * straight through.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZRadioButton extends RadioButton {

    /**
     * A null context is not a ProxyContextImpl, so it reaches the superclass unchanged.
     */
    public YZRadioButton(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
    }

    public YZRadioButton(Context context, AttributeSet attrs) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
    }

    public YZRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr);
    }

    /**
     * Lollipop only, matching the four-argument superclass constructor it calls.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public YZRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
    }
}
