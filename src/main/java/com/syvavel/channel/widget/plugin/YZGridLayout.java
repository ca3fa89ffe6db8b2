/*
 * GridLayout created on the base context of a ProxyContextImpl instead of the proxy, passing other
 * contexts through untouched.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.GridLayout;

import com.syvavel.channel.resource.ProxyContextImpl;

/**
 * GridLayout first shipped in Ice Cream Sandwich, and this class-level annotation lets lint accept
 * the type's use of it for that release and later.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class YZGridLayout extends GridLayout {

    public YZGridLayout(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
    }

    public YZGridLayout(Context context, AttributeSet attrs) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
    }

    public YZGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr);
    }

    /**
     * This overload additionally needs Lollipop, where the four-argument GridLayout constructor
     * was added.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public YZGridLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
    }
}
