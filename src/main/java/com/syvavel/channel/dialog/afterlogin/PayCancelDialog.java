/*
 * Confirms whether to abandon an unfinished payment. It reuses the generic yl_dialog_normal layout
 * and fills its title, message and two buttons with fixed text. Both buttons close the dialog
 * through DialogManager; only the confirm button also reports action code 1 with null data to the
 * callback, and a null callback is skipped.
 */
package com.syvavel.channel.dialog.afterlogin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvavel.channel.base.BaseNothingDialog;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.manager.DialogManager;
import com.syvavel.channel.resource.ReflectResource;

/**
 * @Description 退出支付弹框
 */

public class PayCancelDialog extends BaseNothingDialog implements
		View.OnClickListener {

	private ActionCallBack cancelCallBack;

	private TextView tvMsg, tvTitle;
	private Button tvOk, tvCancel;

	private View contentView;
	
	public PayCancelDialog(Context context, ActionCallBack callBack) {
		super(context);
		cancelCallBack = callBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = ReflectResource.getInstance(mContext).getLayoutView(
				"yl_dialog_normal");
		// Views are found inside contentView directly, so wiring them before setContentView works.
		initView();
		initListener();
		setContentView(contentView);
	}

	private void initView() {
		tvTitle = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "title");
		tvMsg = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "message");
		// The confirm-exit button is the layout's negativeButton and the continue-paying button is
		// its positiveButton; keep these pairs matched if the layout changes.
		tvOk = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "negativeButton");
		tvCancel = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "positiveButton");

		tvTitle.setText("退出支付");
		tvMsg.setText("交易未完成，是否结束支付?");
		tvOk.setText("确定退出");
		tvCancel.setText("继续支付");
	}

	private void initListener() {
		tvOk.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == tvOk.getId()) {
			DialogManager.getInstance().closePayCancelDialog();
			// The dialog is closed before the callback runs.
			if (cancelCallBack != null) {
				cancelCallBack.onActionResult(1, null);
			}
		} else if (id == tvCancel.getId()) {
			DialogManager.getInstance().closePayCancelDialog();
		}
	}

}
