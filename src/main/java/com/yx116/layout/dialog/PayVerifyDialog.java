/*
 * Collects a real name and an identity-card number, sends them to AuthTask behind a loading
 * spinner, and on success swaps this dialog for the pay dialog with the same order and callback.
 * That callback therefore receives the final payment result, or 3 if the player backs out. Both
 * verification and leaving close the dialog through DialogManager2 rather than dismiss().
 */
package com.yx116.layout.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syvavel.channel.bean.PayOrderInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.pudding.resloader.ReflectResource;
import com.yx116.layout.base.BaseDialog3;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.manager.FloatWindowManager;
import com.yx116.layout.request.AuthTask;
import com.yx116.layout.util.ToastUtils;

/**
 * Before paying, a player with neither a bound phone nor real-name data verifies a real name and
 * identity card; the payment then starts again. Leaving answers 3 (cancelled).
 */
public class PayVerifyDialog extends BaseDialog3 implements View.OnClickListener, DialogInterface.OnCancelListener {
	private final PayOrderInfo orderInfo;
	private final ActionCallBack callBack;
	private View contentView;
	private EditText nameView;
	private EditText idCardView;

	public PayVerifyDialog(Context context, PayOrderInfo orderInfo, ActionCallBack callBack) {
		super(context);
		this.orderInfo = orderInfo;
		this.callBack = callBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_pay_verify");
		setContentView(contentView);
		nameView = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "et_real_name");
		idCardView = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "et_id_card");
		ReflectResource.getInstance(mContext).getWidgetView(contentView, "bt_verify").setOnClickListener(this);
		ReflectResource.getInstance(mContext).getWidgetView(contentView, "iv_back").setOnClickListener(this);
		setOnCancelListener(this);
	}

	@Override
	public void onClick(View view) {
		// The verify button is looked up again by name on every click; any other registered view,
		// here the back arrow, falls through to cancel().
		if (view != ReflectResource.getInstance(mContext).getWidgetView(contentView, "bt_verify")) {
			// cancel() fires onCancel because of setOnCancelListener in onCreate, so leaving by
			// the back arrow is reported as 3.
			cancel();
		} else if (TextUtils.isEmpty(nameView.getText()) || TextUtils.isEmpty(idCardView.getText())) {
			ToastUtils.show("请输入真实姓名和身份证号", mContext);
		} else {
			DialogManager2.getInstance().showLoading(mContext, "认证中...");
			// On code 1 the pay dialog opens with mContext cast to Activity, so this dialog must
			// be built with an Activity. On any other code the form stays open, showing the
			// server's text or a default failure message.
			new AuthTask(mContext).authenticate(new ActionCallBack() {
				public void onActionResult(int code, Object data) {
					DialogManager2.getInstance().hideLoading();
					if (code == 1) {
						DialogManager2.getInstance().dismissVerifyDialog();
						DialogManager2.getInstance().showPayDialog((Activity) mContext, orderInfo, callBack);
					} else {
						ToastUtils.show(TextUtils.isEmpty((String) data) ? "认证失败！" : (String) data, mContext);
					}
				}
			}, nameView.getText().toString(), idCardView.getText().toString());
		}
	}

	/**
	 * Any cancel path lands here; the floating window is resumed before the caller hears 3, and
	 * the dialog is closed through DialogManager2.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		DialogManager2.getInstance().dismissVerifyDialog();
		FloatWindowManager.getInstance().onResume(mContext);
		callBack.onActionResult(3, null);
	}
}
