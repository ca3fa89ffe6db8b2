package com.telvenex.pridarex.callback;

/**
 * <p>切换账号回调</p>
 */
public interface SwitchAccountCallBack {

	/**
	 * SDK切换账号成功回调
	 */
	public void switchSuccess();

	/**
	 * SDK切换账号失败回调
	 */
	public void switchFaild(String msg);
}
