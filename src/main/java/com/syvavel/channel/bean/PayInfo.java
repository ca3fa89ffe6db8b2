package com.syvavel.channel.bean;

/**
 * 支付方式: one entry of the server's pay list (id 1 is Alipay).
 */
public class PayInfo {
	private int id;
	private String payname;
	private String payimg;

	public PayInfo() {
	}

	public PayInfo(PayInfo other) {
		this.id = other.id;
		this.payname = other.payname;
		this.payimg = other.payimg;
	}

	public int getId() {
		return id;
	}

	public String getPayname() {
		return payname;
	}

	public String getPayimg() {
		return payimg;
	}
}
