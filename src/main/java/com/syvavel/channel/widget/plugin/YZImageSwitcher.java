/*
 * ImageSwitcher whose two constructors pass on the base context of a ProxyContextImpl instead of
 * the proxy, leaving any other context as given; nothing else is overridden.
 */
package com.syvavel.channel.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageSwitcher;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZImageSwitcher extends ImageSwitcher {

    public YZImageSwitcher(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
    }

    public YZImageSwitcher(Context context, AttributeSet attrs) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
    }
}
