package com.yx116.layout.dialog;

import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.DialogManager2;

/**
 * The coin balance payment's end: paid (5) answers the pay center 1, anything else 0 (failed).
 */
class PayOverCallback implements ActionCallBack {
	final PayBalanceDialog owner;

	PayOverCallback(PayBalanceDialog owner) {
		this.owner = owner;
	}

	public void onActionResult(int code, Object object) {
		DialogManager2.getInstance().hideLoading();
		owner.payCallBack.onActionResult(code == 5 ? 1 : 0, null);
	}
}
