package com.telvenex.pridarex.callback;

/**
 * <p>
 * 描述：注销回调
 * </p>
 */
public interface LogoutCallBack {
	/**
	 * 注销成功
	 */
	public void LogoutSuccess();

	/**
	 * 注销失败
	 */
	public void LogoutFaild(String message);
}
