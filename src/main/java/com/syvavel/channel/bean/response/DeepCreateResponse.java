/*
 * Order-creation reply: ResultWrapper's state and message plus the server's order id.
 */
package com.syvavel.channel.bean.response;

/**
 * 创建订单返回：服务端生成的订单号
 */
public class DeepCreateResponse extends ResultWrapper {
	private String orderid;

	public String getOrderid() {
		return orderid;
	}
}
