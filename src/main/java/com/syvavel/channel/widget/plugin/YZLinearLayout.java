/*
 * LinearLayout whose constructors swap a ProxyContextImpl for its base context before calling the
 * superclass, so attributes such as orientation are read, and getContext() answers, with that base
 * context; other contexts pass through.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZLinearLayout extends LinearLayout {

    public YZLinearLayout(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
    }

    public YZLinearLayout(Context context, AttributeSet attrs) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
    }

    public YZLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr);
    }

    /**
     * Calls the four-argument LinearLayout constructor, which exists only from Lollipop; the
     * annotation silences lint without checking the release.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public YZLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
    }
}
