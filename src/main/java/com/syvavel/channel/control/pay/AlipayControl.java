/*
 * Runs an Alipay payment from server-provided order fields. performPay builds a quoted key=value
 * order string and hands it to the Alipay SDK on a worker thread. The SDK's result string is
 * posted back through mHandler, which pulls out the resultStatus value and reports it to the
 * ActionCallBack with code 1.
 */
package com.syvavel.channel.control.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.syvavel.channel.base.BaseControl;
import com.syvavel.channel.bean.response.pay.AliPayParamsResponse;
import com.syvavel.channel.callback.function.ActionCallBack;

public class AlipayControl extends BaseControl {
	private AliPayParamsResponse mAliPayParamsResponse;
	private ActionCallBack mActionCallBack;

	public AlipayControl(Context mContext, AliPayParamsResponse aliPayParamsResponse, ActionCallBack mActionCallBack) {
		super(mContext);
		this.mAliPayParamsResponse = aliPayParamsResponse;
		this.mActionCallBack = mActionCallBack;
	}

	/**
	 * PayTask.pay blocks until the payment flow ends, so it runs on a new thread. mContext must be
	 * an Activity, or the cast fails on that thread.
	 */
	public void performPay() {
		final String payParams = getPayParams();
		Thread thread = new Thread() {
			@Override
			public void run() {
				PayTask alipay = new PayTask((Activity) mContext);
				String result = alipay.pay(payParams, true);
				// The result goes through mHandler so the callback runs on the thread whose Looper
				// the handler was bound to.
				Message message = new Message();
				message.obj = result;
				mHandler.sendMessage(message);
			}
		};
		thread.start();
	}

	/**
	 * Each field is wrapped in double quotes and joined with &, and a null field is appended as
	 * the text null. sign and sign_type come last, after the fixed service and payment_type
	 * values.
	 */
	private String getPayParams() {
		String orderInfo = "partner=" + "\"" + mAliPayParamsResponse.getPartner() + "\"";
		orderInfo += "&";
		orderInfo += "total_fee=" + "\"" + mAliPayParamsResponse.getTotal_fee() + "\"";
		orderInfo += "&";
		orderInfo += "notify_url=" + "\"" + mAliPayParamsResponse.getNotify_url() + "\"";
		orderInfo += "&";
		orderInfo += "seller_id=" + "\"" + mAliPayParamsResponse.getSeller_id() + "\"";
		orderInfo += "&";
		orderInfo += "out_trade_no=" + "\"" + mAliPayParamsResponse.getOut_trade_no() + "\"";
		orderInfo += "&";
		orderInfo += "subject=" + "\"" + mAliPayParamsResponse.getSubject() + "\"";
		orderInfo += "&";
		orderInfo += "body=" + "\"" + mAliPayParamsResponse.getBody() + "\"";
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=" + "\"" + mAliPayParamsResponse.get_input_charset() + "\"";
		orderInfo += "&sign=\"" + mAliPayParamsResponse.getSign() + "\"&sign_type=\"" + mAliPayParamsResponse.getSign_type() + "\"";
		return orderInfo;
	}

	/**
	 * This field is created when the object is constructed, so the handler binds to that thread's
	 * Looper; construct this class on a thread that has one.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			String payResult = (String) message.obj;
			String resultStatus = "";
			try {
				// If payResult is null or cannot be parsed, the exception is caught and
				// resultStatus stays empty, so code 1 is still sent with an empty string.
				String[] resultParams = payResult.split(";");
				for (String resultParam : resultParams) {
					if (resultParam.startsWith("resultStatus")) {
						resultStatus = gatValue(resultParam, "resultStatus");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (resultStatus == null) {
				if (mActionCallBack != null) {
					mActionCallBack.onActionResult(6, null);
				}
			} else {
				if (mActionCallBack != null) {
					mActionCallBack.onActionResult(1, resultStatus.trim());
				}
			}
		}
	};

	/**
	 * Returns the text between key={ and the first } in content; for example, resultStatus={42}
	 * with key resultStatus gives 42. A missing } throws, which the try block in handleMessage
	 * catches.
	 */
	private String gatValue(String content, String key) {
		String prefix = key + "={";
		return content.substring(content.indexOf(prefix) + prefix.length(), content.indexOf("}"));
	}

}
