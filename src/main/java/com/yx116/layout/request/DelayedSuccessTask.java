/*
 * A TimerTask that, when it fires on the timer's own thread, posts an empty message to the given
 * Handler, so the follow-up work runs on that handler's thread.
 */
package com.yx116.layout.request;

import android.os.Handler;

import com.ylwl.fixpatch.AntilazyLoad;

import java.util.TimerTask;

class DelayedSuccessTask extends TimerTask {

    final LoginCallback callback;

    final Handler handler;

    DelayedSuccessTask(LoginCallback callback, Handler handler) {
        super();
        this.callback = callback;
        this.handler = handler;
        // never true; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void run() {
        // The message number is not read by LoginSuccessHandler; only the message's arrival
        // triggers its work.
        handler.sendEmptyMessage(1);
    }
}
