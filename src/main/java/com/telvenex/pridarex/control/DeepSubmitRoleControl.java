/*
 * Submits a player's role data (user, level, role name, server number and server name) on a
 * background task and reports success or failure to an ActionCallBack. Each submitRoleData call
 * cancels any unfinished earlier task first, so only the latest submission stays tracked.
 */
package com.telvenex.pridarex.control;

import android.content.Context;
import android.os.AsyncTask;

import com.telvenex.pridarex.base.BaseAsyncTask;
import com.telvenex.pridarex.base.BaseControl;
import com.syvavel.channel.base.BaseYLException;
import com.syvavel.channel.bean.response.ResultWrapper;
import com.telvenex.pridarex.callback.ActionCallBack;
import com.telvenex.pridarex.callback.RequestCallBack;
import com.syvavel.bridge116jh.deep.util.TelephoneUtil;
import com.telvenex.pridarex.utils.http.RequestApi;

public class DeepSubmitRoleControl extends BaseControl {
	private BaseAsyncTask mBaseAsyncTask;
	private ActionCallBack mActionCallBack;

	public DeepSubmitRoleControl(Context mContext) {
		super(mContext);
	}

	public void submitRoleData(final String userName, final String level, final String roleName, final String serverNum, final String serverName, ActionCallBack actionCallBack) {
		mActionCallBack = actionCallBack;
		cancelTask();
		mBaseAsyncTask = new BaseAsyncTask(mContext, new RequestCallBack() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public Object doInBackground() throws BaseYLException {
				try {
					// The ResultWrapper is returned here without a cast; onResponse casts it when
					// it arrives.
					return RequestApi.deepSubmitGameData(ResultWrapper.class, userName, level, roleName, serverNum, serverName);
				} catch (Exception e) {
					throw new BaseYLException("提交角色信息失败！");
				}
			}

			@Override
			public void onResponse(int code, String msg, Object data) {
				// Success needs both code 1 and a non-null response with state "1".
				if (code == 1) {
					final ResultWrapper resultVo = (ResultWrapper) data;
					if (resultVo != null && resultVo.getState().equals("1")) {
						if (mActionCallBack != null) {
							mActionCallBack.onActionResult(1, resultVo);
						}
					} else {
						if (mActionCallBack != null) {
							// Both failure branches pass null rather than msg, so callers of this
							// control get no error text.
							mActionCallBack.onActionResult(2, null);
						}
					}
				} else {
					if (mActionCallBack != null) {
						mActionCallBack.onActionResult(2, null);
					}
				}
			}
		});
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
		// A task that is already FINISHED is left alone; only a pending or running task gets
		// onCancel.
		if (mBaseAsyncTask != null && mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			mBaseAsyncTask.onCancel();
		}
	}
}
