package com.syvavel.bridge116jh.deep.base;

/**
 * 桥接层常量
 */
public class DKPContants {
	/**
	 * 包名，日志目录的一级（未设置时为 "null"）
	 */
	public static String PACKAGE_NAME = "null";
}
