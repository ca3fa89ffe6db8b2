/*
 * Full-screen, non-cancellable progress view shown while a login is pending. It greets the user by
 * name, runs a loading animation, and offers a switch link whose click action comes from the
 * caller. The DLLoginSwitch.ini asset decides whether that link is visible.
 */
package com.syvavel.channel.dialog.beforelogin;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvavel.channel.base.BaseFullScreenDialog;
import com.syvavel.channel.resource.ReflectResource;
import com.syvavel.channel.util.LogUtil;

import java.io.InputStream;
import java.util.Properties;

/**
 * @Description 登录中进度弹框
 */

public class LoginingDialog extends BaseFullScreenDialog {

	private View contentView;
	private TextView tvMessage, tvSwitch;
	private ImageView mImageLoading;
	private String userName;
	private View.OnClickListener mClickListener;

	public LoginingDialog(Context context, String userName,
                          View.OnClickListener mClickListener) {
		super(context);
		// Neither back nor outside taps close it, so the caller's switch listener or other code
		// must.
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		this.mClickListener = mClickListener;
		this.userName = userName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = ReflectResource.getInstance(mContext).getLayoutView(
				"yl_dialog_logining");
		setContentView(contentView);
		initView();
	}

	private void initView() {
		tvMessage = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "message_textview");
		tvSwitch = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "switch_textview");
		mImageLoading = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loading_img");
		AnimationDrawable anim = (AnimationDrawable) mImageLoading.getBackground();
		anim.start();
		// Defaults to showing the link: a missing file, a read error or a missing LoginSwitch key
		// all end in the catch with this value unchanged.
		boolean isShowLoginSwitch = true;
		try {
			Properties properties = new Properties();
			InputStream fis = mContext.getResources().getAssets().open("DLLoginSwitch.ini");
			try {
				properties.load(fis);
			} finally {
				fis.close();
			}
			// parseBoolean returns true only for the text true, in any case, so any other value,
			// such as yes, hides the link.
			isShowLoginSwitch = Boolean.parseBoolean(properties.get("LoginSwitch").toString());
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}
		if (!isShowLoginSwitch) {
			tvSwitch.setVisibility(View.GONE);
		}
		tvMessage.setText(userName + "，登陆中...");
		// The listener is attached even when the link is hidden.
		tvSwitch.setOnClickListener(mClickListener);
	}
}
