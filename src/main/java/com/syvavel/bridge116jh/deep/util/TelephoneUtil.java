/*
 * Static helpers that read device identifiers and platform state: an IMEI with a Wi-Fi MAC
 * fallback, the model, the SIM number, API level checks and whether external storage is mounted.
 * FileUtil uses hasSDCard to choose the root for its log file.
 */
package com.syvavel.bridge116jh.deep.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 识别码获取类
 *
 */
public class TelephoneUtil {

	/**
	 * getDeviceId is read twice, once for the emptiness test and once for the value. When it is
	 * null or empty, the MAC address of the current Wi-Fi connection info is returned instead.
	 * Unlike getPhoneNum, this method does not catch a SecurityException.
	 */
	public static String getIMEI(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);

		String deviceId;
		if (!TextUtils.isEmpty(tm.getDeviceId())) {
			deviceId = tm.getDeviceId();
		} else {
			WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			deviceId = info.getMacAddress();
		}

		return deviceId;
	}
	
	/**
	 * 设备型号
	 */
	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * The SIM's phone number, or "" when it is unknown or may not be read.
	 */
	public static String getPhoneNum(Context ctx) {
		try {
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			String number = tm.getLine1Number();
			return number == null ? "" : number;
		} catch (SecurityException e) {
			return "";
		}
	}

	/**
	 * 检测Android系统版本是否为4.1或以上
	 */
	public static boolean hasJellyBean() {
		// Build.VERSION.SDK_INT compared against the API level constant; true on that level and
		// every later one.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}
	
	/**
	 * 检测Android系统版本是否为3.0或以上
	 */
	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
	
	public static boolean hasSDCard() {
		// Only MEDIA_MOUNTED counts, so a read-only mount (MEDIA_MOUNTED_READ_ONLY) returns false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
