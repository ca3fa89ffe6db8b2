/*
 * Shows a payment-ended notice with a single close button, which closes the dialog through
 * DialogManager. Whenever the dialog leaves the window, by that button or any other way, the
 * callback given at construction receives action code 1 with null data.
 */
package com.syvavel.channel.dialog.afterlogin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.syvavel.channel.base.BaseNothingDialog;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.manager.DialogManager;
import com.syvavel.channel.resource.ReflectResource;

/**
 * @Description 结束支付弹框
 */

public class CancelPayOverDialog extends BaseNothingDialog {

	private Button btCancel;

	private View contentView;

	private ActionCallBack mActionCallBack;

	public CancelPayOverDialog(Context context, ActionCallBack mActionCallBack) {
		super(context);
		this.mActionCallBack = mActionCallBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = ReflectResource.getInstance(mContext).getLayoutView(
				"yl_dialog_cancel_pay_over");
		setContentView(contentView);
		initView();
	}

	private void initView() {
		btCancel = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "alert_dialog_btn_close");

		btCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogManager.getInstance().closeCancelPayOverDialog();
			}
		});
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Called without a null check, so the constructor's callback must be non-null; it fires on
		// every detach, not only after the close button.
		mActionCallBack.onActionResult(1, null);
	}
}
