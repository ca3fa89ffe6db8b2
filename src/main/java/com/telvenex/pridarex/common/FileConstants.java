/*
 * Names the folders and files under which SDK logs and a resource package are kept.
 */
package com.telvenex.pridarex.common;

import java.io.File;

public class FileConstants {

	public static String YD_FOLDER_PATH = "YLSuperSDK_Quick";
	
	public static String YD_LOG_PATH = "Log";
	
	public static String YD_RES_PATH = "Resource";
	
	public static String YD_RES_NAME = "YLTianYuChannel.apk";
	
	public static String YL_RES_PACKAGE_NAME ="com.pridarex.channelres";
	
	/**
	 * Built once when the class loads, e.g. YLSuperSDK_Quick/Resource/YLTianYuChannel.apk with a
	 * slash separator. Later changes to the three parts do not update it.
	 */
	public static String YD_RES_URI = YD_FOLDER_PATH + File.separator + YD_RES_PATH + File.separator + YD_RES_NAME;
	
	public static final String RES_MD5_VALUE = "66233A3737E5775637091E8203A69436";
}
