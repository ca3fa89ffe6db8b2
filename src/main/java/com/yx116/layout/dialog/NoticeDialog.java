/*
 * Shows a notice page in a WebView sized to a share of the screen. onCreate picks a
 * Samsung-specific layout or the default one and makes the dialog closable by back and outside
 * taps. It then finds the views, configures the WebView and wires listeners. Back, outside taps
 * and the close button all go through dismissNotice, which tells AccountCleaner the notice was
 * closed. The close button also asks the dialog manager to dismiss the notice dialog. Link clicks
 * inside the page are routed through NoticeWebViewClient.
 */
package com.yx116.layout.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseDialog3;
import com.yx116.layout.manager.AccountCleaner;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.util.DensityUtils;
import com.yx116.layout.util.DeviceUtil;
import com.yx116.layout.util.WebViewConfig;

public class NoticeDialog extends BaseDialog3 implements DialogInterface.OnCancelListener, View.OnClickListener {
	private View contentView;
	
	private ImageView closeButton;
	
	/**
	 * Package-visible so NoticeWebViewClient can load in-page links back into it.
	 */
	WebView mWebView;
	private String noticeUrl;
	
	private void dismissNotice() {
		AccountCleaner.getInstance().onNoticeClosed(mContext);
	}

	private void initListener() {
		closeButton.setOnClickListener(this);
		setOnCancelListener(this);
	}

	private void initView() {
		closeButton = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "cancel");
		mWebView = (WebView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "webview_notice");
		WebViewConfig.configure(mWebView.getSettings());
		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.loadUrl(noticeUrl);
		// onCreate loads the notice URL again after this method returns, by which time this client
		// is in place.
		mWebView.setWebViewClient(new NoticeWebViewClient(this));
	}

	public void onCancel(DialogInterface dialog) {
		dismissNotice();
	}

	public void onClick(View view) {
		dismissNotice();
		DialogManager2.getInstance().dismissNoticeDialog();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (DeviceUtil.isSamsung()) {
			contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_notice_samsung");
		} else {
			contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_notice");
		}
		setContentView(contentView);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		initView();
		initListener();
		mWebView.loadUrl(noticeUrl);
	}

	public void show() {
		super.show();
		// Sizing happens after super.show() so the window exists. Landscape takes 80% of each
		// side, while portrait takes 95% of the width and half the height. For example, a
		// 1080x1920 portrait display gives 1026x960.
		Display d = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		if (DensityUtils.isLandscape(mContext)) {
			p.height = (int) (d.getHeight() * 0.80D);
			p.width = (int) (d.getWidth() * 0.80D);
		} else {
			p.height = (int) (d.getHeight() * 0.50D);
			p.width = (int) (d.getWidth() * 0.95D);
		}
		p.alpha = 1.0F;
		p.dimAmount = 0.5F;
		getWindow().setAttributes(p);
	}

	public NoticeDialog(Context context, String url) {
		super(context);
		if (Boolean.FALSE)
			System.out.println(AntilazyLoad.class);
		noticeUrl = url;
	}
}
