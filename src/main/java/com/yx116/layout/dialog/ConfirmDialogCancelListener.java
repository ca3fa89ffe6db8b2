/*
 * Handles the negative button of ConfirmDialog by asking the dialog manager to dismiss the
 * switch-account dialog; onClick does not read the held dialog reference.
 */
package com.yx116.layout.dialog;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.manager.DialogManager2;

class ConfirmDialogCancelListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	ConfirmDialogCancelListener(ConfirmDialog dialog) {
		this.dialog = dialog;
		if (Boolean.FALSE)
			System.out.println(AntilazyLoad.class);
	}

	public void onClick(View view) {
		DialogManager2.getInstance().dismissSwitchAccountDialog();
	}
}
