/*
 * Keeps one shared instance holding the callbacks that other code registers and later reads back,
 * with one slot per kind of event: auth, login, register, account logout, exit and pay. Each slot
 * starts null and stays null until its setter runs, so a caller of a getter must handle null. A
 * setter replaces any earlier callback of the same kind rather than keeping several. reset clears
 * all slots at once.
 */
package com.syvavel.channel.manager;

import com.syvavel.channel.callback.AuthCallBack;
import com.syvavel.channel.callback.ExitCallBack;
import com.syvavel.channel.callback.LoginCallBack;
import com.syvavel.channel.callback.LogoutAccountCallBack;
import com.syvavel.channel.callback.PayCallBack;
import com.syvavel.channel.callback.RegisterCallBack;

/**
 * 回调管理类
 * 
 */
public class CallBackManager {

	/**
	 * Null until the first getInstance call, then kept and returned by every later call.
	 */
	private static CallBackManager mCallBackManager;

	/** 认证回调接口 */
	private AuthCallBack authCallBack;

	/** 登陆回调 */
	private LoginCallBack loginCallBack;

	/** 注册回调 */
	private RegisterCallBack registerCallBack;

	/** 登出帐号回调 */
	private LogoutAccountCallBack logoutAccountCallBack;

	/** 退出回调 */
	private ExitCallBack exitCallBack;

	/** 支付回调 */
	private PayCallBack payCallBack;

	public static CallBackManager getInstance() {

		if (mCallBackManager == null) {

			mCallBackManager = new CallBackManager();

		}

		return mCallBackManager;

	}

	/**
	 * Private, so getInstance is the only way to get an instance.
	 */
	private CallBackManager() {
		super();
	}

	public AuthCallBack getAuthCallBack() {
		return authCallBack;
	}

	public void setAuthCallBack(AuthCallBack authCallBack) {
		this.authCallBack = authCallBack;
	}

	public LoginCallBack getLoginCallBack() {
		return loginCallBack;
	}

	public void setLoginCallBack(LoginCallBack loginCallBack) {
		this.loginCallBack = loginCallBack;
	}

	public RegisterCallBack getRegisterCallBack() {
		return registerCallBack;
	}

	public void setRegisterCallBack(RegisterCallBack registerCallBack) {
		this.registerCallBack = registerCallBack;
	}

	public LogoutAccountCallBack getLogoutAccountCallBack() {
		return logoutAccountCallBack;
	}

	public void setLogoutAccountCallBack(
			LogoutAccountCallBack logoutAccountCallBack) {
		this.logoutAccountCallBack = logoutAccountCallBack;
	}

	public ExitCallBack getExitCallBack() {
		return exitCallBack;
	}

	public void setExitCallBack(ExitCallBack exitCallBack) {
		this.exitCallBack = exitCallBack;
	}

	public PayCallBack getPayCallBack() {
		return payCallBack;
	}

	public void setPayCallBack(PayCallBack payCallBack) {
		this.payCallBack = payCallBack;
	}

	/**
	 * Clears every callback but keeps the instance, so each getter returns null until its setter
	 * is called again.
	 */
	public void reset() {

		authCallBack = null;
		loginCallBack = null;
		registerCallBack = null;
		logoutAccountCallBack = null;
		exitCallBack = null;
		payCallBack = null;
	}

}
