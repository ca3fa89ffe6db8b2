/*
 * Mutable global SDK settings held in static fields, plus the two config-type values that
 * HttpConstants switches on.
 */
package com.syvavel.channel.constant;

import com.syvavel.channel.bean.ScreenType;

public class YDContants {

	public static final int CONFIG_TYPE_OUT = 1;
	public static final int CONFIG_TYPE_IN = 2;
	public static int SCREEN_TYPE = ScreenType.SCREEN_LAND;
	public static boolean FULL_SCREEN = true;
	/**
	 * PID and PKEY start as null until assigned.
	 */
	public static String PID;
	public static String PKEY;
	public static boolean SWITCH_FUNCTION = true;
	public static String INTRODUCTION = "";
	public static String SOURCEID = "";
	public static String OTHER = "";
	/**
	 * Starts as the four-letter text "null", not a null reference.
	 */
	public static String PACKAGE_NAME = "null";// 包名
	
	//大蜜蜂的渠道信息
	public static final String DEEP_CHANNEL = "klsdk";
}
