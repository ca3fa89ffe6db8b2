package com.telvenex.pridarex.callback;

/**
 *<p>描述：支付回调<p>
 */
public interface PayCallBack {
	
	/**
	 * 支付成功回调
	 */
	public void PaySuccess();
	/**
	 * 支付失败回调
	 */
	public void PayFail(String message);
	/**
	 * 用户取消支付
	 */
	public void PayCancel();
	/**
	 * 支付结果未知
	 */
	public void PayUnknow();
}
