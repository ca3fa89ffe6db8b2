/*
 * Declares one callback that takes an integer result code and an arbitrary result object.
 */
package com.telvenex.pridarex.callback;

public interface ActionCallBack {
	/**
	 * 带请求结果码的回调
	 */
	void onActionResult(int code,Object obj);
}
