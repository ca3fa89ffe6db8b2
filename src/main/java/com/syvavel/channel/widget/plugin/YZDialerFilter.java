/*
 * DialerFilter whose two constructors swap a ProxyContextImpl for its base context before calling
 * the superclass, leaving other contexts untouched; no further behaviour is added.
 */
package com.syvavel.channel.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DialerFilter;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZDialerFilter extends DialerFilter {

    public YZDialerFilter(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
    }

    public YZDialerFilter(Context context, AttributeSet attrs) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
    }
}
