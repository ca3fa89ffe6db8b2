package com.yx116.layout.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "get code" button: once a code is asked for it counts down 60 seconds, unclickable, then
 * shows its own text again; stopRun ends the count at once (the code could not be sent).
 */
public class TimeTextView extends TextView {

    private CharSequence label;
    private CountDownTimer timer;

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void starRun() {
        stopRun();
        label = getText();
        setEnabled(false);
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long left) {
                setText((left + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stopRun();
            }
        }.start();
    }

    public void stopRun() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(label);
        }
        setEnabled(true);
    }
}
