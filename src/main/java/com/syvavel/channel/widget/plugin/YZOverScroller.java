/*
 * OverScroller, a scroll-position calculator rather than a view, created with the base context of
 * a ProxyContextImpl instead of the proxy; other contexts pass through, and each constructor
 * forwards its remaining arguments unchanged.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import com.syvavel.channel.resource.ProxyContextImpl;

/**
 * Lint accepts the type for Honeycomb and later through this class-level annotation.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class YZOverScroller extends OverScroller {

    public YZOverScroller(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
    }

    /**
     * With a null interpolator, OverScroller falls back to its own default.
     */
    public YZOverScroller(Context context, Interpolator interpolator) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, interpolator);
    }

    public YZOverScroller(Context context, Interpolator interpolator, float bounceCoefficientX, float bounceCoefficientY) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, interpolator, bounceCoefficientX, bounceCoefficientY);
    }

    /**
     * When flywheel is true, a new fling adds to the speed of one still running; the bounce
     * coefficients and interpolator go to OverScroller exactly as given.
     */
    public YZOverScroller(Context context, Interpolator interpolator, float bounceCoefficientX, float bounceCoefficientY, boolean flywheel) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, interpolator, bounceCoefficientX, bounceCoefficientY, flywheel);
    }
}
