/*
 * DatePicker built on the base context of a ProxyContextImpl rather than the proxy, so the
 * picker's theme, attributes and internal layout are resolved against that context; a context of
 * any other type is used unchanged.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.DatePicker;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZDatePicker extends DatePicker {

    public YZDatePicker(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
    }

    public YZDatePicker(Context context, AttributeSet attrs) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
    }

    public YZDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr);
    }

    /**
     * The annotation only quiets lint: the four-argument superclass constructor first appears in
     * Lollipop, so calling this one on older releases fails at run time.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public YZDatePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
    }
}
