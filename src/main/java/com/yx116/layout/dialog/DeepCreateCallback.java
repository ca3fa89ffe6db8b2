/*
 * Handles the aggregate order-creation answer for PayLoadingDialog. It hides the loading indicator
 * first, then drops the answer if the user has already cancelled. On code 1 it stores the returned
 * order id and the session user name in the dialog's order and moves on to the pre-order request.
 * Any other code shows an error toast and reports 3 to the payment caller.
 */
package com.yx116.layout.dialog;

import android.text.TextUtils;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.syvavel.channel.bean.response.DeepCreateResponse;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.util.ToastUtils;

class DeepCreateCallback implements ActionCallBack {
	final PayLoadingDialog owner;

	DeepCreateCallback(PayLoadingDialog owner) {
		this.owner = owner;
		if (Boolean.FALSE)
			System.out.println(AntilazyLoad.class);
	}

	public void onActionResult(int code, Object object) {
		DialogManager2.getInstance().hideLoading();
		if (owner.cancelled) {
			return;
		}
		if (code == 1) {
			DeepCreateResponse response = (DeepCreateResponse) object;
			owner.orderInfo.setOrder(response.getOrderid());
			owner.orderInfo.setUserName(UserSession.getUserInfo().getUserName());
			owner.startPreOrder();
		} else {
			// On failure the payload is read as an error message, and a null or empty one falls
			// back to a fixed toast text.
			String errorMsg = (String) object;
			if (TextUtils.isEmpty(errorMsg))
				ToastUtils.show(owner.mContext, "(Orbit)聚合下单异常，请稍后重试！", Toast.LENGTH_SHORT);
			else
				ToastUtils.show(owner.mContext, errorMsg, Toast.LENGTH_SHORT);
			owner.resultCallback.onActionResult(3, null);
		}
	}
}
