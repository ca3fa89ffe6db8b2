/*
 * Runs the deep-channel login when the timer's message arrives. It is created in
 * LoggingInDialog.onCreate, so the login starts on that thread's looper rather than on the timer
 * thread.
 */
package com.yx116.layout.dialog.account;

import android.os.Handler;
import android.os.Message;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.request.LoginLoader;

class AutoLoginHandler extends Handler {
	
	final LoggingInDialog dialog;
	final LoginLoader loginRequest;

	AutoLoginHandler(LoggingInDialog loggingInDialog, LoginLoader loginLoader) {
		dialog = loggingInDialog;
		loginRequest = loginLoader;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Every message, whatever its what value, triggers one login.
		loginRequest.login(dialog.userName, dialog.password, new AutoLoginCallback(this));
	}
}
