/*
 * Runs a RequestCallBack's work off the UI thread and reports a simplified outcome back on the UI
 * thread. onPreExecute forwards to the callback. doInBackground checks the interrupt flag and the
 * network, then runs the callback's work and classifies its result. onPostExecute turns that class
 * into a code and message for onResponse. The mResult field carries the work's result from the
 * background thread to the UI thread.
 */
package com.telvenex.pridarex.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.syvavel.channel.base.BaseYLException;
import com.syvavel.channel.bean.response.ResultWrapper;
import com.telvenex.pridarex.callback.RequestCallBack;
import com.telvenex.pridarex.common.ResponseConstants;
import com.syvavel.channel.util.CheckUtil;

public class BaseAsyncTask extends AsyncTask<Void, Void, Integer> {
	private RequestCallBack mCallBack;
	private Context mContext;
	private Object mResult;
	private boolean mInterrupt = false;
	
	public BaseAsyncTask(Context context, RequestCallBack requestCallBack){
		mCallBack = requestCallBack;
		mContext = context;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (mCallBack != null){
			mCallBack.onPreExecute();
		}
	}

	@Override
	protected Integer doInBackground(Void... params) {
		int type = ResponseConstants.REQUEST_SUCCESS;
		try {
			// The flag is read only here, before the work starts, so setting it later does not
			// stop a callback that is already running.
			if(mInterrupt){
				type = ResponseConstants.REQUEST_CANCEL;
			}else if(!CheckUtil.checkNetworkConnection(mContext)){
				type = ResponseConstants.REQUEST_CANCEL;
			}else{
				if (mCallBack != null) {
					mResult = mCallBack.doInBackground();
					// Only a ResultWrapper is inspected: any state other than "1" means failure.
					// Any other result type, including null, counts as success.
					if (mResult instanceof ResultWrapper) {
						ResultWrapper ret = (ResultWrapper) mResult;
						if (!ret.getState().equals("1")) {//错误
							return type = ResponseConstants.REQUEST_FAIL;
						}
					}
				}
			}	
		} catch (BaseYLException e) {
			// Because the exception skips the assignment, mResult is not set by this run, and
			// onPostExecute falls back to the fixed failure message.
			e.printStackTrace();
			type = ResponseConstants.REQUEST_FAIL;
		}
		return type;
	}

	@Override
	protected void onPostExecute(Integer type) {
		super.onPostExecute(type);
		int code = 0;
		String errMsg = "";
		if(type == ResponseConstants.REQUEST_SUCCESS){
			code = 1;
		}else if(type == ResponseConstants.REQUEST_FAIL){
			code = 2;
			errMsg = "\u7f51\u7edc\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
			if(mResult != null && (mResult instanceof ResultWrapper)){
				errMsg = ((ResultWrapper)mResult).getErrcMsg();
			}
		}else if(type == ResponseConstants.REQUEST_CANCEL){
			code = 3;
			errMsg = "\u60a8\u7684\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u5148\u8fde\u63a5\u7f51\u7edc";
		}
		if (mCallBack != null){
			mCallBack.onResponse(code, errMsg, mResult);
		}
	}
	
	public boolean ismInterrupt() {
		return mInterrupt;
	}

	public void setmInterrupt(boolean mInterrupt) {
		this.mInterrupt = mInterrupt;
	}

	/**
     * 取消任务
     */
	public void onCancel(){
		mInterrupt = true;
		// cancel(true) interrupts the worker thread, and the framework then calls onCancelled
		// instead of onPostExecute, so onResponse is not invoked.
		cancel(true);
	}
	 
	@Override
	protected void onCancelled() {
		mInterrupt = true;
		super.onCancelled();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCancelled(Integer result) {
		mInterrupt = true;
		super.onCancelled(result);
	}

}
