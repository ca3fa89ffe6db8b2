/*
 * Integer ids for payment types; only 1 and 6 are labelled.
 */
package com.syvavel.channel.constant;

public class PayTypeConstans {
	/** 支付宝 */
	public final static int ALIPAY = 1;
	public final static int SFTPAY = 2;
	public final static int LBPAY = 3;
	public final static int CARDPAY = 4;
	public final static int MSF = 5;
	/** 微信 */
	public final static int WX = 6;

}
