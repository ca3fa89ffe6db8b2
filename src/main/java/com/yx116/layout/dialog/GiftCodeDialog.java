/*
 * Shows a gift code with a copy button that puts the code on the clipboard and toasts a success
 * message. onCreate inflates the layout and gives it a background, and initView then finds and
 * styles the body, code text and copy button. initListener wires the button, and initData writes
 * the code. Each step reads views the one before it looked up, so the order must stay. The dialog
 * closes with back or a tap outside it.
 */
package com.yx116.layout.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseDialog3;
import com.yx116.layout.util.ToastUtils;

public class GiftCodeDialog extends BaseDialog3 implements View.OnClickListener {
	private TextView codeView;
	private TextView copyButton;
	private View mContentView;
	private String giftCode;
	private RelativeLayout giftBody;

	private void initData() {
		// Concatenating with an empty string turns a null code into the text "null" instead of
		// passing null to setText.
		codeView.setText(giftCode + "");
	}

	private void initListener() {
		copyButton.setOnClickListener(this);
	}

	private void initView() {
		giftBody = (RelativeLayout) ReflectResource.getInstance(getContext()).getWidgetView(mContentView,
				"rlay_gift_main_get_getbody");
		codeView = (TextView) ReflectResource.getInstance(getContext()).getWidgetView(mContentView,
				"et_gift_main_get_code");
		copyButton = (TextView) ReflectResource.getInstance(getContext()).getWidgetView(mContentView,
				"tv_gift_main_get_copy");
		giftBody.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable(
				"view_bg_radius_solid_ffffff_stroke_c2c2c2"));
		copyButton.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable(
				"background_login_button_nomal"));
	}

	public void onClick(View v) {
		int vid = v.getId();
		if (vid == copyButton.getId()) {
			// The clipboard service returns android.content.ClipboardManager, which extends the
			// android.text class cast to here.
			ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(giftCode);
			ToastUtils.show("复制成功!", getContext());
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_gift_get");
		// The background is set on the inflated view before it becomes the dialog's content.
		mContentView.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_default"));
		setContentView(mContentView);
		initView();
		initListener();
		initData();
	}

	public GiftCodeDialog(Context context, String giftCode) {
		super(context);
		if (Boolean.FALSE)
			System.out.println(AntilazyLoad.class);
		this.giftCode = giftCode;
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}
}
