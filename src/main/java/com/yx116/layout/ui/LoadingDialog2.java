/*
 * Shows a small centered loading dialog with one message line, inflated by name from
 * yl_dialog_loading; the back key cancels it, but touches outside do not.
 */
package com.yx116.layout.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseDialog3;
import com.yx116.layout.util.DensityUtils;

public class LoadingDialog2 extends BaseDialog3{
	private Context mContext;
	private View contentView;
	private TextView loadingText;
	/**
	 * Sizes are in dp and are converted to pixels by DensityUtils.dip2px each time show runs.
	 */
	private final int dialogWidth = 260;
	private final int dialogHeight = 80;

	public LoadingDialog2(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mContext = context;
	}
	
	private void initView() {
		loadingText = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loading_tv_hint");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_loading");
		setContentView(contentView);
		
		initView();
		
		//设置是否可以按返回键取消dialog
		setCancelable(true);
		//设置点击Dialog外部不消失
		setCanceledOnTouchOutside(false);
	}


	
	
	@Override
	public void setMessage(CharSequence txt){
		// Before the dialog is created the text view is still null, so create() runs onCreate
		// first to find it; this lets a message be set before show.
		if (loadingText == null) {
			create();
		}
		loadingText.setText(txt);
	}
	
	@Override
	public void show() {
		super.show();
		// Set after super.show, so every show resets the window to 260 by 80 dp, centered.
		Window dialogWindow  = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = DensityUtils.dip2px(mContext, dialogWidth);
		lp.height = DensityUtils.dip2px(mContext, dialogHeight);
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
	}
}
