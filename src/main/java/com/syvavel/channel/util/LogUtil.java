/*
 * Sends log calls to FileUtil.writeCharToLogFile, with one target name per level. debugOut does
 * nothing, and null or empty messages are written as "".
 */
package com.syvavel.channel.util;

import android.text.TextUtils;

/**
 * 打印日志控制项
 *
 * */
public class LogUtil {
	public static final String TAG = "YLSY_SDK_LOG";

	/**
	 * 调试输出，当前不做任何处理
	 * @param msg 消息
	 */
	public static void debugOut(String msg) {
	}

	/**
	 * msg.toString() is called directly, so msg must be non-null.
	 */
	public static void out(Object msg) {
		FileUtil.writeCharToLogFile("outData", msg.toString());
	}

	public static void e(String msg) {
		if (TextUtils.isEmpty(msg)) {
			msg = "";
		}
		FileUtil.writeCharToLogFile("eData", msg);
	}

	public static void i(String msg) {
		if (TextUtils.isEmpty(msg)) {
			msg = "";
		}
		FileUtil.writeCharToLogFile("iData", msg);
	}

	public static void d(String msg) {
		if (TextUtils.isEmpty(msg)) {
			msg = "";
		}
		FileUtil.writeCharToLogFile("dData", msg);
	}

	/**
	 * The tag is ignored, and the message goes to the same dData target as d(msg).
	 */
	public static void d(String tag, String msg) {
		if (TextUtils.isEmpty(msg)) {
			msg = "";
		}
		FileUtil.writeCharToLogFile("dData", msg);
	}

	public static void w(String msg) {
		if (TextUtils.isEmpty(msg)) {
			msg = "";
		}
		FileUtil.writeCharToLogFile("wData", msg);
	}
}
