/*
 * EditText that is built on the base context of a ProxyContextImpl and then, in each constructor,
 * sets its text colour from the colour resource named "personal_text1" as looked up through
 * ReflectResource.
 */
package com.syvavel.channel.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

import com.syvavel.channel.resource.ProxyContextImpl;
import com.syvavel.channel.resource.ReflectResource;

public class YZEditText extends EditText {

    public YZEditText(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
        // getContext() here already returns the unwrapped context, so ReflectResource is given
        // that context, not the proxy.
        this.setTextColor(ReflectResource.getInstance(getContext()).getColor("personal_text1"));
    }

    public YZEditText(Context context, AttributeSet attrs) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
        // Runs after the superclass has applied attrs, so this colour overrides any textColor set
        // in XML or a style.
        this.setTextColor(ReflectResource.getInstance(getContext()).getColor("personal_text1"));
    }

    public YZEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr);
        this.setTextColor(ReflectResource.getInstance(getContext()).getColor("personal_text1"));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public YZEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
        this.setTextColor(ReflectResource.getInstance(getContext()).getColor("personal_text1"));
    }
}
