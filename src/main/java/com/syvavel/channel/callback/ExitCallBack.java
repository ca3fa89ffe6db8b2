package com.syvavel.channel.callback;

/**
 * 渠道退出接口
 */
public interface ExitCallBack {
	/**
	 * 确认退出
	 */
	public void onExit();
}
