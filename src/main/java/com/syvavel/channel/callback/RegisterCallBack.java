/*
 * Receives a registration outcome, with user info only on success.
 */
package com.syvavel.channel.callback;

import com.syvavel.channel.bean.UserInfo;

public interface RegisterCallBack {
	/**
	 * 注册成功后
	 */
	public void onRegisterSuccess(UserInfo mUserInfo);
	
	/**
	 * 注册失败
	 */
	public void onRegisterFail();
	
}
