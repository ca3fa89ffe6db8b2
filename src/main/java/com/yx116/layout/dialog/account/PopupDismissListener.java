/*
 * Used by LoginDialog3.hideAccountPopup. The account popup is dismissed only when the hide
 * animation finishes, so it stays on screen while the animation plays.
 */
package com.yx116.layout.dialog.account;

import android.view.animation.Animation;

import com.ylwl.fixpatch.AntilazyLoad;

class PopupDismissListener implements Animation.AnimationListener {
	
	final LoginDialog3 dialog;

	PopupDismissListener(LoginDialog3 loginDialog3) {
		dialog = loginDialog3;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		dialog.accountPopup.dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
