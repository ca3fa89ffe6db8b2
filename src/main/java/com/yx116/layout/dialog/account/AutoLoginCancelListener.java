/*
 * Click handler for the switch-account button in the deep-channel flow. It halts the scheduled
 * login and any running request, hides loading, and picks the next screen from the dialog's
 * returnToLogin flag.
 */
package com.yx116.layout.dialog.account;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.request.LoginLoader;

import java.util.Timer;

class AutoLoginCancelListener implements View.OnClickListener {
	
	final LoggingInDialog dialog;
	final Timer timer;
	final LoginLoader loginRequest;

	AutoLoginCancelListener(LoggingInDialog loggingInDialog, Timer timer, LoginLoader loginLoader) {
		dialog = loggingInDialog;
		this.timer = timer;
		loginRequest = loginLoader;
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
        // the auto-login screen reopens with the stored credentials.
        if (dialog.returnToLogin) {
        	DialogManager2.getInstance().showLogin(dialog.mContext);
        } else {
        	DialogManager2.getInstance().showAutoLogin(dialog.mContext, dialog.userName, dialog.password);
        }
	}
	
}
