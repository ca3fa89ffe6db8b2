package com.yx116.layout.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.syvavel.channel.widget.PayGridview;

/** A grid as tall as all its rows, to sit inside a scroll view: the channel SDK's pay grid. */
public class NoScrollGridview extends PayGridview {

    public NoScrollGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
