/*
 * Login reply data layered on ResultWrapper. When a RequestCallBack's work returns it,
 * BaseAsyncTask reads the inherited state and error message to decide between success and failure.
 */
package com.telvenex.pridarex.bean.response;

import com.syvavel.channel.bean.response.ResultWrapper;

/**
 * 登录反馈实体
 */
public class LoginResponse extends ResultWrapper {
	/**
	 * Every field stays null until its setter is called, and nothing here checks the values, so
	 * callers must handle missing entries.
	 */
	private String username;// 用户名
	private String token;
	private String gamename;// 返回的用户名
	private String data;
	private String gameId19196;
	private String gameToken;
	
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
	public String getGamename() {
		return gamename;
	}
	public void setGamename(String gamename) {
		this.gamename = gamename;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getGameId19196() {
		return gameId19196;
	}
	public void setGameId19196(String gameId19196) {
		this.gameId19196 = gameId19196;
	}
	public String getGameToken() {
		return gameToken;
	}
	public void setGameToken(String gameToken) {
		this.gameToken = gameToken;
	}
}
