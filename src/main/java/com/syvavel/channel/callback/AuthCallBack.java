package com.syvavel.channel.callback;

/**
 * 渠道鉴权结果
 */
public interface AuthCallBack {
	/**
	 * 鉴权成功
	 */
	public void onAuthSuccess();
	
	/**
	 * 鉴权失败
	 */
	public void onAuthFailed();
}
