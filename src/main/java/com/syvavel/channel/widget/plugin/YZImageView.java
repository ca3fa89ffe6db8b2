/*
 * ImageView built on the base context of a ProxyContextImpl, with one extra method that sets its
 * image from a drawable fetched through ReflectResource by resource id.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syvavel.channel.resource.ProxyContextImpl;
import com.syvavel.channel.resource.ReflectResource;

public class YZImageView extends ImageView {

    public YZImageView(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
    }

    public YZImageView(Context context, AttributeSet attrs) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
    }

    public YZImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public YZImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Resolves imgResId through ReflectResource for the view's own, already unwrapped, context
     * rather than through setImageResource, then hands the result to setImageDrawable; if the
     * lookup yields null, ImageView simply clears the image.
     */
    public void setCustomImageResource(int imgResId) {
        Drawable drawable = ReflectResource.getInstance(getContext()).getDrawable(imgResId);
        this.setImageDrawable(drawable);
    }
}
