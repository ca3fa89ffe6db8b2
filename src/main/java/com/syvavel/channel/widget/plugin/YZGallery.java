/*
 * Gallery widget constructed on the base context of a ProxyContextImpl rather than on the proxy;
 * contexts of other types are handed to Gallery as they arrive, and nothing else is changed.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Gallery;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZGallery extends Gallery {

    public YZGallery(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
    }

    public YZGallery(Context context, AttributeSet attrs) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
    }

    public YZGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyle);
    }

    /**
     * The four-argument Gallery constructor exists only from Lollipop, hence the annotation; on
     * older releases this overload cannot be used.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public YZGallery(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
    }
}
