/*
 * Creates an order in the background by sending the PayOrderInfo fields to
 * RequestApi.deepCreateOrder. The result goes to one ActionCallBack: 1 with the DeepCreateResponse
 * when the request code is 1 and the state is "1", otherwise 2 with the message. Each call first
 * cancels any unfinished previous task and replaces the stored callback, so only the latest caller
 * is notified.
 */
package com.syvavel.channel.control.deep;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.channel.base.BaseAsyncTask;
import com.syvavel.channel.base.BaseControl;
import com.syvavel.channel.base.BaseYLException;
import com.syvavel.channel.bean.PayOrderInfo;
import com.syvavel.channel.bean.response.DeepCreateResponse;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.syvavel.channel.http.RequestApi;
import com.syvavel.bridge116jh.deep.util.TelephoneUtil;

/**
 * @ClassName: DeepCreateOrderControl
 */
public class DeepCreateOrderControl extends BaseControl {

	private BaseAsyncTask mBaseAsyncTask;
	private ActionCallBack mActionCallBack;

	public DeepCreateOrderControl(Context mContext) {
		super(mContext);
	}

	/**
	 * 创建深度订单
	 * */
	public void deepCreateOrder(final PayOrderInfo mPayOrderInfo, ActionCallBack getCodeCallBack) {
		// Overwritten on each call; a previous caller whose task is cancelled gets no result from
		// this instance.
		this.mActionCallBack = getCodeCallBack;
		cancelTask();
		mBaseAsyncTask = new BaseAsyncTask(mContext, new RequestCallBack() {
			
			@Override
			public void onPreExecute() {
			}
			
			@Override
			public Object doInBackground() throws BaseYLException {
				DeepCreateResponse baseResponse;
				try {
					// The amount is sent as its string form, e.g. an amount of 6 becomes "6".
					baseResponse = (DeepCreateResponse) RequestApi.deepCreateOrder(
							DeepCreateResponse.class, 
							mPayOrderInfo.getOrder(), 
							mPayOrderInfo.getUserName(), 
							mPayOrderInfo.getAmount()+"", 
							mPayOrderInfo.getExtra(),
							mPayOrderInfo.getServerNum(),
							mPayOrderInfo.getPlayerName());
					return baseResponse;
				} catch (Exception e) {
					// Any exception, including a failed cast, becomes a BaseYLException with a
					// fixed message.
					throw new BaseYLException("\u521b\u5efa\u8ba2\u5355\u5931\u8d25\uff01");
				}
			}
			
			@Override
			public void onResponse(int code, String msg, Object data) {
				// Result codes here are the raw values 1 and 2, not ResponseConstants.
				if(code == 1){
					DeepCreateResponse resultVo = (DeepCreateResponse) data;
					// A response with any state other than "1" is reported as failure with msg,
					// not the response object.
					if(resultVo != null && resultVo.getState().equals("1")){
						if(mActionCallBack != null){
							mActionCallBack.onActionResult(1, resultVo);
						}
					}else{
						if(mActionCallBack != null){
							mActionCallBack.onActionResult(2, msg);
						}
					}
				}else{
					if(mActionCallBack != null){
						mActionCallBack.onActionResult(2, msg);
					}
				}
			}
		});
		// Uses the shared thread pool when hasHoneycomb() is true; otherwise plain execute().
		if(TelephoneUtil.hasHoneycomb()) {
			mBaseAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			mBaseAsyncTask.execute();
		}
	}

	/**
	 * Leaves a finished task untouched; does nothing before the first deepCreateOrder call.
	 */
	public void cancelTask() {
		if(mBaseAsyncTask != null && mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			mBaseAsyncTask.onCancel();
		}
	}
}
