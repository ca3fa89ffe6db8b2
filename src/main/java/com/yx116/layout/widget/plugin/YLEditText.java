package com.yx116.layout.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;

import com.syvavel.channel.widget.plugin.YZEditText;

/** The voucher code input: the channel SDK's edit text (unwrapped context, the SDK's text colour). */
public class YLEditText extends YZEditText {

    public YLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
