/*
 * Web screen for card payment. It inflates its layout by resource name, loads the HTML string from
 * the launch intent into a WebView and exposes itself to page script. A result reported by the
 * page finishes this screen on the UI thread and goes to the pay-center screen, which is looked up
 * by class name in the activity registry. That screen must therefore still be registered when the
 * page reports.
 */
package com.yx116.layout.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.syvavel.channel.callback.function.ActionCallBack;
import com.pudding.resloader.ReflectResource;
import com.yx116.layout.base.BaseActivity2;
import com.yx116.layout.manager.ActivityRegistry;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.util.WebViewConfig;

/**
 * The pay server's card pay page (the "html" extra). The page ends the payment through its bridge
 * "cardPay": payOver("card_pay_success" | "card_pay_fail" | "card_pay_cancel"), which closes this
 * page and reports to the pay center; leaving with Back reports card_pay_cancel.
 */
public class CardPayWeb$GenPluginActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and the WebView are found by name at runtime through the resource loader, so
        // renaming either resource breaks this screen.
        View contentView = ReflectResource.getInstance(this).getLayoutView("yl_activity_msf_webview");
        setContentView(contentView);
        WebView webView = (WebView) ReflectResource.getInstance(this).getWidgetView(contentView, "mywebView");
        WebViewConfig.configure(webView.getSettings());
        // Registered before the page loads, so its script can reach the bridge from its first run.
        webView.addJavascriptInterface(this, "cardPay");
        // With a null base URL the HTML has no server origin, so relative links in it have nothing
        // to resolve against.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("html"), "text/html", "utf-8", null);
    }

    @JavascriptInterface
    public void payOver(final String result) {
        runOnUiThread(new Runnable() {
            public void run() {
                // finish only schedules the close, so the pay-center call right after it still
                // runs in the same pass.
                finish();
                ((PayCenter$DialogPluginActivity) ActivityRegistry.getInstance()
                        .getActivity(PayCenter$DialogPluginActivity.class.getName())).cardPayOver(result);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is never called. This screen closes only through payOver,
        // which runs when the dialog's callback fires, whatever code it receives.
        DialogManager2.getInstance().showExitPayDialog(this, new ActionCallBack() {
            public void onActionResult(int code, Object data) {
                payOver("card_pay_cancel");
            }
        });
    }
}
