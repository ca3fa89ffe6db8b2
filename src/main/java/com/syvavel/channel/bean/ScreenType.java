/*
 * Integer codes that BaseActivity compares against the configured screen type: 1 gives landscape
 * and 2 gives portrait.
 */
package com.syvavel.channel.bean;

public class ScreenType {
	
	/** 
	 * 横版
	 */
	public static int SCREEN_LAND = 1;
	/**
	 * 竖版
	 */
	public static int SCREEN_PORT = 2;
}
