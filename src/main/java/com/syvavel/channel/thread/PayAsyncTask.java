/*
 * Runs a payment request off the main thread through a RequestCallBack and turns its outcome into
 * a numeric status that is handed back on completion. onPreExecute forwards to the callback.
 * doInBackground checks the interrupt flag and connectivity, calls the callback's doInBackground
 * and maps the returned ResultWrapper state to a status. onPostExecute picks a user-facing message
 * and calls onResponse. The mInterrupt flag is shared across these steps: once onCancel or a
 * cancel hook sets it, the background step returns early and no response is delivered.
 */
package com.syvavel.channel.thread;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.syvavel.channel.base.BaseYLException;
import com.syvavel.channel.bean.response.ResultWrapper;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.syvavel.channel.util.CheckUtil;

/**
 * 支付AsyncTask，提供cancel()的回调
 * */
public class PayAsyncTask extends AsyncTask<Void, Void, Integer> {
	private Context mContext;

	/**
	 * Set by onCancel, setmInterrupt or either onCancelled hook. While it is true, doInBackground
	 * returns 3 and onPostExecute skips onResponse.
	 */
	private boolean mInterrupt = false;
	private RequestCallBack mCallBack;
	/**
	 * Holds the callback's raw result so onPostExecute can read its error message on the main
	 * thread. It stays null when the task stops before the request.
	 */
	private Object mResult;

	public PayAsyncTask(Context mContext, RequestCallBack callBack) {
		this.mCallBack = callBack;
		this.mContext = mContext;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (mCallBack != null) {
			mCallBack.onPreExecute();
		}
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		Integer status;

		try {
			// Status 3 covers both an interrupt and a missing network connection.
			if (mInterrupt) {
				status = 3;
				return status;
			}

			if (!CheckUtil.checkNetworkConnection(mContext)) {
				status = 3;
				return status;
			}

			// Runs on the worker thread. A BaseYLException thrown here maps to status 6.
			mResult = mCallBack.doInBackground();

			// A state of "OK" gives 4, "1" gives 5 and any other state gives 6. A result that is
			// not a ResultWrapper, null included, gives 5.
			if (mResult instanceof ResultWrapper) {
				if (((ResultWrapper) mResult).getState().equals("OK")) {
					status = 4;
				} else if (((ResultWrapper) mResult).getState().equals("1")) {
					status = 5;
				} else {
					status = 6;
				}
			} else {
				status = 5;
			}

		} catch (BaseYLException e) {
			status = 6;
		}

		return status;
	}

	@Override
	protected void onPostExecute(Integer status) {
		super.onPostExecute(status);
		// status = 3;已中断或网络未连接
		// status = 4;成功
		// status = 6;失败
		if (!mInterrupt && mCallBack != null) {
			String msg = null;
			if (status.intValue() == 6) {
				if (mResult instanceof ResultWrapper) {
					if (mResult != null && !TextUtils.isEmpty(((ResultWrapper) mResult).getErrcMsg())) {
						msg = ((ResultWrapper) mResult).getErrcMsg();
					} else {
						msg = "数据传输异常，支付失败";
					}
				} else {
					msg = "数据传输异常，支付失败";
				}
			} else if (status.intValue() == 3) {
				msg = "您的网络未连接，请先连接网络";
			}
			mCallBack.onResponse(status, msg, mResult);
		}
	}

	public boolean ismInterrupt() {
		return mInterrupt;
	}

	public void setmInterrupt(boolean mInterrupt) {
		this.mInterrupt = mInterrupt;
	}

	/**
	 * The flag is set before cancel(true), so the background step and onPostExecute see the
	 * interrupt even if cancellation lands late.
	 */
	public void onCancel() {
		mInterrupt = true;
		//Api 11以上会调用onCancelled().
		cancel(true);
	}

	@Override
	protected void onCancelled() {
		mInterrupt = true;
		super.onCancelled();
	}

	/**
	 * Both onCancelled overloads set the flag, so either callback path marks the task interrupted.
	 */
	@TargetApi(11)
	@Override
	protected void onCancelled(Integer result) {
		mInterrupt = true;
		super.onCancelled(result);
	}
}
