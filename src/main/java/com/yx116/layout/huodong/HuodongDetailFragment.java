/*
 * Shows one event page from a URL in a WebView inside a swipe-refresh layout. onCreateView
 * inflates the layout by resource name, finds the views and configures the WebView. It then wires
 * the back button, the refresh listener, the JavaScript bridge named obj and the two clients, and
 * only then loads the URL passed to the constructor. The bridge posts message 2 to handler, whose
 * DetailHandler loads the url field on the handler's thread. Pause, resume and destroy are
 * forwarded to the WebView.
 */
package com.yx116.layout.huodong;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.yx116.layout.util.WebViewConfig;

/**
 * 活动详情界面
 *
 */
@SuppressLint("ValidFragment")
public class HuodongDetailFragment extends Fragment implements View.OnClickListener {

	WebView mWebView;
	private ImageView backButton;
	private LinearLayout contentLayout;
	private View mContentView;
	private String initialUrl;
	/**
	 * Created in the constructor, so it is bound to the Looper of the thread that builds the
	 * fragment. JavaScript interface calls run off the UI thread and reach the WebView through it.
	 */
	protected Handler handler;
	SwipeRefreshLayout refreshLayout;

	String url;
	
	@SuppressLint("ValidFragment")
	public HuodongDetailFragment(String url) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		handler = new DetailHandler(this);
		this.initialUrl = url;
	}
	
	// 初始化监听
	private void initListener() {
		backButton.setOnClickListener(this);
		refreshLayout.setColorSchemeColors(ReflectResource.getInstance(getActivity()).getColor("yellow_FFCD16"));
		refreshLayout.setOnRefreshListener(new DetailRefreshListener(this));
		
		// WebViewClient负责处理渲染事件、请求事件，WebChromeClient负责处理显示事件
		mWebView.addJavascriptInterface(new DetailJsBridge(this), "obj");
		mWebView.setWebChromeClient(new DetailChromeClient(this));
		mWebView.setWebViewClient(new DetailWebViewClient(this));
		// Loading comes last so the clients and the obj bridge are already in place for the first
		// page.
		mWebView.loadUrl(initialUrl);
	}

	// 初始化视图
	private void initView() {
		backButton = (ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "img_back");
		mWebView = (WebView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "webview_huodong");
		contentLayout = (LinearLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "huodong_detail_layout_content");
		refreshLayout = (SwipeRefreshLayout) ReflectResource.getInstance(getContext()).getWidgetView(mContentView, "huodong_detail_swipe");

		WebSettings settings = mWebView.getSettings();
		WebViewConfig.configure(settings);

		mWebView.requestFocus();
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
	}


	@Override
	public void onClick(View v) {
		((UserCenter$TransPluginActivity)this.getActivity()).goChildFragmentBack();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContentView = ReflectResource.getInstance(getActivity()).getLayoutView("yl_fragment_huodong_detail");
		initView();
		initListener();
		return mContentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The WebView is cleared and detached from contentLayout before destroy, because it must
		// not be used after destroy is called.
		mWebView.clearFormData();
		mWebView.clearCache(true);
		mWebView.clearHistory();
		mWebView.clearView();
		contentLayout.removeView(mWebView);
		mWebView.removeAllViews();
		mWebView.destroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView's extra processing while the fragment is not resumed; onResume undoes
		// it.
		mWebView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mWebView.onResume();
	}
}
