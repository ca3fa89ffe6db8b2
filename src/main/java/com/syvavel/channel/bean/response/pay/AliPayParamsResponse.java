/*
 * Adds the fields of an Alipay order string to the shared state and message. The getters keep the
 * snake-case field names, such as out_trade_no and _input_charset, and nothing here joins, escapes
 * or checks them, so assembling the order string is left to the caller.
 */
package com.syvavel.channel.bean.response.pay;

import com.syvavel.channel.bean.response.ResultWrapper;

/**
 * 支付宝支付参数: the fields of the Alipay order string, signed by the pay server.
 */
public class AliPayParamsResponse extends ResultWrapper {
	private String partner;
	private String total_fee;
	private String notify_url;
	private String seller_id;
	private String out_trade_no;
	private String subject;
	private String body;
	private String _input_charset;
	private String sign;
	private String sign_type;

	public String getPartner() {
		return partner;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public String getSeller_id() {
		return seller_id;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public String getSubject() {
		return subject;
	}

	public String getBody() {
		return body;
	}

	public String get_input_charset() {
		return _input_charset;
	}

	public String getSign() {
		return sign;
	}

	public String getSign_type() {
		return sign_type;
	}
}
