/*
 * Holds a logged-in user's uid, username and token; uid can only be read here, while username and
 * token also have setters.
 */
package com.telvenex.pridarex.bean;

/**
 * 聚合层登录成功后的用户信息
 */
public class UserInfoBean {
	private String uid;
	private String username;
	private String token;

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
