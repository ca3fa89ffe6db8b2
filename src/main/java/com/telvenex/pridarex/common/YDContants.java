/*
 * Process-wide settings held in static fields. PID and PKEY stay null until assigned. PACKAGE_NAME
 * starts as the four-letter text "null" rather than a null reference, so null checks do not catch
 * it.
 */
package com.telvenex.pridarex.common;

/**
 *<p>支付中需要的全局变量<p>
 */
public class YDContants {
	
	/**
	 * 屏幕方向
	 */
	 public static int SCREEN_TYPE = YDContants.SCREEN_LAND;
	
	/**
	 * 区分是否为竖屏的整数
	 */
	 public static final int SCREEN_LAND = 1;
	 	
	 /**
	  * Unlike SCREEN_LAND this is not final and can be reassigned. SCREEN_TYPE starts at
	  * SCREEN_LAND's value, 1.
	  */
	 public static int SCREEN_PORT = 2;
	 
	/**
	 * 深测联渠道PID
	 */
	 public static String PID;

	/**
	 * 深测联渠道PKEY
	 */
	 public static String PKEY;
	 
	/**
	 * 深测联渠道名称
	 */
	 public static  final String DEEP_CHANNEL ="TianYuManBa";

	/**
	 * 深测联渠包名
	 */
	 public static String PACKAGE_NAME ="null";

	/**
	 * 全屏标识
	 */
	 public static boolean FULL_SCREEN = true;
	
	 /**
	  * 功能标识
	  */
	 public static  boolean SWITCH_FUNCTION = true;

	 /**
	  * 简介
	  */
	 public static String INTRODUCTION = "";
	 
	 /**
	  * 来源id
	  */
	 public static String SOURCEID = "";
	 
	 /**
	  * 默认额外字段
	  */
	 public static String OTHER = "";
	 
}
