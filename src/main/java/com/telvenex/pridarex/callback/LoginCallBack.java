package com.telvenex.pridarex.callback;

import com.telvenex.pridarex.bean.UserInfoBean;

/**
 * <p>
 * 描述：登录回调
 * </p>
 */
public interface LoginCallBack {
	/**
	 * 登录成功回调
	 */
	public void loginSuccess(UserInfoBean userInfoBean);
	/**
	 * 登录失败回调
	 */
	public void loginFaild(String message);
	/**
	 * 用户取消登录
	 */
	public void loginCancel();
}
