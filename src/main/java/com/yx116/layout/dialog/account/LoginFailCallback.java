/*
 * Result callback for a LoginDialog2 action. It always hides the loading view, and for any code
 * other than 1 it reopens the login dialog in the owner's context.
 */
package com.yx116.layout.dialog.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.DialogManager2;

class LoginFailCallback implements ActionCallBack {

	final LoginDialog2 owner;

	LoginFailCallback(LoginDialog2 loginDialog2) {
		owner = loginDialog2;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int code, Object result) {
		DialogManager2.getInstance().hideLoading();
		if (code != 1) {
			DialogManager2.getInstance().showLogin(owner.context);
		}
	}

}
