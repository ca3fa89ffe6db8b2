/*
 * Handles the user info fetched when PayLoadingDialog starts, and decides whether the user must
 * verify before paying. A valid bound phone or complete real-name data (name and ID card) is
 * enough to continue. Continuing goes to aggregate order creation when ToggleConstants.deepChannel
 * is set, otherwise straight to the pre-order. With neither, the floating window and pay dialog
 * are removed and the verification dialog takes over with the same order and callback. A failed
 * fetch closes the pay dialog, restores the floating window and reports 3.
 */
package com.yx116.layout.dialog;

import android.text.TextUtils;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.UserInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.constant.ToggleConstants;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.manager.FloatWindowManager;
import com.yx116.layout.util.InputValidator;
import com.yx116.layout.util.ToastUtils;

class UserInfoCallback implements ActionCallBack {
	final PayLoadingDialog owner;

	UserInfoCallback(PayLoadingDialog owner) {
		this.owner = owner;
		if (Boolean.FALSE)
			System.out.println(AntilazyLoad.class);
	}

	public void onActionResult(int code, Object object) {
		if (code == 1) {
			UserInfo info = (UserInfo) object;
			boolean hasMobile = false;
			boolean hasRealnameInfo = false;
			// A phone counts only if it is non-empty and InputValidator.isPhoneNumber accepts it.
			if ((!TextUtils.isEmpty(info.getBindingPhone()) && InputValidator.isPhoneNumber(info.getBindingPhone()))) {
				hasMobile = true;
			}
			if (info.getVerifiedData() != null && !TextUtils.isEmpty(info.getVerifiedData().getRealName())
					&& !TextUtils.isEmpty(info.getVerifiedData().getIdentityCard())) {
				hasRealnameInfo = true;
			}
			// 既未绑定有效手机号也未实名认证时，先进入认证流程
			if (!hasMobile && !hasRealnameInfo) {
				FloatWindowManager.getInstance().removeAllViews();
				DialogManager2.getInstance().closePayDialog();
				DialogManager2.getInstance().showVerifyDialog(owner.mContext, owner.orderInfo, owner.resultCallback);
			} else {
				if (ToggleConstants.deepChannel) {
					owner.startDeepCreate();
				} else {
					owner.startPreOrder();
				}
			}
		} else {
			DialogManager2.getInstance().closePayDialog();
			FloatWindowManager.getInstance().onResume(owner.mContext);
			ToastUtils.show(owner.mContext, "(Orbit)支付过程异常（获取实名认证信息失败）， 请稍后重试", Toast.LENGTH_SHORT);
			owner.resultCallback.onActionResult(3, null);
		}
	}
}
