package com.syvavel.channel.callback;

/**
 * 切换或注销帐号后的回调接口
 */
public interface LogoutAccountCallBack {
	
	/**
	 * 切换帐号
	 */
	public void onSwitch();
	
	/**
	 * 注销帐号
	 */
	public void onLogout();
}
