/*
 * Timer task that, once its delay passes, runs on the Timer's own background thread and sends
 * empty message 0 to the given Handler, so the hide work runs on that Handler's thread.
 */
package com.yx116.layout.floatview;

import android.os.Handler;

import com.ylwl.fixpatch.AntilazyLoad;

import java.util.TimerTask;

class HideTimerTask extends TimerTask {
    final LogoFloatView logoFloat;
    final Handler handler;

    HideTimerTask(LogoFloatView logoFloat, Handler handler) {
        this.logoFloat = logoFloat;
        this.handler = handler;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(0);
    }
}
