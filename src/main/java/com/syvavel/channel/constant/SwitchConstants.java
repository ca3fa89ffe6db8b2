/*
 * Compile-time switches. RELEASE_SWITCH 1 matches YDContants.CONFIG_TYPE_OUT, so HttpConstants
 * uses the OUT bases.
 */
package com.syvavel.channel.constant;

public class SwitchConstants {
	/** 打印源代码开关 */
	public final static boolean SOURCE_SWITCH = false;
	/** 打印日志开关 */
	public final static boolean LOG_SWITCH = false;
	/** 根据版本切换http请求地址 */
	public final static int RELEASE_SWITCH = 1;
	/** 是否显示toast */
	public final static boolean SUBMIT_TOAST_SWITCH = false;
}
