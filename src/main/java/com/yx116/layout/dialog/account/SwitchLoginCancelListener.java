/*
 * Switch-account handler for the non-deep-channel flow. It stops the scheduled login and any
 * request in flight, hides loading, then routes by the dialog's returnToLogin flag.
 */
package com.yx116.layout.dialog.account;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.request.SwitchLoginRequest;

import java.util.Timer;

class SwitchLoginCancelListener implements View.OnClickListener {
	
	final LoggingInDialog dialog;
	final Timer timer;
	final SwitchLoginRequest loginRequest;

	SwitchLoginCancelListener(LoggingInDialog loggingInDialog, Timer timer, SwitchLoginRequest switchLoginRequest) {
		dialog = loggingInDialog;
		this.timer = timer;
		loginRequest = switchLoginRequest;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onClick(View v) {
		if (timer != null) {
			timer.cancel();
		}
        if (loginRequest != null) {
        	loginRequest.cancelTask();
        }
        DialogManager2.getInstance().hideLoading();
        // When returnToLogin is true the user goes to the manual login dialog. When it is false
        // the auto-login screen reopens with the stored name and password.
        if (dialog.returnToLogin) {
        	DialogManager2.getInstance().showLogin(dialog.mContext);
        } else {
        	DialogManager2.getInstance().showAutoLogin(dialog.mContext, dialog.userName, dialog.password);
        }
	}
	
}
