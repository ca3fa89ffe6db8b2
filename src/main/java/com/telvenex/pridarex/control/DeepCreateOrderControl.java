/*
 * Runs a create-order request for a PayOrderInfo on a background task and reports the outcome to
 * an ActionCallBack. Each deepCreateOrder call cancels any unfinished earlier task and replaces
 * it, so the fields hold only the latest request and callback.
 */
package com.telvenex.pridarex.control;

import android.content.Context;
import android.os.AsyncTask;

import com.telvenex.pridarex.base.BaseAsyncTask;
import com.telvenex.pridarex.base.BaseControl;
import com.syvavel.channel.base.BaseYLException;
import com.syvavel.channel.bean.PayOrderInfo;
import com.syvavel.channel.bean.response.DeepCreateResponse;
import com.telvenex.pridarex.callback.ActionCallBack;
import com.telvenex.pridarex.callback.RequestCallBack;
import com.syvavel.bridge116jh.deep.util.TelephoneUtil;
import com.telvenex.pridarex.utils.http.RequestApi;

public class DeepCreateOrderControl extends BaseControl {
	private BaseAsyncTask mBaseAsyncTask;
	private ActionCallBack mActionCallBack;

	public DeepCreateOrderControl(Context mContext) {
		super(mContext);
	}

	public void deepCreateOrder(final PayOrderInfo mPayOrderInfo,
			ActionCallBack actionCallBack) {
		mActionCallBack = actionCallBack;
		// This must run before the field is reassigned; otherwise the earlier task would lose its
		// only handle here and could no longer be cancelled.
		cancelTask();
		mBaseAsyncTask = new BaseAsyncTask(mContext,
				new RequestCallBack() {
					@Override
					public void onPreExecute() {
					}

					@Override
					public Object doInBackground() throws BaseYLException {
						try {
							return (DeepCreateResponse) RequestApi
									.deepCreateOrder(DeepCreateResponse.class,
											mPayOrderInfo.getOrder(),
											mPayOrderInfo.getUserName(),
											mPayOrderInfo.getAmount() + "",
											mPayOrderInfo.getExtra(),
											mPayOrderInfo.getServerNum(),
											mPayOrderInfo.getServerName(),
											mPayOrderInfo.getPlayerName());
						} catch (Exception e) {
							// Any failure in the request is replaced by this fixed message, so the
							// original exception is not passed on.
							throw new BaseYLException("创建订单失败！");
						}
					}

					@Override
					public void onResponse(int code, String msg, Object data) {
						// Result 1 with the response comes only when code is 1 and state is "1".
						// Code 1 with state "0", or any other code, gives result 2 with msg.
						if (code == 1) {
							final DeepCreateResponse resultVo = (DeepCreateResponse) data;
							if (resultVo != null
									&& resultVo.getState().equals("1")) {
								if (mActionCallBack != null) {
									mActionCallBack.onActionResult(
											1, resultVo);
								}
							} else {
								if (mActionCallBack != null) {
									mActionCallBack.onActionResult(
											2, msg);
								}
							}
						} else {
							if (mActionCallBack != null) {
								mActionCallBack.onActionResult(2,
										msg);
							}
						}
					}
				});
		// When this is true, the task uses the shared thread pool so it can run beside other
		// AsyncTasks rather than on the executor that execute() picks.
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
