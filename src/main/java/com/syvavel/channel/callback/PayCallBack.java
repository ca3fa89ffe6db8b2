package com.syvavel.channel.callback;

/**
 * 支付调用 回调接口
 */
public interface PayCallBack {
	
	/**
	 * 支付成功
	 */
	public void onPaySuccess();
	
	/**
	 *支付订单确认中
	 */
	public void onPayChecking();
	
	/**
	 * 返回支付失败信息
	 */
	public void onPayFailed();
	
	/**
	 * 支付取消
	 */
	public void onPayCancel();

}
