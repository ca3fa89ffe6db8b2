/*
 * Handles the pre-order answer for PayLoadingDialog and ignores it once the payment was cancelled.
 * On code 1 it reports 1 to the payment caller and opens the pay center with the returned
 * pre-order info. This needs the dialog's context to be an Activity. Other codes close the pay
 * dialog, restore the floating window, toast an error and report 3.
 */
package com.yx116.layout.dialog;

import android.app.Activity;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.PreOrderInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.ActivityLauncher;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.manager.FloatWindowManager;
import com.yx116.layout.util.ToastUtils;

class PreOrderCallback implements ActionCallBack {
	final PayLoadingDialog owner;

	PreOrderCallback(PayLoadingDialog owner) {
		this.owner = owner;
		if (Boolean.FALSE)
			System.out.println(AntilazyLoad.class);
	}

	public void onActionResult(int code, Object object) {
		if (owner.cancelled) {
			return;
		}
		if (code == 1) {
			owner.resultCallback.onActionResult(1, null);
			ActivityLauncher.startPayCenter((Activity) owner.mContext, (PreOrderInfo) object);
		} else {
			DialogManager2.getInstance().closePayDialog();
			FloatWindowManager.getInstance().onResume(owner.mContext);
			ToastUtils.show(owner.mContext, "(Orbit)支付过程异常（下单失败）， 请稍后重试", Toast.LENGTH_SHORT);
			owner.resultCallback.onActionResult(3, null);
		}
	}
}
