/*
 * Starts the SwitchLoginRequest login with the dialog's name and password each time a message
 * arrives. It is created in LoggingInDialog.onCreate, so the request starts on that thread rather
 * than the timer thread.
 */
package com.yx116.layout.dialog.account;

import android.os.Handler;
import android.os.Message;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.request.SwitchLoginRequest;

class SwitchLoginHandler extends Handler {
	
	final LoggingInDialog dialog;
	final SwitchLoginRequest loginRequest;

	SwitchLoginHandler(LoggingInDialog loggingInDialog, SwitchLoginRequest switchLoginRequest) {
		dialog = loggingInDialog;
		loginRequest = switchLoginRequest;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
        loginRequest.login(dialog.userName, dialog.password, new SwitchLoginCallback(this));
	}
}
