/*
 * Fetches payment parameters from the server in a PayAsyncTask, parses the response into the class
 * the caller names, and reports the outcome through an ActionCallBack. Only one task is kept, and
 * starting a new request cancels the previous one if it has not finished.
 */
package com.syvavel.channel.control.pay;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.channel.base.BaseControl;
import com.syvavel.channel.base.BaseYLException;
import com.syvavel.channel.bean.PayInfoWrapper;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.syvavel.channel.http.RequestApi;
import com.syvavel.channel.thread.PayAsyncTask;
import com.syvavel.bridge116jh.deep.util.TelephoneUtil;

public class GetPayParamsControl extends BaseControl {
	private PayAsyncTask mBaseAsyncTask;
	private ActionCallBack mActionCallBack;

	public GetPayParamsControl(Context mContext) {
		super(mContext);
	}

	public void getPayParams(final PayInfoWrapper mPayInfoWrapper, final Class<?> classes, ActionCallBack actionCallBack) {
		// The callback is a field read when the response arrives, so this call also replaces it
		// for any earlier task that still reports.
		this.mActionCallBack = actionCallBack;
		cancelTask();
		mBaseAsyncTask = new PayAsyncTask(mContext, new RequestCallBack() {

			@Override
			public Object doInBackground() throws BaseYLException {
				Object baseResponse;
				try {
					baseResponse = RequestApi.getPayParams(classes, mContext, mPayInfoWrapper);
				} catch (Exception e) {
					// Any request or parsing failure becomes one BaseYLException carrying a
					// user-facing retry message.
					throw new BaseYLException("支付失败，请稍后重试！");
				}
				return baseResponse;
			}

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onResponse(int responseCode, String responseMsg, Object responseBody) {
				if (mActionCallBack != null) {
					// The parsed body is passed when present; otherwise the response message text
					// takes its place.
					mActionCallBack.onActionResult(responseCode, (responseBody == null) ? responseMsg : responseBody);
				}
			}

		});

		// Runs on the shared thread pool when hasHoneycomb is true, and with plain execute
		// otherwise.
		if (TelephoneUtil.hasHoneycomb()) {
			mBaseAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		} else {
			mBaseAsyncTask.execute(new Void[0]);
		}
	}

	public void cancelTask() {
		if ((mBaseAsyncTask != null) && (mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED)) {
			mBaseAsyncTask.onCancel();
		}
	}
}
