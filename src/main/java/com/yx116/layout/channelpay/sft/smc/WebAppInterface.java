/*
 * Bridge object that the activity registers on its WebView as expressSmcApp, so page script can
 * call its annotated methods. getBaseUrl and isTestMode answer straight from configUtil. The other
 * working methods turn each call into a Message on the activity's handler, so the activity's
 * reaction runs on the handler's thread, not on the thread the bridge is called on.
 */
package com.yx116.layout.channelpay.sft.smc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.pudding.log.Logger;
import com.yx116.layout.channelpay.sft.smc.utils.ConfigUtil;
import com.yx116.layout.channelpay.sft.smc.utils.Constants;

/* 暴露给网页javascript调用的接口 */
public class WebAppInterface {
	
	private Handler handler;
	private ConfigUtil configUtil;
	
	public WebAppInterface(Context c, Handler handler, ConfigUtil configUtil, StringBuffer logStrBuffer) {
		this.handler = handler;
		this.configUtil = configUtil;
	}	
	
	/* 必须加@JavascriptInterface这个annotation */
	@JavascriptInterface
	public void testlog(String msg){
		Logger.d("ExpressSmcClient$GenPluginActivity  " + msg);
	}
	
	@JavascriptInterface
	public void exitSmcClient(){
	}

	@JavascriptInterface
	public void receiptOrderFinish(){
		
	}
	
	/**
	 * Page script calls this once it has loaded; the activity then enters the page as soon as the
	 * order receipt is also done.
	 */
	@JavascriptInterface
	public void loadWebViewFinish(){
		Message message = new Message();
		// what is send message Identification
		message.what = Constants.LOAD_WEBVIEW_FINISH;
		// Posting hands the work to the handler's thread; bridge calls arrive on a WebView
		// background thread.
		handler.sendMessage(message);
	}
	
	@JavascriptInterface
	public void close(String returnValue){
		//退出
		Message message = new Message();
		message.what = Constants.EXIT_SMC_CLIENT;
		// returnValue becomes the text the activity returns to its caller through finish, and it
		// must be non-null for the handler's toString.
		message.obj = returnValue;
		handler.sendMessage(message);
	}
	
	@JavascriptInterface
	public String getBaseUrl() {
		// Gives the page the same server base URL that the activity posts orders and logs to.
		return configUtil.getSmcServerUrl();
	}

	@JavascriptInterface
	public boolean isTestMode(){
		return configUtil.isDebug();
	}
	

	@JavascriptInterface
	public void pushLog(String logStr){
		Message message = new Message();
		message.what = Constants.PUSH_LOG;
		message.obj = logStr;
		handler.sendMessage(message);
	}

	/**
	 * 跳转钱包返回时执行
	 */
	@JavascriptInterface
	public void reLoadWebView() {
		// Asks the activity to reload the page and, once both ready flags are set, call
		// goBackToDefault instead of the normal data call.
		Logger.d("ExpressSmcClient$GenPluginActivity reLoadWebView()");
		Message message = new Message();
		// what is send message Identification
		message.what = Constants.RE_LOAD_WEB_VIEW;
		handler.sendMessage(message);
	}

	/**
	 * 网页调用此方法，返回errCode、errMessage
	 * @param errCode
	 * @param errMessage
	 */
	@JavascriptInterface
	public void gotoWalletResult(String errCode, String errMessage) {
		Logger.d("ExpressSmcClient$GenPluginActivity   --->>> errCode = " + errCode + ",errMessage = " + errMessage);
		// Both codes go in a Bundle because a Message obj holds one object; the activity puts them
		// into the receipt JSON as returnCode and message and calls goToWalletResult after
		// reloading.
		Message message = new Message();
		// what is send message Identification
		message.what = Constants.GOTO_WALLET_RESULT;
		Bundle bundle = new Bundle();
		bundle.putString("errCode", errCode);
		bundle.putString("errMessage", errMessage);
		message.obj = bundle;
		handler.sendMessage(message);
	}
	
}
