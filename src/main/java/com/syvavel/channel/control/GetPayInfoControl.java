/*
 * Fetches the payment-method list for a user name in a BaseAsyncTask and reports it through an
 * ActionCallBack. Each getPayListInfo call first cancels any unfinished earlier task. The callback
 * gets REQUEST_SUCCESS with the PayInfo list only when the task succeeds and the reply's state is
 * "1". Every other outcome gives REQUEST_FAIL with null.
 */
package com.syvavel.channel.control;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.channel.base.BaseAsyncTask;
import com.syvavel.channel.base.BaseControl;
import com.syvavel.channel.base.BaseYLException;
import com.syvavel.channel.bean.response.PayListInfoResponse;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.syvavel.channel.constant.ResponseConstants;
import com.syvavel.channel.http.RequestApi;
import com.syvavel.bridge116jh.deep.util.TelephoneUtil;

public class GetPayInfoControl extends BaseControl {

	private BaseAsyncTask mBaseAsyncTask;

	private ActionCallBack mActionCallBack;

	public GetPayInfoControl(Context mContext) {
		super(mContext);
	}

	public void getPayListInfo(final String userName,final ActionCallBack callBack) {
		// Kept in a field that onResponse reads, so a later call replaces the listener an earlier
		// task would report to.
		mActionCallBack = callBack;

		cancelTask();

		mBaseAsyncTask = new BaseAsyncTask(mContext, new RequestCallBack() {
			@Override
			public Object doInBackground() throws BaseYLException {
				try {
					return RequestApi.searchPayList(PayListInfoResponse.class,userName);
				} catch (Exception e) {
					// Any failure, including parsing, becomes a fixed user-facing message.
					throw new BaseYLException("获取支付列表失败，请稍后重试！");
				}
			}

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onResponse(int code, String msg, Object data) {
				if (code == ResponseConstants.REQUEST_SUCCESS) {
					PayListInfoResponse resultVo = (PayListInfoResponse) data;
					// Needs a non-null reply with state "1"; for example, state "0" gives
					// REQUEST_FAIL.
					if (resultVo != null&&resultVo.getState().equals("1")) {
						if (mActionCallBack != null) {
							mActionCallBack.onActionResult(ResponseConstants.REQUEST_SUCCESS,resultVo.getData());
						}
					} else {
						if (mActionCallBack != null) {
							mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL, null);
						}
					}

				} else {
					if (mActionCallBack != null) {
						mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL, null);
					}
				}
			}
		});
		// When hasHoneycomb is true, the shared thread pool lets this task run alongside other
		// AsyncTasks instead of queuing.
		if (TelephoneUtil.hasHoneycomb()) {
			mBaseAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			mBaseAsyncTask.execute();
		}

	}

	/**
	 * Does nothing when no task was started or the last one reached FINISHED.
	 */
	public void cancelTask() {
		if (mBaseAsyncTask != null&& mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			mBaseAsyncTask.onCancel();
		}

	}
}
