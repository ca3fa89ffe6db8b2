/*
 * CheckBox that unwraps a ProxyContextImpl to its base context before construction, so attribute
 * and style lookups and getContext() all use the base context rather than the proxy; other
 * contexts pass straight through.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZCheckBox extends CheckBox {

    /**
     * Only one level is unwrapped: whatever getBaseContext() returns is used as is, even if it is
     * itself a proxy.
     */
    public YZCheckBox(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
    }

    public YZCheckBox(Context context, AttributeSet attrs) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
    }

    public YZCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public YZCheckBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
    }
}
