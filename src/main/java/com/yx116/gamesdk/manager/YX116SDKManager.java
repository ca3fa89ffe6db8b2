/*
 * Holds SDK-wide state in a lazily created singleton: the main and login activities, a main-thread
 * Handler and the merged configuration map. init, given an Activity, loads plugin types,
 * initializes the controllers, reads yx116_config.info, overlays the caller's parameters and
 * derives SdkConfig constants. Getters read single keys from the merged map, loading it from
 * assets with a null context if init never ran, and fall back to defaults when a key is missing
 * or, for the screen type, unparsable. Channel fields come from the APK through
 * Utils.getChannelFromApk and are cached once non-empty.
 */
package com.yx116.gamesdk.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pudding.log.Logger;
import com.yx116.gamesdk.controller.AnalyticsModule;
import com.yx116.gamesdk.controller.AuthController;
import com.yx116.gamesdk.controller.ChannelController;
import com.yx116.gamesdk.controller.LoginController;
import com.yx116.gamesdk.controller.PayController;
import com.yx116.gamesdk.controller.RoleController;
import com.yx116.gamesdk.config.SdkConfig;
import com.yx116.gamesdk.update.StringCipher;
import com.yx116.gamesdk.model.SDKConfigData;
import com.yx116.gamesdk.model.params.YX116ScreenType;
import com.yx116.gamesdk.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class YX116SDKManager {
	private static YX116SDKManager instance;
	private Activity mainActivity;
	private Activity loginActivity;
	private Context mContext;
	private String introduction;
	private String sourceId;
	private String other;
	/**
	 * Bound to the main Looper in the constructor, so runnables posted through runOnMainThread run
	 * on the UI thread whatever thread calls it.
	 */
	public Handler mainHandler;
	
	/**sdk配置信息**/
	private SDKConfigData sdkParams;

	private YX116SDKManager() {
		mainHandler = new Handler(Looper.getMainLooper());
	}

	public static YX116SDKManager getInstance() {
		if (instance == null) {
			instance = new YX116SDKManager();
		}
		return instance;
	}

	public void init(Activity activity,HashMap<String,String> params) {
		mainActivity = activity;
		mContext = activity.getApplicationContext();
		try {
			// Plugin types are loaded before the controllers' init calls; any exception here skips
			// every remaining step and leaves sdkParams as it was.
			PluginFactory.getInstance().init(activity);
			AuthController.getInstance().init();
			LoginController.getInstance().init();
			PayController.getInstance().init();
			RoleController.getInstance().init();
			AnalyticsModule.getInstance().init();
			ChannelController.getInstance().init();

			sdkParams = PluginFactory.getInstance().getSDKConfigData(activity);
			// Overrides must follow the asset load, since they write into sdkParams, and must
			// precede initConstantsData so that a passed Pid or PKey reaches SdkConfig; e.g.
			// params {Pid=9} make SdkConfig.productId "9" whatever the file says.
			retryLoadConfigData(params);
			/**初始化一些公用数据**/
			initConstantsData(activity, sdkParams);

		} catch (Exception e) {
			Logger.e("YX116SDKManager.init: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**初始化一些公共变量信息**/
	private void initConstantsData(Context context,SDKConfigData data){
		// A null context stores the literal text "null" as the package name.
		SdkConfig.PACKAGE_NAME = (context != null ? context.getPackageName() : "null");
		if(data != null){
			SdkConfig.productId =  data.getString("Pid");
			try {
				// PKey is stored after passing through StringCipher.decrypt; if that throws,
				// signKey becomes an empty string instead of keeping an older value.
				SdkConfig.signKey = StringCipher.decrypt(data.getString("PKey"));
			} catch (Exception e) {
				e.printStackTrace();
				SdkConfig.signKey = "";
			}
		}
	}
	
	/**用传入的参数覆盖配置数据**/
	private void retryLoadConfigData(HashMap<String,String> hashMap){
		// Copies only the eleven listed keys; any other entries in the caller's map are ignored,
		// and a null or empty map changes nothing.
		if(hashMap!=null && hashMap.size()!=0){
			if(hashMap.containsKey("GameName")){
				sdkParams.remove("GameName");
				sdkParams.put("GameName", hashMap.get("GameName"));
			}
			if(hashMap.containsKey("GameId")){
				sdkParams.remove("GameId");
				sdkParams.put("GameId", hashMap.get("GameId"));
			}
			if(hashMap.containsKey("Param")){
				sdkParams.remove("Param");
				sdkParams.put("Param", hashMap.get("Param"));
			}
			if(hashMap.containsKey("FullScreen")){
				sdkParams.remove("FullScreen");
				sdkParams.put("FullScreen", hashMap.get("FullScreen"));
			}
			if(hashMap.containsKey("Switch")){
				sdkParams.remove("Switch");
				sdkParams.put("Switch", hashMap.get("Switch"));
			}
			if(hashMap.containsKey("ScreenType")){
				sdkParams.remove("ScreenType");
				sdkParams.put("ScreenType", hashMap.get("ScreenType"));
			}
			if(hashMap.containsKey("AppVersion")){
				sdkParams.remove("AppVersion");
				sdkParams.put("AppVersion", hashMap.get("AppVersion"));
			}
			if(hashMap.containsKey("Pid")){
				sdkParams.remove("Pid");
				sdkParams.put("Pid", hashMap.get("Pid"));
			}
			if(hashMap.containsKey("PKey")){
				sdkParams.remove("PKey");
				sdkParams.put("PKey", hashMap.get("PKey"));
			}
			if(hashMap.containsKey("DeepChannel")){
				sdkParams.remove("DeepChannel");
				sdkParams.put("DeepChannel", hashMap.get("DeepChannel"));
			}
			if(hashMap.containsKey("ChannelKey")){
				sdkParams.remove("ChannelKey");
				sdkParams.put("ChannelKey", hashMap.get("ChannelKey"));
			}
		}
	}

	public Activity getMainActivity() {
		return mainActivity;
	}

	public Activity getLoginActivity() {
		// A login activity that is finishing is reported as null, so callers never get one that is
		// closing.
		if (loginActivity != null && !loginActivity.isFinishing()) {
			return loginActivity;
		} else {
			return null;
		}
	}

	public void setLoginActivity(Activity loginActivity) {
		this.loginActivity = loginActivity;
	}

	public void runOnMainThread(Runnable runnable) {
		if (mainHandler != null) {
			mainHandler.post(runnable);
		} else if (mainActivity != null) {
			// Used only when mainHandler is null; with neither set, nothing runs.
			mainActivity.runOnUiThread(runnable);
		}
	}

	public SDKConfigData getSDKParams() {
		return sdkParams;
	}

	public String getDeepChannel(){
		// Passing null relies on getSDKConfigData substituting the main activity; without one the
		// asset cannot be read.
		if(sdkParams == null) sdkParams = PluginFactory.getInstance().getSDKConfigData(null);
		return (sdkParams==null || !sdkParams.contains("DeepChannel") ? "" : sdkParams.getString("DeepChannel"));
	}
		
	public String getNextChannel(){
		if(sdkParams == null) sdkParams = PluginFactory.getInstance().getSDKConfigData(null);
		return (sdkParams==null || !sdkParams.contains("ChannelKey") ? "" : sdkParams.getString("ChannelKey"));
	}

	public String getIntroduction() {

		if(mContext == null){
			return "0";
		}
		// All three channel values are fetched together whenever the requested one is empty, so
		// one lookup fills the cache for the other two getters; an empty result keeps returning
		// "0" and is retried on the next call.
		if(TextUtils.isEmpty(introduction)){
			Map<String,String> result = Utils.getChannelFromApk(mContext);
			introduction = result.get("introduction");
			sourceId = result.get("sourceid");
			other = result.get("other");
		}
		return TextUtils.isEmpty(introduction)?"0":introduction;
	}

	public String getSourceId() {
		if(mContext == null){
			return "0";
		}
		if(TextUtils.isEmpty(sourceId)){
			Map<String,String> result = Utils.getChannelFromApk(mContext);
			introduction = result.get("introduction");
			sourceId = result.get("sourceid");
			other = result.get("other");
		}
		return TextUtils.isEmpty(sourceId)? "0":sourceId;
	}

	public String getOther() {
		if(mContext == null){
			return "0";
		}
		if(TextUtils.isEmpty(other)){
			Map<String,String> result = Utils.getChannelFromApk(mContext);
			introduction = result.get("introduction");
			sourceId = result.get("sourceid");
			other = result.get("other");
		}
		return TextUtils.isEmpty(other)?"0":other;
	}

	/**获取游戏名称
	 * 
	 * @return
	 */
	public String getGameName(){
		if(sdkParams == null) sdkParams = PluginFactory.getInstance().getSDKConfigData(null);
		return (sdkParams==null || !sdkParams.contains("GameName") ? "" : sdkParams.getString("GameName"));
	}
	
	/**获取游戏Id标识
	 * 
	 * @return
	 */
	public String getGameId(){
		if(sdkParams == null) sdkParams = PluginFactory.getInstance().getSDKConfigData(null);
		return (sdkParams==null || !sdkParams.contains("GameId") ? "" : sdkParams.getString("GameId"));
	}
	
	/**获取Pid配置
	 * 
	 * @return
	 */
	public String getPid(){
		if(sdkParams == null) sdkParams = PluginFactory.getInstance().getSDKConfigData(null);
		return (sdkParams==null || !sdkParams.contains("Pid") ? "" : sdkParams.getString("Pid"));
	}
	
	public String getPKey(){
		if(sdkParams == null) sdkParams = PluginFactory.getInstance().getSDKConfigData(null);
		String pKey = "";
		if(sdkParams != null && sdkParams.contains("PKey")){
			try {
				// Unlike getPid, this value is decrypted on each read; if decryption throws, the
				// empty string is returned.
				pKey = StringCipher.decrypt(sdkParams.getString("PKey"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return pKey;
	}
	
	/**获取应用版本号
	 * 
	 * @return
	 */
	public String getAppVersion(){
		if(sdkParams == null) sdkParams = PluginFactory.getInstance().getSDKConfigData(null);
		return (sdkParams==null || !sdkParams.contains("AppVersion") ? "" : sdkParams.getString("AppVersion"));
	}
	
	/**获取屏幕类型
	 * 
	 * @return
	 */
	public int getScreenType(){
		int screenType = YX116ScreenType.SCREEN_LAND;
		try {
			if(sdkParams == null) sdkParams = PluginFactory.getInstance().getSDKConfigData(null);
			// Any parse failure keeps the landscape default: a ScreenType of "abc" throws
			// NumberFormatException, which is swallowed.
			screenType = (sdkParams==null || !sdkParams.contains("ScreenType") ? screenType : Integer.parseInt(sdkParams.getString("ScreenType")));
		}catch (Exception e) {}
		return screenType;
	}
	
	/**获取是否全屏
	 * 
	 * @return
	 */
	public boolean getFullScreen(){
		boolean fullScreen = true;
		try {
			if(sdkParams == null) sdkParams = PluginFactory.getInstance().getSDKConfigData(null);
			// Boolean.parseBoolean yields true only for "true", ignoring case, so "yes" or "1"
			// turns full screen off; the default true applies only when the key is absent.
			fullScreen = (sdkParams==null || !sdkParams.contains("FullScreen") ? fullScreen : Boolean.parseBoolean(sdkParams.getString("FullScreen")));
		}catch (Exception e) {}
		return fullScreen;
	}
	
	/**获取是否开启账号系统
	 * 
	 * @return
	 */
	public boolean getAccountSwitch(){
		boolean accountSwitch = true;
		try {
			if(sdkParams == null) sdkParams = PluginFactory.getInstance().getSDKConfigData(null);
			// Same parsing as getFullScreen: the account switch is on when the key is missing, and
			// any value but "true" turns it off.
			accountSwitch = (sdkParams==null || !sdkParams.contains("Switch") ? accountSwitch : Boolean.parseBoolean(sdkParams.getString("Switch")));
		}catch (Exception e) {}
		return accountSwitch;
	}
	
	/**获取Param配置
	 * 
	 * @return
	 */
	public String getParam(){
		if(sdkParams == null) sdkParams = PluginFactory.getInstance().getSDKConfigData(null);
		return (sdkParams==null || !sdkParams.contains("Param") ? "" : sdkParams.getString("Param"));
	}

}
