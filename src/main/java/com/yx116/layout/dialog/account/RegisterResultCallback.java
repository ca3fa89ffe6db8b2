/*
 * Result callback for a LoginDialog2 action. It always closes the login dialog first, then opens
 * the main panel only when the code is 1.
 */
package com.yx116.layout.dialog.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.DialogManager2;

class RegisterResultCallback implements ActionCallBack {
	
	final LoginDialog2 owner;
	
	RegisterResultCallback(LoginDialog2 loginDialog2) {
		owner = loginDialog2;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int code, Object result) {
		DialogManager2.getInstance().dismissLoginDialog();
		if (code == 1) {
			DialogManager2.getInstance().showMainPanel();
		}
	}
}
