/*
 * Gathers the fixed strings and codes the SDK shares. They cover the bundled entry page, message
 * codes passed between screens, auth error codes, and the request and result pair for the
 * asynchronous call. They also name the SharedPreferences files and keys that cache device and
 * session data. MobileHelper stores its generated device identifier under KEY_PREF_IMEI, and its
 * JSON output uses the same key strings as field names.
 */
package com.yx116.layout.channelpay.sft.smc.utils;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 
 * 类名称: Constants 类描述: 常量类 SDK 主程序使用常量
 * 
 */
public final class Constants {

	/**
	 * SDK资源文件名
	 */
	public static final String SHARED_PREFERENCE_NAME = "express_smc";

	/**
	 * SDK入口
	 */
	// 使用方手机assert目录对应文件路径，如/express_smc/index.html
	public static final String START_URL = "file:///android_asset/express_smc/index.html";

	/**
	 * 用于Activity之间的跳转常量 退出SMC
	 */
	public static final int EXIT_SMC_CLIENT = 1001; // 请求退出SMC
	/**
	 * These message codes share values with the request and result codes below (1001 and 1002
	 * appear in both groups). A handler must therefore know which channel a value came from before
	 * it acts on it.
	 */
	public static final int LOAD_WEBVIEW_FINISH = 1002; // 页面加载完成
	public static final int RECEIPT_ORDER_FINISH = 1003; // 回执完成
	public static final int PUSH_LOG = 1004; // 上传日志
	public static final int RE_LOAD_WEB_VIEW = 1005; // 移动切换重载
	public static final int GOTO_WALLET_RESULT = 1006; // 通知钱包打开的结果
	/**
	 * Relative page name; the caller has to join it to a base address, such as the server URL from
	 * ConfigUtil.
	 */
	public static final String RECEIPT_URL = "expressSmc.htm?page=mobile"; // SMC前台回执界面URL
	public static final String RECEIPT_RESULT = "result";

	/**
	 * 返回值 key
	 */
	public static final String EXPRESS_SMC_RETURN_VALUE = "returnValue";

	/**
	 * 错误时的返回码定义
	 */

	// 鉴权流程
	public static final String AUTH_RETURN_CODE_INVALIDTICKET = "10003";// ticket失效，需要重新调用auth接口获取
	/**
	 * Both auth codes are strings, so match them with equals against the returned code text, not
	 * with ==.
	 */
	public static final String AUTH_RETURN_CODE_REAUTH = "10004";// 需要重新调用SMC插件开始接口

	/**
	 * 异步调用SMC标记
	 */
	// 请求标记
	public static final int EXPRESS_SMC_REQUEST_CODE = 1001;
	// 返回标记
	public static final int EXPRESS_SMC_RESULT_CODE = 1002;

	/**
	 * File names for separate preference stores, kept apart so that clearing one does not touch
	 * the others.
	 */
	public static final String PREF_NAME_LOG = "smc_log";
	public static final String PREF_NAME_HYBRID = "smc_hybrid";

	// 设备信息缓存
	public static final String PREF_NAME_DEVICE_INFO = "smc_device_info";

	// 移动设备缓存
	public static final String KEY_PREF_IMEI = "imei";
	/**
	 * Besides naming cached entries, these keys are the field names written by
	 * MobileHelper.getDeviceInfoJSON. Renaming one changes the JSON that callers receive.
	 */
	public static final String KEY_PREF_WIFIMAC = "wifiMac";
	public static final String KEY_PREF_IMSI1 = "imsi1";
	public static final String KEY_PREF_IMSI2 = "imsi2";
	public static final String KEY_PREF_PHONENO1 = "phoneNo1";
	public static final String KEY_PREF_PHONENO2 = "phoneNo2";

	// sdk缓存
	public static final String KEY_PREF_TICKET = "ticket";
	/**
	 * Keys for values kept in the SDK cache. Each key must stay unique within its preference file,
	 * or one value overwrites another.
	 */
	public static final String KEY_PREF_TICKETVERSION = "ticketVersion";
	public static final String KEY_PREF_PUBKEY = "pubKey";

	// resolution
	public static final String KEY_PREF_RESOLUTION = "resolution";

	/**
	 * The branch never runs, because Boolean.FALSE unboxes to false; it only keeps a compile-time
	 * reference to AntilazyLoad.
	 */
	public Constants() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

}
