package com.syvavel.channel.callback;

import com.syvavel.channel.bean.UserInfo;

/**
 * 用户登录 回调接口
 */
public interface LoginCallBack {
	/**
	 * sdk返回用户信息
	 * */
	public void onLoginSuccess(UserInfo mUserInfo);
	
	/**
	 *sdk返回用户取消登录
	 */
	public void onLoginCancel();
	
	/**
	 *sdk返回用户登录失败信息
	 */
	public void onLoginFail();
}
