/*
 * Receives the SwitchLoginRequest result started by SwitchLoginHandler and updates its
 * LoggingInDialog. On failure it returns to the auto-login screen with the same name and password;
 * on success it hides the progress layout and shows the nickname.
 */
package com.yx116.layout.dialog.account;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.UserInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.DialogManager2;

class SwitchLoginCallback implements ActionCallBack {
	
	final SwitchLoginHandler handler;

	SwitchLoginCallback(SwitchLoginHandler switchLoginHandler) {
		handler = switchLoginHandler;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int code, Object result) {
		if (code != 1) {
			DialogManager2.getInstance().hideLoading();
			DialogManager2.getInstance().showAutoLogin(handler.dialog.mContext, handler.dialog.userName, handler.dialog.password);
		} else {
			handler.dialog.loggingLayout.setVisibility(View.GONE);
			handler.dialog.successLayout.setVisibility(View.VISIBLE);
			// Code 1 is the only success case, and its result must be a UserInfo or the cast
			// throws.
			UserInfo userInfo = (UserInfo) result;
			handler.dialog.nicknameText.setText(userInfo.getUserName());
		}
	}
}
