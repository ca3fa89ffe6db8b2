/*
 * Holds the order a game supplies when it starts a payment. It is Serializable with no
 * serialVersionUID, so Java computes one from the class shape, and adding or removing a field
 * changes it. The copy constructor copies all nine fields one by one.
 */
package com.syvavel.channel.bean;

import java.io.Serializable;

/**
 * 支付订单信息：游戏下单时传入的订单参数
 */
@SuppressWarnings("serial")
public class PayOrderInfo implements Serializable {
	/**
	 * Defaults to 0.0 until setAmount is called.
	 */
	private double amount;// 金额（元）
	private String productName;
	private String serverNum;
	private String serverName;
	private String playerCode;
	private String playerName;
	private String order;
	private String extra;
	private String userName;

	public PayOrderInfo() {
	}

	/**
	 * Each field is a double or an immutable String, so changing the copy never affects the
	 * source; a new field has to be added here too, or copies will lose it.
	 */
	public PayOrderInfo(PayOrderInfo info) {
		amount = info.amount;
		productName = info.productName;
		serverNum = info.serverNum;
		serverName = info.serverName;
		playerCode = info.playerCode;
		playerName = info.playerName;
		order = info.order;
		extra = info.extra;
		userName = info.userName;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getServerNum() {
		return serverNum;
	}

	public void setServerNum(String serverNum) {
		this.serverNum = serverNum;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getPlayerCode() {
		return playerCode;
	}

	public void setPlayerCode(String playerCode) {
		this.playerCode = playerCode;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
