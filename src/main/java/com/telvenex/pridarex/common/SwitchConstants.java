/*
 * Build-wide switches. They are compile-time constants, so their values are inlined into reading
 * classes, and any change needs those classes rebuilt.
 */
package com.telvenex.pridarex.common;

public class SwitchConstants {
	public static final int RELEASE_SWITCH = 1;
	/**
	 * 是否输出log
	 */
	public static final boolean LOG_SWITCH =  false;
	/**
	 * 是否打印源代码流程的toast开关
	 */
	public static final boolean SOURCE_SWITCH = false;
	
	/**
	 * 是否需要画面提交信息时提示的toast提示
	 */
	public static final boolean SUBMIT_TOAST_SWITCH = false;
	
	
	/**
	 * 兼容多渠道包的开关
	 */
	public static final int MERGE_SWITCH = 2;
}
