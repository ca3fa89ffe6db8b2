/*
 * Server base addresses for three channels, the channel and network-type codes, and the request
 * endpoints derived from one base address. Each endpoint joins that base with a path, and changing
 * an endpoint means changing its path or the base.
 */
package com.telvenex.pridarex.common;

public class HttpConstants {
	/**
	 * 配置类型：1、外网 2、内网
	 */
	public static final int CONFIG_TYPE_IN = 2;
	public static final int CONFIG_TYPE_OUT = 1;
	//渠道一
	 public static final String BASE_URL_YLDEPPSDK_IN = "http://api.channel-a.example/";
	 /**
	  * For this channel both the internal and external base are the same address.
	  */
	 public static final String BASE_URL_YLDEPPSDK_OUT = "http://api.channel-a.example/";
	/**
	 * 渠道一
	 */
	public static final int CONFIG_TYPE_YLJH = 1;
	 
	//渠道二
	 public static final String BASE_URL_DEEPSDK_IN = "http://api.channel-b.example/";
	 public static final String BASE_URL_DEEPSDK_OUT = "https://api.channel-b.example/";
	 /**
	 * 渠道二
	 */
    public static final int CONFIG_TYPE_116JH = 2;
	 
	//渠道三
	 public static final String BASE_URL_HXDEEPSDK_IN = "http://api.channel-c.example/";
	 public static final String BASE_URL_HXDEEPSDK_OUT = "http://api.channel-c.example/";
	 
	 
	 /**
	  * 渠道三聚合
	  */
    public static final int CONFIG_TYPE_HXJH = 3;
	
	 
	 
	/**
	 * Fixed when the class loads to the second channel's external base. Every endpoint below is
	 * built from it, so changing getDeepApi changes all six.
	 */
	public static final String BASE_URL_DEEPAPI = getDeepApi();
	/**
	 * Its return value is a compile-time constant declared above, so it is already set when this
	 * runs during class loading.
	 */
	private static final String getDeepApi() {
		return BASE_URL_DEEPSDK_OUT;
	}

	// 深测联登陆接口
	public static String DEEP_LOGIN_URL = BASE_URL_DEEPAPI + "api/login";
	// 深测联充值接口
	public static String DEEP_CREATE_ORDER_URL = BASE_URL_DEEPAPI
			+ "api/buildOrder";
	// 深测联长提交角色信息接口
	public static String DEEP_SUBMITROLE_URL = BASE_URL_DEEPAPI + "api/getRole";

	// DL项目深测联登陆接口
	public static String DLDEEP_LOGIN_URL = BASE_URL_DEEPAPI + "Api/login";
	// DL项目深测联充值接口
	public static String DLDEEP_CREATE_ORDER_URL = BASE_URL_DEEPAPI
			+ "Api/buildOrder";
	// DL项目深测联长提交角色信息接口
	public static String DLDEEP_SUBMITROLE_URL = BASE_URL_DEEPAPI
			+ "Api/getRole";

}
