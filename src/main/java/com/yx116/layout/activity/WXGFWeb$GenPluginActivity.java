package com.yx116.layout.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.pudding.resloader.ReflectResource;
import com.yx116.layout.base.BaseActivity2;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.ActivityRegistry;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.util.WebViewConfig;

import java.net.URL;

public class WXGFWeb$GenPluginActivity extends BaseActivity2 {
    private View contentView;
    private LinearLayout layoutContent;
    WebView mWebView;
    private String url;
    String Referer;
    String reloadURL;
    boolean isPayed=false;
    private  void initView(){
        layoutContent  = (LinearLayout) ReflectResource.getInstance(this)
                .getWidgetView(contentView,"layout_msf_content");
        mWebView = (WebView) ReflectResource.getInstance(this)
                .getWidgetView(contentView,"mywebView");

        WebSettings settings=mWebView.getSettings();
        WebViewConfig.initSettings(settings);
        mWebView.addJavascriptInterface(new WXGFWeb$GenPluginActivity$InJavaScriptLoacalObj(this), "obj");
        mWebView.setWebViewClient(new WXGFWeb$GenPluginActivity$KeyBoardWebViewClient(this));
        mWebView.setWebChromeClient(new WXGFWeb$GenPluginActivity$MyWebChromeClient(this));
    }
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    mWebView.loadUrl(reloadURL);//此处为重新加载耶
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 返回链接的协议加主机名，解析失败时返回原链接
     */
    public String getHostName(String link) {
        try {
            String hostName = new URL(link).getHost();
            String baseUrl=null;
            int index = link.indexOf("://");
            if (index != -1) {
                baseUrl = link.substring(0, index + 3);
            }
            hostName=baseUrl+hostName;
            return hostName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return link;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ReflectResource.getInstance(this).getLayoutView("yl_activity_msf_webview");
        setContentView(contentView);
        url = getIntent().getStringExtra("html");
        Referer= getHostName(url);
        initView();
        mWebView.loadUrl(url);
    }

    /**
     * 点击返回按钮时的 监听方法（安卓自带），生成Dialog对话框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isIntercept = false;
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            DialogManager2.getInstance().showExitDialog(this, new ActionCallBack() {
                @Override
                public void onActionResult(int code, Object data) {
                    finish();
                    PayCenter$DialogPluginActivity activity=(PayCenter$DialogPluginActivity)ActivityRegistry.getInstance().getActivity(PayCenter$DialogPluginActivity.class.getName());
                    if(isPayed){
                        activity.wxgfPayOver("wxgfh5_paying");
                    }else {
                        activity.wxgfPayOver("wxgfh5_cancel");
                    }
                }
            });
            isIntercept = true;
        }
        return isIntercept;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.clearFormData();
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearView();
        layoutContent.removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
    }
}
