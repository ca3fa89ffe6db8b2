/*
 * ExpandableListView built on the base context of a ProxyContextImpl instead of the proxy, so the
 * list, and the context it reports through getContext(), use that base context; other contexts are
 * passed on as given.
 */
package com.syvavel.channel.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZExpandableListView extends ExpandableListView {

    public YZExpandableListView(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
    }

    public YZExpandableListView(Context context, AttributeSet attrs) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
    }

    public YZExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyle);
    }

    /**
     * The four-argument superclass constructor this delegates to exists only from Lollipop onward.
     */
    public YZExpandableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
    }
}
