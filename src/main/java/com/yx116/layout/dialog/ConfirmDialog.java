/*
 * Shows a two-button prompt asking the user to confirm switching account, built from the shared
 * "yl_dialog_normal" layout. The caller's listener goes on the positive button, and the negative
 * button closes the switch-account dialog through the dialog manager. onCreate must set the layout
 * before initView looks up widgets. initView must run before initListener, because the buttons are
 * null until it does.
 */
package com.yx116.layout.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseDialog3;

public class ConfirmDialog extends BaseDialog3 {
	private View contentView;
	private TextView messageView;
	private TextView titleView;
	private Context mContext;
	private TextView negativeButton;
	private TextView positiveButton;
	private View.OnClickListener confirmListener;

	private void initListener() {
		negativeButton.setOnClickListener(new ConfirmDialogCancelListener(this));
		// Nothing in this class dismisses the dialog on confirm; the listener passed to the
		// constructor decides what follows.
		positiveButton.setOnClickListener(confirmListener);
	}

	private void initView() {
		titleView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "title");
		messageView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "message");
		negativeButton = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "negativeButton");
		positiveButton = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "positiveButton");
		titleView.setText("温馨提示");
		messageView.setText("确定切换账号？");
		positiveButton.setText("确定");
		negativeButton.setText("取消");
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_normal");
		setContentView(contentView);
		initView();
		initListener();
	}

	public ConfirmDialog(Context context, View.OnClickListener listener) {
		super(context);
		if (Boolean.FALSE)
			System.out.println(AntilazyLoad.class);
		mContext = context;
		confirmListener = listener;
	}
}
