package com.yx116.layout.dialog;

import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.manager.DialogManager2;

/**
 * The coin balance dialog's refresh: takes the player's coin balance from the user info just loaded
 * and shows the balances again.
 */
class RefreshCoinCallback implements ActionCallBack {
	final PayBalanceDialog owner;

	RefreshCoinCallback(PayBalanceDialog owner) {
		this.owner = owner;
	}

	public void onActionResult(int code, Object object) {
		DialogManager2.getInstance().hideLoading();
		if (code == 1) {
			UserInfo info = (UserInfo) object;
			owner.mPreOrderInfo.getCoinData().setCoinNum(Double.parseDouble(info.getCoinData().getCoin().getCoinNum()));
			owner.initData();
		}
	}
}
