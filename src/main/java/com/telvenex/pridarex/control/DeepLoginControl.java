/*
 * Runs a login request with openid, token and imei on a background task and reports the outcome to
 * an ActionCallBack. Each deepLogin call cancels any unfinished earlier task before starting a new
 * one. The response handler reads the callback field at delivery time, not when the task was
 * built.
 */
package com.telvenex.pridarex.control;

import android.content.Context;
import android.os.AsyncTask;

import com.telvenex.pridarex.base.BaseAsyncTask;
import com.telvenex.pridarex.base.BaseControl;
import com.syvavel.channel.base.BaseYLException;
import com.telvenex.pridarex.bean.response.LoginResponse;
import com.telvenex.pridarex.callback.ActionCallBack;
import com.telvenex.pridarex.callback.RequestCallBack;
import com.syvavel.channel.util.LogUtil;
import com.syvavel.bridge116jh.deep.util.TelephoneUtil;
import com.telvenex.pridarex.utils.http.RequestApi;

public class DeepLoginControl extends BaseControl {
	private BaseAsyncTask mBaseAsyncTask;
	private ActionCallBack mActionCallBack;

	public DeepLoginControl(Context mContext) {
		super(mContext);
	}

	public void deepLogin(final String openid, final String token, final String imei, ActionCallBack actionCallBack) {
		// This is set before the old task is cancelled, and onResponse reads this field, so any
		// reply still delivered goes to the newest callback.
		mActionCallBack = actionCallBack;
		cancelTask();
		LogUtil.debugOut("55555555555555555");
		mBaseAsyncTask = new BaseAsyncTask(mContext, new RequestCallBack() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public Object doInBackground() throws BaseYLException {
				try {
					return (LoginResponse) RequestApi
							.deepLogin(LoginResponse.class, openid, token, imei);
				} catch (Exception e) {
					// The cause is dropped, and callers only see this fixed message.
					throw new BaseYLException("深度登录失败！");
				}
			}

			@Override
			public void onResponse(int code, String msg, Object data) {
				LogUtil.debugOut("66666666666666666666666");
				// Only code 1 with a non-null response whose state is "1" yields result 1. Every
				// other outcome yields result 2 with msg, for example state "2" under code 1.
				if (code == 1) {
					LogUtil.debugOut("777777777777777777777");
					final LoginResponse resultVo = (LoginResponse) data;
					if (resultVo != null && resultVo.getState().equals("1")) {
						LogUtil.debugOut("8888888888888");
						if (mActionCallBack != null) {
							LogUtil.debugOut("999999999999999");
							mActionCallBack.onActionResult(1,
									resultVo);
						}
					} else {
						LogUtil.debugOut("//////////////////////");
						if (mActionCallBack != null) {
							LogUtil.debugOut("\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\");
							mActionCallBack.onActionResult(2, msg);
						}
					}
				} else {
					LogUtil.debugOut("+++++++++++++++++++++++++");
					if (mActionCallBack != null) {
						LogUtil.debugOut("---------------------------");
						mActionCallBack.onActionResult(2, msg);
					}
				}
			}
		});
		// Chooses the shared thread pool when hasHoneycomb() is true, and the plain execute() path
		// otherwise.
		if (TelephoneUtil.hasHoneycomb()) {
			mBaseAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			mBaseAsyncTask.execute();
		}
	}

	/**
	 * 取消任务
	 */
	public void cancelTask() {
		if (mBaseAsyncTask != null
				&& mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			mBaseAsyncTask.onCancel();
		}
	}
}
