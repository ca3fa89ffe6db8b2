package com.syvavel.channel.manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.dialog.LoadingDialog;
import com.syvavel.channel.dialog.afterlogin.CancelPayOverDialog;
import com.syvavel.channel.dialog.afterlogin.ExitGameDialog;
import com.syvavel.channel.dialog.afterlogin.PayCancelDialog;
import com.syvavel.channel.dialog.beforelogin.LoginDialog;
import com.syvavel.channel.dialog.beforelogin.LoginingDialog;
import com.syvavel.channel.dialog.beforelogin.RegByAccountDialog;

/**
 * Keeps at most one dialog of each kind. Most show methods close the previous dialog and build a
 * new one, while the loading and logining dialogs reuse the existing one.
 */
public class DialogManager {

	/** 等待提示框 */
	private static LoadingDialog mLoadingDialog;

	/** 登录dialog */
	private static LoginDialog mLoginDialog;

	/**
	 * 游客注册提示框
	 */
	private static RegByAccountDialog mRegByAccountDialog;

	/** 退出游戏dialog */
	private static ExitGameDialog mExitGameDialog;

	/** 取消支付dialog */
	private static PayCancelDialog mPayCancelDialog;

	/** 取消继续支付dialog */
	private static CancelPayOverDialog mCancelPayOverDialog;

	/** 登陆时的dialog */
	private LoginingDialog mLoginingDialog;

	private static DialogManager mDialogManager;

	/**
	 * Created on first call; all callers share this one manager and the dialogs it holds.
	 */
	public static DialogManager getInstance() {

		if (mDialogManager == null) {

			mDialogManager = new DialogManager();

		}

		return mDialogManager;
	}

	private DialogManager() {
		super();
	}

	/**
	 * @Title: closeAllDialog
	 * @Description: 关闭所有对话框
	 * @return void 返回类型
	 */
	public void closeAllDialog() {
		// Each close method tolerates a null field, so this can be called when few or no dialogs
		// are open.
		closeLoadingDialog();
		closeLoginDialog();
		closeRegByAccountDialog();
		closeExitGameDialog();
		closePayCancelDialog();
		closeCancelPayOverDialog();
		closeLoginingDialog();
	}

	/**
	 * @Description: 支付后是否显示了取消支付相关的dialog
	 **/
	public boolean isAfterLandingShow() {
		// True while either of the two pay-cancel prompts is on screen; false when neither was
		// created.
		return isPayCancelDialogShow() || isCancelPayOverDialogShow();
	}

