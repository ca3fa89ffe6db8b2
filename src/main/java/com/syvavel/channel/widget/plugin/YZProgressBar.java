/*
 * ProgressBar constructed on the base context of a ProxyContextImpl rather than the proxy, so its
 * style, progress drawables and getContext() rely on that base context; any other context is used
 * unchanged.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZProgressBar extends ProgressBar {

    public YZProgressBar(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
    }

    public YZProgressBar(Context context, AttributeSet attrs) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
    }

    public YZProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr);

    }

    /**
     * The four-argument ProgressBar constructor it calls was added in Lollipop; the annotation
     * only quiets lint, so callers must guard older releases themselves.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public YZProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
    }
}
