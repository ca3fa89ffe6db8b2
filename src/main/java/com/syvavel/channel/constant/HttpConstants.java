/*
 * Builds each HTTP endpoint from one of three base URLs, each picked once during class
 * initialization by SwitchConstants.RELEASE_SWITCH. OUT bases use HTTPS and IN bases plain HTTP.
 * With RELEASE_SWITCH at 1, equal to YDContants.CONFIG_TYPE_OUT, all three selectors return their
 * OUT base, so LOGIN_URL is the user API OUT base followed by Api/login.
 */
package com.syvavel.channel.constant;

public class HttpConstants {
	public static final String BASE_API_URL_OUT="https://api.user.channel.vendor.example/";
	public static final String BASE_API_URL_IN="http://api.user.channel.vendor.example/";
	
	public static final String BASE_PAY_URL_OUT="https://api.pay.channel.vendor.example/";
	public static final String BASE_PAY_URL_IN="http://api.pay.channel.vendor.example/";
	
	
	//大蜜蜂参数变量
	public static final String BASE_URL_DEEPSDK_OUT = "https://api.juhe.vendor.example/";	
	/**
	 * The selected bases are not compile-time constants, so the endpoint fields must stay after
	 * them in the file; placed earlier, they would be built from null.
	 */
	public static final String BASE_URL_DEEPSDK_IN = "http://api.juhe.vendor.example/";
	
	/**
	 * 用户平台接口
	 */
	public static final String BASE_URL_UCAPI = getUCApi();

	/**
	 * 大蜜蜂平台接口
	 */
	public static final String BASE_URL_DEEPAPI = getDeepApi();
	
	/**
	 * 聚合支付平台接口
	 */
	public static final String BASE_URL_OAPI = getOApi();
	//渠道登录
	public static final String LOGIN_URL = BASE_URL_UCAPI + "Api/login";
	//渠道注册接口
	public static final String REGISTER_URL = BASE_URL_UCAPI + "Api/reg";
	//支付渠道列表
	public static final String PAY_LIST = BASE_URL_UCAPI + "Api/sdkPayList";
	//渠道支付
	public static final String PAYMENT_URL = BASE_URL_OAPI + "Api/buildOrder";
	//获取用户信息接口
	public static final String GET_USER_INFO_URL = BASE_URL_UCAPI+"Api/getUserInfo";
	
	
	//大蜜蜂账号登录
	public static final String DEEP_LOGIN_URL = BASE_URL_DEEPAPI + "Api/login";
	//大蜜蜂创建支付订单接口URL
	public static final String DEEP_CREATE_ORDER_URL = BASE_URL_DEEPAPI + "Api/buildOrder";
	//大蜜蜂提交设备角色信息接口
	public static final String DEEP_SUBMITROLE_URL = BASE_URL_DEEPAPI + "Api/getRole";
	
	
	
	
	/**
	 * Selects the user API base; an unmatched switch value falls back to the IN base, while the
	 * other two selectors fall back to OUT.
	 */
	private static final String getUCApi(){
		String url;
		switch (SwitchConstants.RELEASE_SWITCH) {
		case YDContants.CONFIG_TYPE_OUT:
			url = BASE_API_URL_OUT;// 外网
			break;
		case YDContants.CONFIG_TYPE_IN:
			url = BASE_API_URL_IN;// 内网 
			break;
		default:
			url = BASE_API_URL_IN;
			break;
		}
		return url;
	}
	
	
	/**
	 * Selects the base for the DEEP_ endpoints; unmatched values give the OUT base.
	 */
	private static final String getDeepApi(){
		String url;
		switch (SwitchConstants.RELEASE_SWITCH) {
		case YDContants.CONFIG_TYPE_OUT:
			url = BASE_URL_DEEPSDK_OUT;// 外网
			break;
		case YDContants.CONFIG_TYPE_IN:
			url = BASE_URL_DEEPSDK_IN;// 内网 
			break;
		default:
			url = BASE_URL_DEEPSDK_OUT;
			break;
		}
		return url;
	}
	
	/**
	 * Selects the base behind PAYMENT_URL; unmatched values give the OUT base.
	 */
	private static final String getOApi(){
		String url;
		switch (SwitchConstants.RELEASE_SWITCH) {
		case YDContants.CONFIG_TYPE_OUT:
			url = BASE_PAY_URL_OUT;// 外网
			break;
		case YDContants.CONFIG_TYPE_IN:
			url = BASE_PAY_URL_IN;// 内网 
			break;
		default:
			url = BASE_PAY_URL_OUT;
			break;
		}
		return url;
	}
	
	
}
