/*
 * Keeps at most one loading dialog in a lazily made singleton. Showing a new dialog first
 * dismisses the old one, and closing clears the reference, so a second close does nothing.
 */
package com.telvenex.pridarex.manager;

import android.content.Context;

import com.telvenex.pridarex.widget.LoadingDialog;

/**
 * 管理加载框
 */
public class DialogManager {
	private static DialogManager instance;
	private LoadingDialog mLoadingDialog;

	public static DialogManager getInstance() {
		if (instance == null) {
			instance = new DialogManager();
		}
		return instance;
	}

	/**
	 * 显示加载框（同一时间只有一个）
	 */
	public LoadingDialog showLoadingDialog(Context context, String message) {
		closeLoadingDialog();
		mLoadingDialog = new LoadingDialog(context);
		mLoadingDialog.show();
		mLoadingDialog.setMessage(message);
		return mLoadingDialog;
	}

	public void closeLoadingDialog() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
	}

	/**
	 * 退出框（ExitGameDialog）自己关闭它的提示框，这里不持有它
	 */
	public void closeExitGameDialog() {
	}
}
