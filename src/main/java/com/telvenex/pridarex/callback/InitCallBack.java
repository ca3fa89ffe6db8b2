package com.telvenex.pridarex.callback;

/**
 *<p>描述：初始化回调</p>
 */
public interface InitCallBack {
	/**
	 * 初始化成功回调
	 */
	public void initSuccess();
	/**
	 * 初始化失败回调
	 */
	public void initFaild();
}
