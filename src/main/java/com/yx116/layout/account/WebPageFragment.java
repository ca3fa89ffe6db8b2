/*
 * Hosts a web page inside the user center: a title bar with a back button, and a WebView wrapped
 * in a SwipeRefreshLayout. onCreateView inflates the layout and then runs three steps in order.
 * initView finds and styles the views; initListener attaches the refresh listener, JsBridge as
 * "obj" and PageWebViewClient; initData loads the URL given to the constructor. The listeners need
 * the views, and the client must be set before the first load. The package-visible fields
 * mWebView, swipeRefreshLayout, Referer and reloadURL, and the handler, are state that those
 * helper classes read and write.
 */
package com.yx116.layout.account;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.yx116.layout.util.WebViewConfig;

import java.net.URL;

@SuppressLint("ValidFragment")
public class WebPageFragment extends Fragment implements View.OnClickListener {


    private ImageView backIcon;
    private TextView titleView;
    private RelativeLayout titleBarLayout;
    WebView mWebView;
    SwipeRefreshLayout swipeRefreshLayout;
    private View mContentView;
    private String url;
    String Referer;
    String reloadURL;

    /**
     * The page URL comes in as a constructor argument, which is why the ValidFragment lint check
     * is suppressed on the class.
     */
    public WebPageFragment(String url) {
        this.url = url;
    }


    /**
     * JsBridge posts message 2 here, so the reload runs through ReloadHandler instead of directly
     * inside the JavaScript interface call.
     */
    protected Handler handler = new ReloadHandler(this);

    private void initView() {
        backIcon = (ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "iv_account_main_cz_back");
        titleView = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "tv_account_main_cz_title");
        titleBarLayout = (RelativeLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "rlay_account_main_cz_titlebody");
        mWebView = (WebView) ReflectResource.getInstance(getContext()).getWidgetView(mContentView, "wb_account_main_cz_web");
        swipeRefreshLayout = (SwipeRefreshLayout) ReflectResource.getInstance(getContext()).getWidgetView(mContentView, "srlay_account_main_cz_swipe");

        backIcon.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_user_center_back"));
        titleBarLayout.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_user_center_title"));
        backIcon.setImageDrawable(ReflectResource.getInstance(getContext()).getDrawable("ic_back"));
        WebViewConfig.configure(mWebView.getSettings());
    }


    private void initListener() {
        backIcon.setOnClickListener(this);
        swipeRefreshLayout.setColorSchemeColors(ReflectResource.getInstance(getActivity()).getColor("yellow_FFCD16"));
        swipeRefreshLayout.setOnRefreshListener(new ReloadRefreshListener(this));

        mWebView.addJavascriptInterface(new JsBridge(this), "obj");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new PageWebViewClient(this));
    }

    private void initData() {
        mWebView.loadUrl(url);
    }


    /**
     * Matches Alipay app-launch URLs case-insensitively. It matches on any version when
     * platformapi/startapp appears as is, for example PLATFORMAPI/StartApp?x. Above API 23 it also
     * matches when both words appear anywhere in the URL.
     */
    final boolean isAlipayStartApp(String url) {
        return url.toLowerCase().contains("platformapi/startapp")
                || (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.toLowerCase().contains("platformapi")
                && url.toLowerCase().contains("startapp"));
    }

    public String getHostName(String url) {
        String hostName = url;
        try {
            URL address = new URL(url);
            String host = address.getHost();
            int p = url.indexOf("://");
            String protocol = null;
            if (p != -1) {
                protocol = url.substring(0, p + 3);
            }
            hostName = protocol + host;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hostName;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == backIcon.getId()) {
            ((UserCenter$TransPluginActivity) getActivity()).goChildFragmentBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = ReflectResource.getInstance(getActivity()).getLayoutView("yl_fragment_cz");


        initView();
        initListener();
        initData();

        return mContentView;
    }


}
