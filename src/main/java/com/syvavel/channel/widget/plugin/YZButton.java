/*
 * Button whose constructors pass the superclass the base context of a ProxyContextImpl in place of
 * the proxy, so the view is built on, and later reports through getContext(), that unwrapped
 * context; any other context goes through unchanged.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZButton extends Button {

    public YZButton(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
    }

    public YZButton(Context context, AttributeSet attrs) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
    }

    public YZButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr);
    }

    /**
     * Matches the four-argument superclass constructor, which platform releases before Lollipop do
     * not have.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public YZButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
    }
}
