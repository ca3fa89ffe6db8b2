package com.syvavel.channel.resource;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context a resource layout may be inflated with; the YZ* widgets hand its base context
 * (the real Activity) to the platform views.
 */
public class ProxyContextImpl extends ContextWrapper {

    public ProxyContextImpl(Context base) {
        super(base);
    }
}
