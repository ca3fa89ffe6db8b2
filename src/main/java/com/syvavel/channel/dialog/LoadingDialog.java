/*
 * Shows a small centered loading box with a looping frame animation and a hint text, its layout
 * and widgets looked up by name through ReflectResource. setMessage can be called before or after
 * onCreate: the text is kept in mMessage and copied into the hint view once initView finds it.
 * show sizes the window to a fixed 260 by 80 dp after the base class has shown it.
 */
package com.syvavel.channel.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvavel.channel.base.BaseNothingDialog;
import com.syvavel.channel.resource.ReflectResource;
import com.syvavel.channel.util.ScreenUtil;

/**
 * @Description 加载框
 */

public class LoadingDialog extends BaseNothingDialog {
	private View contentView;

	private ImageView mImageLoading;
	private TextView mTvHint;
	private CharSequence mMessage;
	private Context mContext;

	/**
	 * Window size in dp, converted to pixels for the current screen in show.
	 */
	private final int DEFAULT_WIDTH = 260;
	private final int DEFAULT_HEIGHT = 80;

	public LoadingDialog(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = ReflectResource.getInstance(mContext).getLayoutView(
				"yl_dialog_loading");
		setContentView(contentView);

		initView();

		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}

	private void initView() {
		mTvHint = (TextView) ReflectResource.getInstance(mContext).getWidgetView(
				contentView, "loading_tv_hint");

		// Applies a message set before the view existed; if none was set, the layout's own hint
		// text stays.
		if (mMessage != null) {
			mTvHint.setText(mMessage);
		}

		mImageLoading = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(
				contentView, "loading_img");

		// The background of loading_img must be an AnimationDrawable, since it is cast and started
		// directly.
		AnimationDrawable anim = (AnimationDrawable) mImageLoading.getBackground();
		anim.start();
	}

	@Override
	public void setMessage(CharSequence message) {
		// Kept for onCreate while the dialog has not been shown yet.
		mMessage = message;
		if (mTvHint != null) {
			mTvHint.setText(message);
		}
	}

	public void setMessage(int resId) {
		setMessage(mContext.getText(resId));
	}

	@Override
	public void show() {
		// Attributes are set after super.show, so they override the size the window got when it
		// was shown.
		super.show();
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = ScreenUtil.dip2px(mContext, DEFAULT_WIDTH);
		params.height = ScreenUtil.dip2px(mContext, DEFAULT_HEIGHT);
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}
}
