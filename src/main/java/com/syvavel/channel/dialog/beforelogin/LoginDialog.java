/*
 * Login form with account and password fields, a dropdown of accounts saved in the local database,
 * and buttons to log in or register. A valid login closes this form, shows a progress dialog, and
 * after a 2 s delay starts LoginControl on the clicking thread. During that delay the progress
 * dialog's switch link can abort and reopen this form with the typed values. A failed login
 * reopens the form filled from the last-login record. Cancelling reports onLoginCancel to the
 * login callback.
 */
package com.syvavel.channel.dialog.beforelogin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.syvavel.channel.adapter.OptionsAdapter;
import com.syvavel.channel.base.BaseAnimationDialog;
import com.syvavel.channel.bean.UserInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.constant.ResponseConstants;
import com.syvavel.channel.control.LoginControl;
import com.syvavel.channel.database.UserInfoDao;
import com.syvavel.channel.manager.CallBackManager;
import com.syvavel.channel.manager.DialogManager;
import com.syvavel.channel.resource.ReflectResource;
import com.syvavel.channel.util.CheckUtil;
import com.syvavel.channel.util.ScreenUtil;
import com.syvavel.channel.util.ToastUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 登录弹框
 */

@SuppressLint("ValidFragment")
public class LoginDialog extends BaseAnimationDialog implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * listContentView is the dropdown's own layout, inflated once in initView and reused as the
	 * popup's content.
	 */
	private View contentView, listContentView;

	private EditText etAccount, etPassd;
	private ImageView imgSelectAccount;
	private Button btLogin, btReg;

	private PopupWindow ppw;
	private LinearLayout accountLayout;
	private ListView accountList;
	private OptionsAdapter mOptionsAdapter;
	/**
	 * Saved accounts, read once in initData; the adapter shows this same list, so a clicked
	 * position indexes it directly.
	 */
	private ArrayList<UserInfo> mUserInfos;

	/**
	 * The LoginControl of the latest attempt; an earlier one is cancelled before being replaced,
	 * and onDestroy cancels the last.
	 */
	private LoginControl mLoginControl;
	private ActionCallBack loginCallBack;

	private String account, passwd;

	public LoginDialog(Context context, String account, String passwd) {
		super(context);
		this.account = account;
		this.passwd = passwd;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		contentView = ReflectResource.getInstance(mContext).getLayoutView(
				"yl_dialog_login");

		// initView must come first, since initData writes into the fields and the list it finds.
		initView();
		initData();
		return contentView;
	}

	private void initView() {
		etAccount = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loginaccount");
		etPassd = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loginpassword");
		imgSelectAccount = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_select");
		btLogin = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "login");
		btReg = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "register");
		accountLayout = (LinearLayout) ReflectResource.getInstance(mContext).getWidgetView(contentView, "rl_login");

		listContentView = ReflectResource.getInstance(mContext).getLayoutView(
				"yl_pop_options");
		accountList = (ListView) ReflectResource.getInstance(mContext).getWidgetView(listContentView, "list");

		CheckUtil.inputFilterSpace(etAccount);
		CheckUtil.inputFilterSpace(etPassd);
	}

	private void initData() {
		etAccount.setText(account);
		etPassd.setText(passwd);
		// The database is opened only for this read and closed right after it.
		UserInfoDao mUserInfoDao = new UserInfoDao(mContext);
		mUserInfos = mUserInfoDao.getUserInfoList();
		mUserInfoDao.closeDataBase();

		mOptionsAdapter = new OptionsAdapter(mContext, mUserInfos);
		accountList.setAdapter(mOptionsAdapter);

		loginCallBack = new ActionCallBack() {

			@Override
			public void onActionResult(int actionCode, Object data) {
				// The progress dialog is closed on every result; success needs nothing more here.
				DialogManager.getInstance().closeLoginingDialog();
				if (actionCode != ResponseConstants.REQUEST_SUCCESS) {
					// On failure the form is rebuilt from the last-login record, which must be
					// non-null because it is used unchecked.
					UserInfoDao mUserInfoDao = new UserInfoDao(mContext);
					UserInfo mUserInfo = mUserInfoDao.getLastLoginUserInfo();
					String userLoginName = mUserInfo.getAccount();
					String userLoginPasswd = mUserInfo.getPassword();
					mUserInfoDao.closeDataBase();
					DialogManager.getInstance().showLoginDialog(mContext,
							userLoginName, userLoginPasswd);
				}
			}
		};
	}

	@Override
	public void initListener() {
		imgSelectAccount.setOnClickListener(this);
		btLogin.setOnClickListener(this);
		btReg.setOnClickListener(this);
		accountList.setOnItemClickListener(this);
	}

	@Override
	public void removeListener() {
		imgSelectAccount.setOnClickListener(null);
		btLogin.setOnClickListener(null);
		btReg.setOnClickListener(null);
		accountList.setOnItemClickListener(null);
	}

	/**
	 * Cancelling, for example with back, counts as abandoning login; the login callback is
	 * optional.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (CallBackManager.getInstance().getLoginCallBack() != null) {
			CallBackManager.getInstance().getLoginCallBack().onLoginCancel();
		}
	}

	/**
	 * Every dismissal, including a cancel, is also routed through DialogManager.closeLoginDialog.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		DialogManager.getInstance().closeLoginDialog();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == imgSelectAccount.getId()) {
			showPopupWindow();
		} else if (id == btLogin.getId()) {//登录
			doLogin();
		} else if (id == btReg.getId()) {//注册，进入注册弹框
			// The login form is closed before the registration form opens, so only one form is
			// showing.
			DialogManager.getInstance().closeLoginDialog();
			DialogManager.getInstance().showRegByAccountDialog(mContext);
		}
	}

	private void showPopupWindow() {
		// Built lazily on first use. The width is copied from accountLayout at that moment, so
		// that layout must already be measured, and the height is 123 dp. Later opens reuse the
		// first width.
		if (ppw == null) {
			ppw = new PopupWindow(listContentView, accountLayout.getWidth(),
					ScreenUtil.dip2px(mContext, 123), true);
			ppw.setOutsideTouchable(true);
			// With a background set and outside touches allowed, tapping outside closes the
			// dropdown.
			ppw.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable(
					"yl_bg_transparent"));
			ppw.setFocusable(true);
		}
		ppw.showAsDropDown(accountLayout, 0, 0);
		mOptionsAdapter.notifyDataSetChanged();
	}

	private void closePopupWindow() {
		if (ppw != null) {
			ppw.dismiss();
		}
	}

	/**
	 * 登录
	 */
	private void doLogin() {
		final String userAccount = etAccount.getText().toString().trim();
		// The account is checked first, then the password. A non-empty CheckUtil result is the
		// error text to show, and the first failure stops the attempt.
		String accountToast = CheckUtil.checkAccountVaild(userAccount);
		if (!TextUtils.isEmpty(accountToast)) {
			ToastUtil.showToast(accountToast, mContext);
		} else {
			final String userPasswd = etPassd.getText().toString().trim();
			String passwdToast = CheckUtil.checkPasswdVaild(userPasswd);
			if (!TextUtils.isEmpty(passwdToast)) {
				ToastUtil.showToast(passwdToast, mContext);
			} else {

				// Created on the click's thread, so the login below runs on that thread when the
				// timer's message arrives.
				Handler loginHandler = new Handler() {

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						if (mLoginControl != null) {
							mLoginControl.cancelTask();
						}
						mLoginControl = new LoginControl(mContext);
						mLoginControl.login(userAccount, userPasswd,
								loginCallBack);
					}

				};

				final Timer timer = new Timer();
				// Listener for the progress dialog's switch link: it stops the pending timer and
				// any started login, then reopens this form with the typed values.
				View.OnClickListener mOnClickListener = new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (timer != null) {
							timer.cancel();
						}
						if (mLoginControl != null) {
							mLoginControl.cancelTask();
						}
						DialogManager.getInstance().closeLoginingDialog();
						DialogManager.getInstance().showLoginDialog(mContext,
								userAccount, userPasswd);
					}
				};

				// This form closes before the progress dialog opens; a later failure or the switch
				// link reopens it through DialogManager.
				DialogManager.getInstance().closeLoginDialog();
				DialogManager.getInstance().showLoginingDialog(mContext,
						userAccount, mOnClickListener);
				// The 2000 ms delay is the window for the switch link: if it is tapped at, say,
				// 1.5 s, the timer is cancelled and no login request is made.
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						loginHandler.sendEmptyMessage(1);
						timer.cancel();
					}

				}, 2000);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// position indexes mUserInfos, the list the adapter displays.
		UserInfo userInfo = mUserInfos.get(position);
		etAccount.setText(userInfo.getAccount());
		etPassd.setText(userInfo.getPassword());
		closePopupWindow();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mLoginControl != null) {
			mLoginControl.cancelTask();
		}
	}
}
