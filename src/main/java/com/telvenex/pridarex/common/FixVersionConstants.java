package com.telvenex.pridarex.common;

/**
 * 版本控制 （此类控制SDK的版本号，请勿改动，请勿改动，请勿改动！） 1.0标准版
 */
public class FixVersionConstants {

	//SDK版本
	public static final String SDK_VERSION = "1.0";
}
