/*
 * Integer result codes passed between controls and callbacks. The ALIPAY_ codes are strings, so
 * compare them with equals. For example, "9000" means success and "6001" means cancelled.
 */
package com.syvavel.channel.constant;

public class ResponseConstants {
	public final static int REQUEST_SUCCESS = 1;//成功
	public final static int REQUEST_FAIL = 2;//失败
	public final static int REQUEST_CANCEL = 3;//取消
	public final static int REQUEST_VOUCHER_SUCCESS = 4;//获取消费券成功
	public final static int REQUEST_PAY_SUCCESS=5;//支付成功
	public final static int REQUEST_PAY_FAIL=6;//支付失败
	
	public final static String ALIPAY_PAY_SUCCESS="9000";//交易成功
	public final static String ALIPAY_PAY_CHECKING="8000";//交易确认中
	public final static String ALIPAY_PAY_FAIL="4000";//交易失败
	public final static String ALIPAY_PAY_CANCEL="6001";//交易取消
	public final static String ALIPAY_PAY_NET_ERR="6002";//网络异常
}
