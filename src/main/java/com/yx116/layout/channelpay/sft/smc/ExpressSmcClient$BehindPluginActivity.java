/*
 * Hosts a full-screen WebView page loaded from the plugin's assets while a background thread posts
 * the caller's order to the server, so the two run at the same time. Both paths report back
 * through one Handler. The page calls loadWebViewFinish through the script bridge, and the order
 * thread sends RECEIPT_ORDER_FINISH. Once both flags are set, enterExpressSmc passes the stored
 * receipt JSON to a page script function and hides the splash image. Failures and close requests
 * from the page arrive as EXIT_SMC_CLIENT, and finish uploads the collected log and returns that
 * text to the calling activity.
 */
package com.yx116.layout.channelpay.sft.smc;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.util.Log;

import com.pudding.log.Logger;
import com.pudding.resloader.ReflectResource;
import com.yx116.layout.channelpay.sft.smc.http.JsonHttpClient;
import com.yx116.layout.channelpay.sft.smc.http.SimpleHttpClient;
import com.yx116.layout.channelpay.sft.smc.utils.ConfigUtil;
import com.yx116.layout.channelpay.sft.smc.utils.Constants;
import com.yx116.layout.channelpay.sft.smc.utils.MobileHelper;
import com.yx116.layout.channelpay.sft.smc.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressSmcClient$BehindPluginActivity extends Activity {
	/**
	 * Prefixes every log line and is also the starting value of sessionToken.
	 */
	String TAG = "ExpressSmcClient$GenPluginActivity";
	
	private WebView webView;
	private View contentView;  //布局View
	private RelativeLayout splash_layout;  //启动图
	ConfigUtil configUtil;
	/**
	 * Both flags are written only inside handler, on one thread, so the two results may arrive in
	 * either order; whichever message comes second triggers enterExpressSmc.
	 */
	Boolean isLoadWebViewReady = false;  //加载webview是否准备完毕
	Boolean isReceiptOrderReady = false;  //接收订单是否准备完毕
	/**
	 * Created in init and appended from the main thread, the order thread and page pushes, then
	 * uploaded once by finish; StringBuffer's methods are synchronized.
	 */
	StringBuffer logStrBuffer; //日志串
	private MobileHelper mobileHelper;	//手机信息帮助类
	SharedPreferences sharedPreferences = null;
	SimpleHttpClient httpClient = SimpleHttpClient.INSTANCE();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // The layout is looked up by name through ReflectResource, so its id comes from the loaded
	    // resources at run time.
	    contentView = ReflectResource.getInstance(this).getLayoutView("layout_express_smc");
	    setContentView(contentView);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Logger.d(TAG + " ---------onCreae()----------");
		
		// Must run first: receiptOrder and loadWebView use the configUtil, sharedPreferences,
		// webView and logStrBuffer that it sets up.
		init();  //初始化
		// Returns at once after starting its thread, so the page loads while the order request is
		// in flight.
		receiptOrder();  //接收订单
		loadWebView();	//加载webview,并载入控制脚本文件
	
	}
	
	/**
	 * Writes the text to the web console log, then posts Logger's accumulated log with
	 * sessionToken as JSON to log.htm under the server URL. It runs on a new thread so finish is
	 * not blocked, and any exception, including from a missing reply, is only logged.
	 */
	private void doSyncLog(final String logStr){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Logger.writeWebConsoleLog(logStr);
				
				Logger.getLogger();
				String logText = Logger.getLogStr();
				
				try{
					JSONObject postJson = new JSONObject();
					postJson.put("log", logText);
					// Still TAG unless a successful receipt has replaced it.
					postJson.put("ticket", sessionToken);
					JSONObject json = (JSONObject)JsonHttpClient.INSTANCE().sendJsonString(configUtil.getSmcServerUrl()+"log.htm", postJson.toString());
					Logger.d(TAG+" 向服务器发送日志结果："+(json.getBoolean("success")?"成功":"失败"));
				}catch(Exception e){
					Logger.e(TAG+e);
				}
				
			}
		}).start();
	}
	
	/**
	 * 后退键，关闭activity；其他按键照常处理
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back steps through WebView history while there is any; with none, it finishes the
		// activity and still passes the key to default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			// 返回键退回
			webView.goBack();
		}else{
			// 其他处理
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
			}
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	
	/**
	 * Holds the return text for finish in its obj; set by EXIT_SMC_CLIENT or by a failed
	 * enterExpressSmc, and cleared after finish uses it.
	 */
	Message exitMsg = null;
	
	/*
	 * 处理各种消息
	 */
	Handler handler = new Handler() {
		// Runs on the thread that built the activity, the main thread, so WebView calls here are
		// allowed even when messages come from the order thread or the script bridge.
		public void handleMessage(Message msg) {
			Logger.d(TAG + " msg.what=" + msg.what);
			// Reset on every message so an exit text from an earlier message does not carry into a
			// later finish.
			exitMsg = null;
			Bundle bundle = null;
			switch (msg.what) {
			case Constants.EXIT_SMC_CLIENT: //退出加载插件
				logStrBuffer.append("handler,receive msg:EXIT_SMC_CLIENT. \n");
				exitMsg = msg;
				// obj must be non-null here, because toString is called on it before finish.
				String msgStr = msg.obj.toString();
				Logger.d(TAG + " msgStr="+msgStr);
				finish();
				break;
			case Constants.LOAD_WEBVIEW_FINISH:
				logStrBuffer.append("handler,receive msg:LOAD_WEBVIEW_FINISH. \n");	
				isLoadWebViewReady = true;	//webview加载完毕
				Logger.d(TAG + " LOAD_WEBVIEW_FINISH,isLoadWebViewReady="+String.valueOf(isLoadWebViewReady)+",isReceiptOrderReady="+String.valueOf(isReceiptOrderReady));
				// Example: if the order reply came first, isReceiptOrderReady is already true and
				// this message sets the second flag, so the page is entered now; the RECEIPT
				// branch does the mirror check.
				if(isLoadWebViewReady && isReceiptOrderReady){
					// 进入页面
					enterExpressSmc();
				}
				break;
			case Constants.RECEIPT_ORDER_FINISH:
				logStrBuffer.append("handler,receive msg:RECEIPT_ORDER_FINISH. \n");		
				isReceiptOrderReady = true; //接收订单完毕
				Logger.d(TAG + " RECEIPT_ORDER_FINISH,isLoadWebViewReady="+String.valueOf(isLoadWebViewReady)+",isReceiptOrderReady="+String.valueOf(isReceiptOrderReady));
				if(isLoadWebViewReady && isReceiptOrderReady){
					// 进入页面
					enterExpressSmc();	
				}
				break;
			case Constants.PUSH_LOG: //网页推送的日志
				logStrBuffer.append(msg.obj.toString());
				break;
			case Constants.RE_LOAD_WEB_VIEW:
				//重新加载页面
				logStrBuffer.append("handler,receive msg:RE_LOAD_WEB_VIEW. \n");	
				Logger.d(TAG + " RE_LOAD_WEB_VIEW");
				// Makes the next enterExpressSmc call goBackToDefault instead of the data call. If
				// the reloaded page calls loadWebViewFinish again, isReceiptOrderReady is still
				// true, so the page is entered without a new order.
				isGotoWalletBack = true;
				loadWebView();
				break;
			case Constants.GOTO_WALLET_RESULT:
				logStrBuffer.append("handler,receive msg:GOTO_WALLET_RESULT. \n");	
				Logger.d(TAG + " GOTO_WALLET_RESULT");
				isGotoWalletResult = true;
				// obj is the Bundle built by gotoWalletResult; its codes are kept in fields until
				// enterExpressSmc runs after the reload.
				bundle = (Bundle)msg.obj;
				errCode = bundle.getString("errCode");
				errMessage = bundle.getString("errMessage");
				loadWebView();
				break;
			}
		}
	};
	
	/**
	 * Consumed and cleared by enterExpressSmc; when both flags are set, the result call wins over
	 * the back call.
	 */
	Boolean isGotoWalletResult = false;  //是否跳转钱包结果页面
	Boolean isGotoWalletBack = false;   //是否跳转到默认页面
	/**
	 * 处理收单结果，进入加载页
	 */
	final void enterExpressSmc() {
		Logger.d(TAG + " enterExpressSmc()");
		// Reads the receipt that the order thread saved rather than the message object; with none
		// saved, the default fails hasText and the activity exits.
		String resultStr = sharedPreferences.getString(Constants.RECEIPT_RESULT, "");
		if(StringUtils.hasText(resultStr)){
			try{
				JSONObject resultJson = new JSONObject(resultStr);
				if(isGotoWalletResult){
					// The wallet codes overwrite top-level returnCode and message in the receipt
					// JSON before it is handed to the page.
					resultJson.put("returnCode", errCode);
					resultJson.put("message", errMessage);
					// The JSONObject is turned into text by concatenation, so the page function
					// receives an object literal as its argument.
					webView.loadUrl("javascript:goToWalletResult(" + resultJson + ")");
					walletResult = null;
					isGotoWalletResult = false;
					logStrBuffer.append("enterExpressSmc(),isGotoWalletResult. \n");	
				}else if(isGotoWalletBack){
					webView.loadUrl("javascript:goBackToDefault(" + resultJson + ")");
					isGotoWalletBack = false;
					logStrBuffer.append("enterExpressSmc(),isGotoWalletBack. \n");	
				}else{
					//载入订单信息
					webView.loadUrl("javascript:getExpressSmcData(" + resultJson + ")");
					logStrBuffer.append("enterExpressSmc(). \n");	
				}
				//隐藏启动图，显示webView
				hideSplash();
			}catch(JSONException e){
				// When the stored text does not parse, the page is not entered and the splash
				// stays visible.
				e.printStackTrace();
			}
		}else{
			logStrBuffer.append("enterExpressSmc(),no result,exit. \n");
			// A fresh exitMsg with fixed JSON text, so the caller receives a failure message
			// through finish.
			exitMsg = new Message();
			exitMsg.obj = "{\"msg\":\"读取订单信息失败\"}";
			finish();
		}
	}
	
	String errCode = "";
	String errMessage = "";
	
	/**
	 * 隐藏启动图
	 */
	private void hideSplash(){
		webView.setVisibility(View.VISIBLE);
		splash_layout.setVisibility(View.GONE);
	}

	/**
	 * 初始化数据、组件
	 */
	private void init() {
		Logger.d(TAG + " ---------init()----start------");
		logStrBuffer = new StringBuffer();
		logStrBuffer.append("init() start. \n");
		// Views are looked up by name inside contentView, so this needs setContentView to have
		// run.
		webView = (WebView) ReflectResource.getInstance(this).getWidgetView(contentView, "mainwebview");
		splash_layout = (RelativeLayout) ReflectResource.getInstance(this).getWidgetView(contentView, "splash_layout");
		sharedPreferences = this.getSharedPreferences(Constants.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		mobileHelper = MobileHelper.getInstance(this);
	
		Intent intent = this.getIntent();  //调用此页面的intent

		// The stage and isDebug extras from the launching intent choose the server configuration;
		// isDebug defaults to false.
		configUtil = ConfigUtil.getInstance(this, intent.getStringExtra("stage"), intent.getBooleanExtra("isDebug", false));
		
		logStrBuffer.append("init() end. \n");
		Logger.d(TAG + " ---------init()----end------");
		
	}
	
	// 用来记住用户操作付款密码界面的返回结果
	private String walletResult = "";
	
	/**
	 * 覆盖默认的webview事件
	 * 加载webview，并添加webview的控制（与javascript交互）
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	final void loadWebView() {
		logStrBuffer.append("loadWebView(). \n");
		WebAppInterface webappInterface=new WebAppInterface(this,handler,configUtil,logStrBuffer);
		
		// Registered before loadUrl so that page script can see expressSmcApp on the page that
		// loads next.
		webView.addJavascriptInterface(webappInterface, "expressSmcApp");
		
		WebSettings webSettings = webView.getSettings(); 
		webSettings.setJavaScriptEnabled(true);  //允许执行javascript
		//Android4.1 开启在JS中访问File流权限 
		webSettings.setAllowUniversalAccessFromFileURLs(true); 
		webView.loadUrl(ReflectResource.getInstance(this).getAssetsFilePath("express_smc/index.html"));
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 本地页面与收单网关的url在当前的webview中跳转；其他网页交给浏览器，不带脚本接口和文件访问权限
				if (url.startsWith(ReflectResource.getInstance(ExpressSmcClient$BehindPluginActivity.this).getAssetsFilePath("express_smc/"))
						|| url.startsWith(configUtil.getSmcServerUrl())) {
					// false lets the WebView load the URL itself; true means it was handled by
					// handing it to another app.
					return false;
				}
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					Logger.e(TAG + e);
				}
				return true;
			}
		});

	}
	/**
	 * Posts the orderInfo extra as form fields to the receipt URL on a new thread. A reply whose
	 * transInfo.returnCode is SUCCESS, in any case, saves sessionToken and the raw reply and sends
	 * RECEIPT_ORDER_FINISH. Any other code, a network failure or malformed JSON sends
	 * EXIT_SMC_CLIENT, which finishes the activity.
	 */
	final private void receiptOrder() {
		logStrBuffer.append("receiptOrder(),enter \n");
		Thread jsonReq = new Thread(new Runnable() {
			public void run() {
				logStrBuffer.append("receiptOrder,start----->>>\n");

				String payUrl = configUtil.getSmcServerUrl()+Constants.RECEIPT_URL;
				logStrBuffer.append("receipt order payUrl="+payUrl+" \n");
				Logger.d(TAG + " payUrl=" + payUrl);

				Intent intent = getIntent();
				String orderInfo = intent.getStringExtra("orderInfo");
				Logger.d(TAG + " orderInfo=" + orderInfo);

				try {
					// Throws JSONException when orderInfo is not a JSON object, which leads to the
					// JSON branch below.
					List<BasicNameValuePair> orderPara = getOrderParaList(orderInfo);
					
					logStrBuffer.append("orderPara="+orderPara+"\n");
				
					Object res = httpClient.sendPostStringForm(payUrl,orderPara);
						
					logStrBuffer.append("receipt order result. \n");
					Logger.d(TAG + " result=" + res.toString());

					// 判断是否是收单成功,解析result，returnCode
					JSONObject jo = new JSONObject(res.toString());

					logStrBuffer.append("receipt order jo. \n");
					// transInfo is itself a JSON string inside the reply, so it is parsed a second
					// time.
					String transInfo = jo.getString("transInfo");

					logStrBuffer.append("receipt order transInfo=" + transInfo + " \n");
					Logger.d(TAG + " transInfo=" + transInfo);

					JSONObject joTransInfo = new JSONObject(transInfo);
					
					logStrBuffer.append("receipt order joTransInfo. \n");
					
					String returnCode = joTransInfo.getString("returnCode");

					logStrBuffer.append("receipt order returnCode=" + returnCode + " \n");
					Logger.d(TAG + " returnCode=" + returnCode);

					// 收单成功
					if (returnCode.equalsIgnoreCase("SUCCESS")) {
						Logger.d(TAG + " receipt order SUCCESS,send message.");
						sessionToken = joTransInfo.getString("sessionToken");
						
						// 把收单结果写入sharedPreferences
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putString(Constants.RECEIPT_RESULT, res.toString());
						// commit writes before returning, so the receipt is stored before the
						// message lets the main thread read it in enterExpressSmc.
						editor.commit();

						Message message = new Message();
						// what is send message Identification
						message.what = Constants.RECEIPT_ORDER_FINISH;
						message.obj = res;
						handler.sendMessage(message);
						logStrBuffer.append("receipt order SUCCESS,send message. \n");
						
					}else{
						Logger.d(TAG + " receipt order fail,send message.");
						// 失败，关闭activity，返回错误信息
						Message message = new Message();
						// what is send message Identification
						message.what = Constants.EXIT_SMC_CLIENT;
						// The reply becomes the exit text that finish passes back to the caller.
						message.obj = res;
						
						handler.sendMessage(message);
						logStrBuffer.append("receipt order fail,send message. \n");
					}

					Log.d(TAG, "result=" + res.toString());

				} catch (ClientProtocolException e) {
					e.printStackTrace();
					
					Message message = new Message();
					// what is send message Identification
					message.what = Constants.EXIT_SMC_CLIENT;
					message.obj = "创建订单失败，请重试。";
					handler.sendMessage(message);
					logStrBuffer.append("ClientProtocol Exception. \n");
					
				} catch (IOException e) {
					e.printStackTrace();
					// 创建订单失败，关闭页面，提示失败。
					Message message = new Message();
					// what is send message Identification
					message.what = Constants.EXIT_SMC_CLIENT;
					message.obj = "创建订单失败，请重试。";
					handler.sendMessage(message);
					logStrBuffer.append("IO Exception. \n");
				} catch (JSONException e) {
					e.printStackTrace();
					// 创建订单失败，关闭页面，提示失败。
					Message message = new Message();
					// what is send message Identification
					message.what = Constants.EXIT_SMC_CLIENT;
					// An empty string still gives the handler a non-null obj to call toString on.
					message.obj = "";
					handler.sendMessage(message);
					logStrBuffer.append("JSON Exception. \n");
				} finally {
					logStrBuffer.append("<<<----------receiptOrder,end \n");
				}

			}
		});
		jsonReq.start();
	}
	
	/**
	 * The result and log upload happen only on the first call. Later calls, such as the one from
	 * super.onKeyDown after onKeyDown's own finish on Back, go straight to super.finish.
	 */
	boolean isFirstFinish = true;
	@Override
	public void finish() {
		if(isFirstFinish){ //确保只调用一次
			// With no exit message the activity is closing for another reason, such as Back, so a
			// fixed abnormal-exit JSON is returned.
			if (exitMsg == null) {
				exitMsg = new Message();
				exitMsg.obj = "{\"msg\":\"异常退出\"}";
			}
			Logger.d(TAG+ " test 退出应用"+(String)exitMsg.obj);
			logStrBuffer.append("退出应用"+(String)exitMsg.obj);
			//退出之前，记录日志到服务器
			doSyncLog(logStrBuffer.toString());
			Intent _intent = getIntent();
			// Reuses the launching intent as the result data and adds the return text under
			// EXPRESS_SMC_RETURN_VALUE.
			_intent.putExtra(Constants.EXPRESS_SMC_RETURN_VALUE, (String)exitMsg.obj);
			setResult(Constants.EXPRESS_SMC_RESULT_CODE, _intent);  
			exitMsg = null;
		}
		isFirstFinish = false;
		super.finish();
	}

	String sessionToken = TAG;   //当前订单的凭证

	/**
	 * Joins each key and value as key=value with & between them, in keys() order and without
	 * URL-encoding; the item at index length-1 gets no separator. Example: two fields a:1 and b:2
	 * give a=1&b=2 when keys() yields a first.
	 */
	public String getOrderPara(String orderInfo) throws JSONException {
		StringBuffer sb = new StringBuffer();
		JSONObject jo = new JSONObject(orderInfo);
		Iterator<String> orderJson = jo.keys();
		int i = 0;
		while (orderJson.hasNext()) {
			String key = orderJson.next();
			if (i == jo.length() - 1) {
				sb.append(key + "=" + jo.getString(key));
			} else {
				sb.append(key + "=" + jo.getString(key) + "&");
			}
			i++;
		}
		
		return sb.toString();
	}
	
	/**
	 * Adds the device info JSON under mobileInfo, replacing any existing field, then turns each
	 * top-level field into one form pair. Nested or non-string values are sent in their text form.
	 */
	public List<BasicNameValuePair> getOrderParaList(String orderInfo) throws JSONException {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		JSONObject jo = new JSONObject(orderInfo);
		jo.put("mobileInfo", mobileHelper.getDeviceInfoJSON().toString());
		Iterator<String> orderJson = jo.keys();
	
		while (orderJson.hasNext()) {
			String key = orderJson.next();
			list.add(new BasicNameValuePair(key, jo.getString(key)));
		}
		
		return list;
	}
	
}
