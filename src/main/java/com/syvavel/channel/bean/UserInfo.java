/*
 * Holds one account, with its login credentials, channel user name and id, tokens and game fields.
 * clone gives a field-for-field copy that keeps the password, while the two-argument copy
 * constructor can leave it out. The class is Serializable with no serialVersionUID, so its
 * serialized form depends on the exact field set.
 */
package com.syvavel.channel.bean;

import java.io.Serializable;

/**
 * 用户信息: a stored account (account, password, channel user name, tokens, last login time) or
 * the user handed to the game.
 */
public class UserInfo implements Cloneable, Serializable {
	private String account;
	private String password;
	private String userName;
	private String userId;
	private String img;
	private String tele;
	private String token;
	private String lastLoginTime;
	private String gameToken;
	private String gameId;
	private String gameName;

	public UserInfo() {
	}

	/**
	 * Sets only userName and token; every other field stays null.
	 */
	public UserInfo(String userName, String token) {
		this.userName = userName;
		this.token = token;
	}

	/**
	 * Copies every field; the password only when withPassword is true.
	 */
	public UserInfo(UserInfo other, boolean withPassword) {
		this.account = other.account;
		// With withPassword false the copy's password is null, while everything else, tokens
		// included, is still copied.
		this.password = withPassword ? other.password : null;
		this.userName = other.userName;
		this.userId = other.userId;
		this.img = other.img;
		this.tele = other.tele;
		this.token = other.token;
		this.lastLoginTime = other.lastLoginTime;
		this.gameToken = other.gameToken;
		this.gameId = other.gameId;
		this.gameName = other.gameName;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies fields shallowly, password included; since every field is an
		// immutable String, the clone acts as an independent copy.
		return super.clone();
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTele() {
		return tele;
	}

	public void setTele(String tele) {
		this.tele = tele;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setGameToken(String gameToken) {
		this.gameToken = gameToken;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
}
