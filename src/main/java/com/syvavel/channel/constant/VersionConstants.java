package com.syvavel.channel.constant;

/**
 * 
 * sdk版本管理
 *
 */
public class VersionConstants {
	/**sdk版本号*/
	public static final String SDK_VERSION="1.0";
}
