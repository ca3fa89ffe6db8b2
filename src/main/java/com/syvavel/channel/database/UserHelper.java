/*
 * Keeps the current user records in static fields and starts login. autoLogin reads the most
 * recent saved account; if it has no account or password, it opens the login dialog. Otherwise it
 * shows a cancellable progress dialog and, after two seconds, logs in with the saved credentials.
 * Cancelling, or a failed login, reopens the login dialog prefilled with those credentials.
 */
package com.syvavel.channel.database;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syvavel.channel.bean.UserInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.constant.ResponseConstants;
import com.syvavel.channel.control.LoginControl;
import com.syvavel.channel.manager.DialogManager;

import java.util.Timer;
import java.util.TimerTask;

public class UserHelper {

	private static UserInfo userInfo = null;
	private static UserInfo deepUserInfo = null;

	public static UserInfo getUserInfo() {
		return userInfo;
	}

	public static void setUserInfo(UserInfo userInfo) {
		UserHelper.userInfo = userInfo;
	}

	public static UserInfo getDeepUserInfo() {
		return deepUserInfo;
	}

	public static void setDeepUserInfo(UserInfo deepUserInfo) {
		UserHelper.deepUserInfo = deepUserInfo;
	}

	public static void autoLogin(final Activity mActivity) {
		String userLoginName = null;
		String userLoginPasswd = null;
		// Any failure reading the database leaves the name and password null, which falls through
		// to the empty login dialog.
		try {
			UserInfoDao mUserInfoDao = new UserInfoDao(mActivity);
			UserInfo mUserInfo = mUserInfoDao.getLastLoginUserInfo();
			userLoginName = mUserInfo.getAccount();
			userLoginPasswd = mUserInfo.getPassword();
			mUserInfoDao.closeDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(userLoginName) || TextUtils.isEmpty(userLoginPasswd)) {
			DialogManager.getInstance().showLoginDialog(mActivity, "", "");
		} else {
			final LoginControl mLoginControl = new LoginControl(mActivity);

			final String userName = userLoginName;
			final String userPasswd = userLoginPasswd;
			// The handler binds to the calling thread's Looper, so the timer's background thread
			// uses it to start the login back on that thread. autoLogin must therefore run on a
			// thread with a Looper.
			final Handler loginHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					mLoginControl.login(userName, userPasswd, new ActionCallBack() {
						@Override
						public void onActionResult(int actionCode, Object data) {
							DialogManager.getInstance().closeLoginingDialog();
							if (actionCode != ResponseConstants.REQUEST_SUCCESS) {
								DialogManager.getInstance().showLoginDialog(mActivity, userName, userPasswd);
							}
						}
					});
				}
			};
			final Timer timer = new Timer();
			View.OnClickListener mOnClickListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Cancelling stops the pending timer and any login already started, then lets
					// the user edit the saved credentials.
					if (timer != null) {
						timer.cancel();
					}
					if (mLoginControl != null) {
						mLoginControl.cancelTask();
					}
					DialogManager.getInstance().closeLoginingDialog();
					DialogManager.getInstance().showLoginDialog(mActivity, userName, userPasswd);
				}
			};
			DialogManager.getInstance().showLoginingDialog(mActivity, userName, mOnClickListener);
			// give the user two seconds to cancel the automatic login
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					loginHandler.sendEmptyMessage(1);
					// Cancelling after the single run ends the timer's thread.
					timer.cancel();
				}
			}, 2000);
		}
	}

	public static void login(Context mContext) {
		UserInfoDao mUserInfoDao = new UserInfoDao(mContext);
		// getLastLoginUserInfo returns a new empty UserInfo when no user is stored, so the getters
		// below are not called on null.
		UserInfo userInfo = mUserInfoDao.getLastLoginUserInfo();
		mUserInfoDao.closeDataBase();

		DialogManager.getInstance().showLoginDialog(mContext, userInfo.getAccount(), userInfo.getPassword());
	}

	public static void login(Context mContext, String account, String passwd) {
		DialogManager.getInstance().showLoginDialog(mContext, account, passwd);
	}
}
