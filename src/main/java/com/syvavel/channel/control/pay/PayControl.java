/*
 * Drives a payment in two steps. GetPayParamsControl fetches the order parameters,
 * getPayParamsCallBack maps its result code to a handler, and on success the parameters go to
 * AlipayControl. Only pay method 1 is handled; any other method shows a toast. The caller's
 * ActionCallBack hears 5 for a voucher success, 6 for failure, 3 for cancel, and otherwise
 * whatever AlipayControl reports.
 */
package com.syvavel.channel.control.pay;

import android.content.Context;

import com.syvavel.channel.base.BaseControl;
import com.syvavel.channel.bean.PayInfoWrapper;
import com.syvavel.channel.bean.response.pay.AliPayParamsResponse;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.manager.DialogManager;
import com.syvavel.channel.util.ToastUtil;

public class PayControl extends BaseControl {
	private PayInfoWrapper mPayInfoWrapper;
	private ActionCallBack mActionCallBack;
	private GetPayParamsControl mGetPayParamsControl;
	/**
	 * Codes from the fetch are 4 for voucher success, 5 for parameters received, 6 for failure and
	 * 3 for cancel; any other code is ignored.
	 */
	private ActionCallBack getPayParamsCallBack = new ActionCallBack() {

		@Override
		public void onActionResult(int actionCode, Object data) {
			if (actionCode == 4) {
				voucherPaySuccess();
			} else if (actionCode == 5) {
				paySuccess(data);
			} else if (actionCode == 6) {
				payFail(data);
			} else if (actionCode == 3) {
				payCancel(data);
			}
		}

	};

	public PayControl(Context mContext) {
		super(mContext);
	}
	
	public void pay(PayInfoWrapper mPayInfoWrapper, ActionCallBack mActionCallBack) {
		this.mPayInfoWrapper = mPayInfoWrapper;
		this.mActionCallBack = mActionCallBack;
		// Cancels a fetch still running from an earlier call before starting a new one.
		cancelTask();
		// pay method 1 is Alipay
		if (mPayInfoWrapper.getPayMethod() == 1) {
			Class<?> classes = AliPayParamsResponse.class;
			mGetPayParamsControl = new GetPayParamsControl(mContext);
			mGetPayParamsControl.getPayParams(mPayInfoWrapper, classes, getPayParamsCallBack);
		} else {
			DialogManager.getInstance().closeLoadingDialog();
			ToastUtil.showToast("当前充值方式未开通，请尝试其他充值方式", mContext);
		}
	}
	
	private void voucherPaySuccess(){
		if(mActionCallBack != null){
			mActionCallBack.onActionResult(5, null);
		}
	}
	
	private void paySuccess(Object data) {
		if (mPayInfoWrapper.getPayMethod() == 1) {
			DialogManager.getInstance().closeLoadingDialog();
			// Relies on code 5 carrying the AliPayParamsResponse parsed from the class passed in
			// pay.
			AliPayParamsResponse payParamsResponse = (AliPayParamsResponse) data;
			payToAlipay(payParamsResponse);
		} else {
			payFail("支付失败");
		}
	}
	
	private void payFail(Object data) {
		if (data instanceof String) {
			ToastUtil.showToast((String) data, mContext);
		}
		if (mActionCallBack != null) {
			mActionCallBack.onActionResult(6, null);
		}
	}
	
	private void payCancel(Object data) {
		if (data instanceof String) {
			ToastUtil.showToast((String) data, mContext);
		}
		if (mActionCallBack != null) {
			mActionCallBack.onActionResult(3, null);
		}
	}

	private void payToAlipay(AliPayParamsResponse mAliPayParamsResponse) {
		AlipayControl mAlipayControl = new AlipayControl(mContext, mAliPayParamsResponse, new ActionCallBack() {

			@Override
			public void onActionResult(int actionCode, Object data) {
				// Forwards AlipayControl's code and data unchanged, so the caller gets code 1 with
				// the status text rather than a mapped code.
				mActionCallBack.onActionResult(actionCode, data);
			}
		});
		mAlipayControl.performPay();
	}

	public void cancelTask() {
		if (mGetPayParamsControl != null) {
			mGetPayParamsControl.cancelTask();
		}
	}
}
