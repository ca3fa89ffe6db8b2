/*
 * Timer task that runs on the timer's background thread and only posts message 1 to the given
 * Handler; the Handler then performs the login.
 */
package com.yx116.layout.dialog.account;

import android.os.Handler;

import com.ylwl.fixpatch.AntilazyLoad;

import java.util.TimerTask;

class AutoLoginTimerTask extends TimerTask {
	
	final LoggingInDialog dialog;
	final Handler handler;

	AutoLoginTimerTask(LoggingInDialog loggingInDialog, Handler handler) {
		dialog = loggingInDialog;
		this.handler = handler;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(1);
	}

}
