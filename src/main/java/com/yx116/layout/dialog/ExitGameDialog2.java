/*
 * Exit-confirmation dialog that also shows an advert. onCreate inflates the layout, wires the four
 * clickable views to this class, then requests the advert list, which CarouselCallback writes back
 * into adLink and advertImage. Tapping exit tears down the SDK's session, windows, activities and
 * callbacks and ends the process. Cancel and close both just dismiss this dialog, and tapping the
 * advert opens adLink externally. Detaching from the window cancels the pending advert request.
 */
package com.yx116.layout.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseDialog3;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.image.ImageLoader;
import com.yx116.layout.image.LoadOrder;
import com.yx116.layout.manager.AccountCleaner;
import com.yx116.layout.manager.AccountListeners;
import com.yx116.layout.manager.ActivityRegistry;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.manager.FloatWindowManager;
import com.yx116.layout.manager.PointCallbackManager;
import com.yx116.layout.manager.UserCallbackManager;
import com.yx116.layout.request.AdvertTask;
import com.yx116.layout.data.UserSession;

public class ExitGameDialog2 extends BaseDialog3 implements View.OnClickListener {
	/**
	 * Built in onCreate and handed to the advert request; it writes the received link and image
	 * back into this dialog's package-visible fields.
	 */
	private ActionCallBack carouselCallback;
	private View contentView;
	ImageView advertImage;
	private AdvertTask carouselLoader;
	ImageLoader imageLoader;
	private ImageView closeButton;	

	private TextView cancelButton;
	private TextView exitButton;
	/**
	 * Target of an advert tap; starts at a fixed default and is replaced by the first carousel
	 * entry's link when the advert list arrives.
	 */
	String adLink;

	private void initCarouselCallback() {
		carouselCallback = new CarouselCallback(this);
	}

	private void initData() {
		adLink = "http://m.gamesite.example";
	}

	private void initListener() {
		exitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		advertImage.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	private void initView() {
		exitButton = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_exit");
		cancelButton = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_cancel");
		advertImage = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "img_advert");
		closeButton = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "iv_close");
	}

	/**
	 * Hands the URL to whichever activity handles ACTION_VIEW for it, started from the dialog's
	 * context.
	 */
	private void openUrl(String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		mContext.startActivity(intent);
	}

	public void onClick(View v) {
		int vid = v.getId();
		if (vid == exitButton.getId()) {
			// 退出游戏后，销毁所有runnable
			AccountCleaner.getInstance().cancelAll();
			// 移除悬浮窗
			FloatWindowManager.getInstance().removeAllViews();
			// Teardown order: pending account work and floating windows first, then activities,
			// then the session user and token, then callback registries, dialogs and finally the
			// process itself.
			ActivityRegistry.getInstance().finishAll();
			UserSession.setUserInfo(null);
			// 清空此token
			UserSession.setToken(null);
			// 清除回调函数
			PointCallbackManager.getInstance().reset();
			UserCallbackManager manager = UserCallbackManager.getInstance();
			manager.reset();
			// The exit callback is read and fired before AccountListeners.reset below, which would
			// otherwise clear it.
			if (AccountListeners.getInstance().getExitCallBack() != null) {
				AccountListeners.getInstance().getExitCallBack().onExit();
			}
			AccountListeners.getInstance().reset();
			DialogManager2.getInstance().dismissAllDialogs();
			Process.killProcess(Process.myPid());
			System.exit(0);
		} else if (vid == cancelButton.getId()) {
			DialogManager2.getInstance().dismissExitDialog();
		} else if (vid == advertImage.getId()) {
			//根据点击获取跳转页面
			openUrl(adLink);
		} else if (vid == closeButton.getId()) {
			DialogManager2.getInstance().dismissExitDialog();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_exit_game");
		setContentView(contentView);
		initData();
		initView();
		initListener();
		initCarouselCallback();
		// The loader must exist before the advert request starts, because CarouselCallback uses it
		// as soon as the list arrives.
		imageLoader = ImageLoader.getInstance(3, LoadOrder.LIFO);
		carouselLoader = new AdvertTask(mContext);
		carouselLoader.loadAdvert("0", carouselCallback);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The null check covers a detach before onCreate created the loader.
		if (carouselLoader != null) {
			carouselLoader.cancelTask();
		}
	}

	public ExitGameDialog2(Context context) {
		super(context);
		if (Boolean.FALSE)
			System.out.println(AntilazyLoad.class);
		adLink = "http://m.gamesite.example";
		setCancelable(true);
	}
}
