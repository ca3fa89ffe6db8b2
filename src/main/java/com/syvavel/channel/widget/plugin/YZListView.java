/*
 * ListView constructed on the base context of a ProxyContextImpl rather than the proxy, so list
 * attributes and the context later returned by getContext() come from that base context; any other
 * context is used as received.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZListView extends ListView {

    public YZListView(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
    }

    public YZListView(Context context, AttributeSet attrs) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
    }

    public YZListView(Context context, AttributeSet attrs, int defStyle) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyle);
    }

    /**
     * Needs Lollipop or later, because the four-argument ListView constructor it delegates to is
     * missing on earlier releases.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public YZListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
    }
}
