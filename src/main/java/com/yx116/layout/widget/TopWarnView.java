package com.yx116.layout.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.syvavel.channel.callback.function.ActionCallBack;

/**
 * The top banner's running text: it scrolls for a while, then tells its listener (1, null) that
 * it has been shown.
 */
public class TopWarnView extends TextView {

    private static final long SHOW_MILLIS = 10 * 1000;

    public TopWarnView(Context context, String content, final ActionCallBack callBack) {
        super(context);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setGravity(Gravity.CENTER_VERTICAL);
        setText(content);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                callBack.onActionResult(1, null);
            }
        }, SHOW_MILLIS);
    }

    public void setDrawContent(String content) {
        setText(content);
        setSelected(true);
    }
}
