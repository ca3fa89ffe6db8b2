/*
 * Sends openid, token and IMEI to RequestApi.deepLogin in the background. It reports
 * REQUEST_SUCCESS with the LoginResponse only when both the request code and a state of "1"
 * succeed; otherwise it reports REQUEST_FAIL with the message string. RegisterControl relies on
 * that string being the failure result.
 */
package com.syvavel.channel.control.deep;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.channel.base.BaseAsyncTask;
import com.syvavel.channel.base.BaseControl;
import com.syvavel.channel.base.BaseYLException;
import com.syvavel.channel.bean.response.LoginResponse;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.syvavel.channel.constant.ResponseConstants;
import com.syvavel.channel.http.RequestApi;
import com.syvavel.bridge116jh.deep.util.TelephoneUtil;

/**
 * @ClassName: DeepLoginControl
 * 
 */
public class DeepLoginControl extends BaseControl {

	private BaseAsyncTask mBaseAsyncTask;
	private ActionCallBack mActionCallBack;

	public DeepLoginControl(Context mContext) {
		super(mContext);
	}

	/**
	 * 深度登录
	 * */
	public void deepLogin(final String openid,final String token,final String imei, ActionCallBack callBack) {
		// Replaced on each call; only the latest caller is notified.
		this.mActionCallBack = callBack;
		// Stops an unfinished earlier login before mBaseAsyncTask is replaced.
		cancelTask();
		mBaseAsyncTask = new BaseAsyncTask(mContext, new RequestCallBack() {
			
			@Override
			public void onPreExecute() {
			}
			
			@Override
			public Object doInBackground() throws BaseYLException {
				try {
					return RequestApi.deepLogin(LoginResponse.class, openid,token,imei);
				} catch (Exception e) {
					// Any exception becomes a BaseYLException with a fixed message, and the
					// original cause is lost.
					throw new BaseYLException("\u6df1\u5ea6\u767b\u5f55\u5931\u8d25\uff01");
				}
			}
			
			@Override
			public void onResponse(int code, String msg, Object data) {
				if(code == ResponseConstants.REQUEST_SUCCESS){
					LoginResponse resultVo = (LoginResponse) data;
					// A response with a state other than "1" is treated like a failed request.
					if(resultVo != null && resultVo.getState().equals("1")){
						if(mActionCallBack != null){
							mActionCallBack.onActionResult(ResponseConstants.REQUEST_SUCCESS, resultVo);
						}
					}else{
						if(mActionCallBack != null){
							// msg is passed unchanged and may be empty; RegisterControl falls back
							// to its own text in that case.
							mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL, msg);
						}
					}
				}else{
					if(mActionCallBack != null){
						mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL, msg);
					}
				}
			}
		});
		// Runs on the shared thread pool when hasHoneycomb() is true; otherwise execute() is used.
		if(TelephoneUtil.hasHoneycomb()) {
			mBaseAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			mBaseAsyncTask.execute();
		}
	}

	/**
	 * Only an unfinished task is cancelled; does nothing before deepLogin has been called.
	 */
	public void cancelTask() {
		if(mBaseAsyncTask != null && mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			mBaseAsyncTask.onCancel();
		}
	}
}
