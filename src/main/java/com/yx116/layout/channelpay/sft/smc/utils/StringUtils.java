/*
 * String helpers used across the SDK. They cover encoding with an optional charset, blank checks
 * used by MobileHelper, regex checks that sort 11-digit mobile numbers by prefix, and a test for
 * decimal text. The patterns are compiled once as static fields and shared by every call.
 */
package com.yx116.layout.channelpay.sft.smc.utils;

import com.ylwl.fixpatch.AntilazyLoad;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 此类描述的是：字符串工具类
 */
public class StringUtils {

	/**
	 * 默认手机判定表达式 无法或很难细化具体所属运营商 有些特殊的电话无法判定
	 */
	static Pattern pMobile = Pattern.compile("^((13[0-9])|(14[5,7])|(15[0-9])|(18[0-9]))\\d{8}$");
	/**
	 * 移动手机判定表达式
	 */
	static Pattern pMobileCM = Pattern.compile("^((13[4-9])|(147)|(15[0-2,7-9])|(18[2,3,4,7,8]))\\d{8}$");
	/**
	 * 联通手机判定表达式
	 */
	static Pattern pMobileUC = Pattern.compile("^((13[0-2])|145|(15[2,5-6])|(18[5-6]))\\d{8}$");
	/**
	 * 电信手机判定表达式
	 */
	static Pattern pMobileCT = Pattern.compile("^((133)|(153)|(18[0-1,9]))\\d{8}$");

	/**
	 * 小数判定表达式
	 */
	static Pattern pDecimal = Pattern.compile("^[0-9]*(\\.?)[0-9]*$");

	public StringUtils() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 将字符串转换为byte数组
	 * 
	 * @param content
	 * @param charset
	 * @return
	 */
	public static byte[] getContentBytes(String content, String charset) {
		byte[] b;

		// A null or empty charset falls back to the platform default encoding. A null content
		// throws NullPointerException in either branch.
		if (null == charset || "".equals(charset)) {
			b = content.getBytes();
		} else {
			try {
				b = content.getBytes(charset);
			} catch (UnsupportedEncodingException e) {
				// Rethrown as an unchecked exception, so callers do not need a try block.
				throw new IllegalArgumentException("Not support:" + charset, e);
			}
		}

		return b;
	}

	/**
	 * 获取手机运营商的机构号
	 * 
	 * @param mobile
	 *            手机号码
	 * @return
	 */
	public static String getMobileInstCode(String mobile) {

		// Order decides overlaps. For example, prefix 152 fits both the CM and UC patterns, and CM
		// is tested first, so it returns "CM". No match gives "", and null input throws from
		// matcher.
		Matcher m = null;

		/**
		 * 移动手机判定
		 */
		m = pMobileCM.matcher(mobile);
		if (m.matches())
			return "CM";

		/**
		 * 联通手机判定
		 */
		m = pMobileUC.matcher(mobile);
		if (m.matches())
			return "UC";

		/**
		 * 电信手机判定
		 */
		m = pMobileCT.matcher(mobile);
		if (m.matches())
			return "CT";

		return "";
	}


	/**
	 * @param 取反
	 * @return boolean
	 */
	public static boolean hasText(String str) {
		return !isEmpty(str);
	}

	/**
	 * 是否可用移动机构号
	 * 
	 * @param mobileNo
	 * @return
	 */
	public static boolean is10086No(String mobileNo) {
		return pMobileCM.matcher(mobileNo).matches();
	}

	/**
	 * 是否为数字
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isDecimal(String str) {

		// Every part of the pattern is optional, so "", ".", "12." and ".5" all match, while a
		// sign or a second dot does not.
		return pDecimal.matcher(str).matches();
	}

	/**
	 * @param 字符串
	 * @return boolean
	 */
	public static boolean isEmpty(String str) {
		// trim makes whitespace-only text count as empty; for example, "  " gives true and " a "
		// gives false.
		if (str == null || "".equals(str.trim()) || str.length() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 是否为手机号码
	 */
	public static boolean isMobileNO(String m) {
		// Null gives false here, whereas is10086No and getMobileInstCode throw on null.
		if (m == null) {
			return false;
		}

		/**
		 * 默认手机判别
		 */
		Matcher ma = pMobile.matcher(m);
		return ma.matches();
	}
}
