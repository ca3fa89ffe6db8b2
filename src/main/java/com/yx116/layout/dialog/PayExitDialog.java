/*
 * Asks whether to abandon a payment, using the shared normal layout with fixed title and button
 * texts. The message depends on simpleMode. The three-argument constructor sets it and shows a
 * shorter question, while the two-argument one shows a message that mentions the unfinished
 * transaction. Confirming exit dismisses the dialog through the manager, then reports code 1 to
 * the callback if one was given; continuing only dismisses.
 */
package com.yx116.layout.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseDialog3;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.DialogManager2;

public class PayExitDialog extends BaseDialog3 implements View.OnClickListener {
	private View contentView;
	private ActionCallBack exitCallback;
	private TextView cancelButton;
	private TextView continueButton;
	private TextView messageView;
	/**
	 * Read by initView during onCreate, so it must be set by the constructor before the dialog is
	 * created.
	 */
	private boolean simpleMode = false;
	private TextView titleView;

	private void initListener() {
		cancelButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
	}

	private void initView() {
		titleView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "title");
		messageView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "message");
		cancelButton = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "negativeButton");
		continueButton = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "positiveButton");
		if (simpleMode) {
			titleView.setText("退出支付");
			messageView.setText("是否结束支付?");
			cancelButton.setText("确定退出");
			continueButton.setText("继续支付");
		} else {
			titleView.setText("退出支付");
			messageView.setText("交易未完成，是否结束支付?");
			cancelButton.setText("确定退出");
			continueButton.setText("继续支付");
		}
	}

	public void onClick(View view) {
		int vid = view.getId();
		// The exit is reported with code 1 and a null payload, after the dialog has been
		// dismissed.
		if (vid == cancelButton.getId()) {
			DialogManager2.getInstance().dismissPayExitDialog();
			if (exitCallback != null) {
				exitCallback.onActionResult(1, null);
			}
		} else if (vid == continueButton.getId()) {
			DialogManager2.getInstance().dismissPayExitDialog();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_normal");
		// Views are looked up before setContentView; this works because the lookups search the
		// inflated contentView itself, not the window.
		initView();
		initListener();
		setContentView(contentView);
	}

	public PayExitDialog(Context context, ActionCallBack callback) {
		super(context);
		if (Boolean.FALSE)
			System.out.println(AntilazyLoad.class);
		simpleMode = false;
		exitCallback = callback;
		simpleMode = false;
	}

	public PayExitDialog(Context context, ActionCallBack callback, boolean style) {
		super(context);
		if (Boolean.FALSE)
			System.out.println(AntilazyLoad.class);
		simpleMode = false;
		exitCallback = callback;
		simpleMode = true;
	}
}
