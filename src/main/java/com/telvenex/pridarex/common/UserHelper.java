/*
 * Keeps the current user in one static field shared process-wide. isLogin is true only when a user
 * is set and its token is non-null; an empty token still counts as logged in.
 */
package com.telvenex.pridarex.common;

import com.telvenex.pridarex.bean.UserInfoBean;

public class UserHelper {
	private static UserInfoBean userInfo = null;

	public static UserInfoBean getUserInfo() {
		return userInfo;
	}

	public static void setUserInfo(UserInfoBean userInfo) {
		UserHelper.userInfo = userInfo;
	}
	/**
	 * 是否登录，根据userInfo及其token是否为空判断
	 */
	public static boolean isLogin() {
		return userInfo != null && userInfo.getToken()!=null;
	}
}
