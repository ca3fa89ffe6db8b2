/*
 * Click handler for the back button while a deep-channel login waits or runs. It cancels the
 * delayed login and any request in flight, hides the loading view, and opens the manual login
 * dialog.
 */
package com.yx116.layout.dialog.account;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.request.LoginLoader;

import java.util.Timer;

class AutoLoginBackListener implements View.OnClickListener {
	
	final LoggingInDialog dialog;
	final Timer timer;
	final LoginLoader loginRequest;

	AutoLoginBackListener(LoggingInDialog loggingInDialog, Timer timer, LoginLoader loginLoader) {
		dialog = loggingInDialog;
		this.timer = timer;
		loginRequest = loginLoader;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onClick(View v) {
		// Cancelling the timer stops the login message from being posted if the two-second delay
		// has not passed yet.
		if (timer != null) {
			timer.cancel();
		}
        if (loginRequest != null) {
        	loginRequest.cancelTask();
        }
        DialogManager2.getInstance().hideLoading();
       	DialogManager2.getInstance().showLogin(dialog.mContext);
	}
}
