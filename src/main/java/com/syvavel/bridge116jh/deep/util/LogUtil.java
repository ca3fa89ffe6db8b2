/*
 * Sends log messages either to the console or android.util.Log under TAG, or to FileUtil's daily
 * log file, depending on the LOG_SWITCH constant. With the switch false, every method except
 * debugOut writes to the file, labelled by level ("outData", "eData", "iData", "dData", "wData").
 */
package com.syvavel.bridge116jh.deep.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

	public static final String TAG = "DEEP116JH_SDK_LOG";
	/**
	 * Because this is false, each e/i/d/w/out call performs a file write on the calling thread.
	 */
	public static final Boolean LOG_SWITCH = false;

	/**
	 * Unlike the other methods, this has no file branch, so with the switch off the message is
	 * dropped.
	 */
	public static void debugOut(String out) {
		if (LOG_SWITCH) {
			System.out.println(TAG +":  "+out);
		}
	}
	
	public static void out(Object o){
		if (LOG_SWITCH) {
			System.out.println(TAG+":  "+o);
		}else {
			// String.valueOf turns a null argument into the text "null" instead of failing.
			FileUtil.writeCharToLogFile("outData", String.valueOf(o));
		}
	}

	public static void e(String msg) {
		// Null or empty messages become "", so Log and the file writer always get a non-null
		// string.
		if (TextUtils.isEmpty(msg)) {
			msg = "";
		}
		if (LOG_SWITCH) {
			Log.e(TAG, msg);
		}else {
			FileUtil.writeCharToLogFile("eData",msg);
		}
	}
	
	public static void i(String msg) {
		if (TextUtils.isEmpty(msg)) {
			msg = "";
		}
		if (LOG_SWITCH) {
			Log.i(TAG, msg);
		}else {
			FileUtil.writeCharToLogFile("iData",msg);
		}
	}

	public static void d(String msg) {
		if (TextUtils.isEmpty(msg)) {
			msg = "";
		}
		if (LOG_SWITCH) {
			Log.d(TAG, msg);
		}else {
			FileUtil.writeCharToLogFile("dData",msg);
		}
	}
	
	/**
	 * The tag is used only for Log.d; in the file branch it is dropped and the entry is labelled
	 * "dData" like d(msg).
	 */
	public static void d(String tag,String msg) {
		if (TextUtils.isEmpty(msg)) {
			msg = "";
		}
		if (LOG_SWITCH) {
			Log.d(tag , msg);
		} else {
			FileUtil.writeCharToLogFile("dData", msg);
		}
	}
	
	public static void w(String msg) {
		if (TextUtils.isEmpty(msg)) {
			msg = "";
		}
		if (LOG_SWITCH) {
			Log.w(TAG, msg);
		}else {
			FileUtil.writeCharToLogFile("wData",msg);
		}
	}

}