	/**
	 * @Title: showLoadingDialog
	 * @Description: 显示加载进度条
	 * @param mContext
	 * @param msg
	 *            进度界面信息
	 * @return LoadingDialog 返回类型
	 */
	public LoadingDialog showLoadingDialog(Context mContext, CharSequence msg) {
		// An existing loading dialog is reused, so the Context passed here only matters when none
		// is held.
		if (mLoadingDialog == null) {
			mLoadingDialog = new LoadingDialog(mContext);
		}

		// Routes any dismissal, including one the dialog does on its own, back through
		// closeLoadingDialog so the field is cleared; a late callback of an older dialog leaves the
		// newer one alone.
		mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				if (dialog == mLoadingDialog) closeLoadingDialog();
			}
		});
		mLoadingDialog.show();

		// The message is applied after show and only when non-empty; an empty or null msg leaves
		// the current text.
		if (!TextUtils.isEmpty(msg)) {
			mLoadingDialog.setMessage(msg);
		}

		return mLoadingDialog;
	}

	/**
	 * @Title: setLoadingDialogMessage
	 * @Description: 设置加载进度条提示语
	 * @param msg
	 *            进度提示语
	 * @return void 返回类型
	 */
	public void setLoadingDialogMessage(CharSequence msg) {
		// Does nothing unless a loading dialog exists and is currently showing.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {

			mLoadingDialog.setMessage(msg);
		}
	}

	/**
	 * @Title: closeLoadingDialog
	 * @Description: 关闭加载进度条
	 * @return void 返回类型
	 */
	public void closeLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {

			mLoadingDialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so the next show builds a new one.
		mLoadingDialog = null;
	}

	/**
	 * @Title: showLoginDialog
	 * @Description: 显示登陆dialog
	 * @param mContext
	 * @param defaultUserName
	 *            默认用户名
	 * @param defaultPwd
	 *            默认密码
	 * @return LoginDialog 返回类型
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public LoginDialog showLoginDialog(Context mContext,
			String defaultUserName, String defaultPwd) {

		// Any previous login dialog is closed first so the new default user name and password take
		// effect.
		if (mLoginDialog != null) {

			closeLoginDialog();
		}

		mLoginDialog = new LoginDialog(mContext, defaultUserName, defaultPwd);

		mLoginDialog.customShow();

		return mLoginDialog;

	}

	/**
	 * @Title: closeLoginDialog
	 * @Description: 关闭登陆dialog
	 * @return void 返回类型
	 */
	public void closeLoginDialog() {

		if (mLoginDialog != null) {

			mLoginDialog.customDismiss();
		}
		mLoginDialog = null;
	}

	/**
	 * @Title: showRegByAccountDialog
	 * @Description: 显示注册dialog
	 * @param mContext
	 * @return RegByAccountDialog 返回类型
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public RegByAccountDialog showRegByAccountDialog(Context mContext) {

		if (mRegByAccountDialog != null) {

			closeRegByAccountDialog();
		}

		mRegByAccountDialog = new RegByAccountDialog(mContext);

		mRegByAccountDialog.customShow();

		return mRegByAccountDialog;

	}

	/**
	 * @Title: closeRegByAccountDialog
	 * @Description: 关闭注册dialog
	 * @return void 返回类型
	 */
	public void closeRegByAccountDialog() {

		if (mRegByAccountDialog != null) {

			mRegByAccountDialog.customDismiss();
		}
		mRegByAccountDialog = null;
	}

	/**
	 * @Title: showExitGameDialog
	 * @Description: 显示退出游戏提示dialog
	 * @param context
	 * @return ExitGameDialog 返回类型
	 */
	public ExitGameDialog showExitGameDialog(Context context) {
		if (mExitGameDialog != null) {
			closeExitGameDialog();
		}
		mExitGameDialog = new ExitGameDialog(context);
		mExitGameDialog.show();
		// The listener clears the field however the dialog is dismissed, so the is-showing checks
		// and the next show start from a null field; a late callback of an older dialog leaves the
		// newer one alone.
		mExitGameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (dialog == mExitGameDialog) closeExitGameDialog();
			}
		});

		return mExitGameDialog;
	}

	public boolean isExitGameDialogShow() {
		// False when no dialog was created or it has already been closed.
		return mExitGameDialog == null ? false : mExitGameDialog.isShowing();
	}

	/**
	 * @Title: closeExitGameDialog
	 * @Description: 关闭退出游戏提示dialog
	 * @return void 返回类型
	 */
	public void closeExitGameDialog() {
		if (mExitGameDialog != null) {

			mExitGameDialog.dismiss();
		}
		mExitGameDialog = null;
	}

	/**
	 * @Title: showPayCancelDialog
	 * @Description: 显示取消充值提示dialog
	 * @param context
	 * @param mCallBack
	 *            回调
	 * @return PayCancelDialog 返回类型
	 */
	public PayCancelDialog showPayCancelDialog(Context context,
			ActionCallBack mCallBack) {
		if (mPayCancelDialog != null) {
			closePayCancelDialog();
		}
		mPayCancelDialog = new PayCancelDialog(context, mCallBack);
		mPayCancelDialog.show();
		mPayCancelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (dialog == mPayCancelDialog) closePayCancelDialog();
			}
		});

		return mPayCancelDialog;
	}

	public boolean isPayCancelDialogShow() {
		return mPayCancelDialog == null ? false : mPayCancelDialog.isShowing();
	}

	/**
	 * @Title: closePayCancelDialog
	 * @Description: 关闭取消充值提示dialog
	 * @return void 返回类型
	 */
	public void closePayCancelDialog() {
		if (mPayCancelDialog != null) {

			mPayCancelDialog.dismiss();
		}
		mPayCancelDialog = null;
	}

	/**
	 * @Title: showCancelPayOverDialog
	 * @Description: 显示取消继续充值提示dialog
	 * @param context
	 * @param mCallBack
	 *            回调
	 * @return CancelPayOverDialog 返回类型
	 */
	public CancelPayOverDialog showCancelPayOverDialog(Context context,
			ActionCallBack mCallBack) {
		if (mCancelPayOverDialog != null) {
			closeCancelPayOverDialog();
		}
		mCancelPayOverDialog = new CancelPayOverDialog(context, mCallBack);
		mCancelPayOverDialog.show();
		mCancelPayOverDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (dialog == mCancelPayOverDialog) closeCancelPayOverDialog();
			}
		});

		return mCancelPayOverDialog;
	}

	public boolean isCancelPayOverDialogShow() {
		return mCancelPayOverDialog == null ? false : mCancelPayOverDialog
				.isShowing();
	}

	/**
	 * @Title: closeCancelPayOverDialog
	 * @Description: 关闭取消继续充值提示dialog
	 * @return void 返回类型
	 */
	public void closeCancelPayOverDialog() {
		if (mCancelPayOverDialog != null) {

			mCancelPayOverDialog.dismiss();
		}
		mCancelPayOverDialog = null;
	}

	/**
	 * @Description: 显示登陆加载界面
	 * @Title: showLoginingDialog
	 * @param mContext
	 * @param userName
	 * @param clickListener
	 * @return void 返回类型
	 */
	public void showLoginingDialog(Context mContext, String userName,
			View.OnClickListener clickListener) {

		// An existing dialog is reused, so userName and clickListener from a later call are
		// ignored until this one is closed.
		if (mLoginingDialog == null) {
			mLoginingDialog = new LoginingDialog(mContext, userName,
					clickListener);
		}

		mLoginingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				closeLoginingDialog();
			}
		});
		mLoginingDialog.show();

	}

	public boolean isLoginingDialogShow() {
		return mLoginingDialog == null ? false : mLoginingDialog.isShowing();
	}

	/**
	 * @Description: 关闭登陆加载界面
	 * @Title: closeLoginingDialog
	 * @return void 返回类型
	 */
	public void closeLoginingDialog() {
		// Dismisses only while showing, but always clears the field so the next show creates a
		// dialog with fresh arguments.
		if (mLoginingDialog != null && mLoginingDialog.isShowing()) {

			mLoginingDialog.dismiss();
		}
		mLoginingDialog = null;
	}
}
