/*
 * Carries data only: each field has a plain getter and setter with no checks. Unset fields stay at
 * Java defaults (0.0 amount, 0 payMethod, false useVoucher, null strings), so whoever builds the
 * request must fill every field the server reads.
 */
package com.syvavel.channel.bean;

/**
 * 支付参数: the order and the chosen pay method sent for the pay parameters; the 116 SDK's pay
 * center adds the order's server, player, signature and the voucher used.
 */
public class PayInfoWrapper {
	/**
	 * A double, so a decimal amount such as 0.1 is held as a binary approximation.
	 */
	private double amount;
	private String userName;
	private String order;
	private String serverNum;
	private String playerName;
	private String extra;
	private String productName;
	private int payMethod;
	private String bank;
	private String serverName;
	private String playerId;
	private String orderSign;
	/**
	 * Nothing here ties this flag to the deduction, vouKey and vouType fields below; each is set
	 * and read on its own.
	 */
	private boolean useVoucher;
	private String deduction;
	private String vouKey;
	private String vouType;

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getServerNum() {
		return serverNum;
	}

	public void setServerNum(String serverNum) {
		this.serverNum = serverNum;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(int payMethod) {
		this.payMethod = payMethod;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getPlayerId() {
		return playerId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public String getOrderSign() {
		return orderSign;
	}

	public void setOrderSign(String orderSign) {
		this.orderSign = orderSign;
	}

	public boolean isUseVoucher() {
		return useVoucher;
	}

	public void setUseVoucher(boolean useVoucher) {
		this.useVoucher = useVoucher;
	}

	public String getDeduction() {
		return deduction;
	}

	public void setDeduction(String deduction) {
		this.deduction = deduction;
	}

	public String getVouKey() {
		return vouKey;
	}

	public void setVouKey(String vouKey) {
		this.vouKey = vouKey;
	}

	public String getVouType() {
		return vouType;
	}

	public void setVouType(String vouType) {
		this.vouType = vouType;
	}
}
