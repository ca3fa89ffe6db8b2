/*
 * Runs a RequestCallBack's work off the main thread and reports one of three states back on it.
 * doInBackground returns 1 on success. It returns 2 when the callback throws BaseYLException or
 * returns a ResultWrapper whose state is not "1". It returns 3 when the task is interrupted or
 * offline. onPostExecute turns that code into a message and passes the state, the message and the
 * raw result to onResponse. Cancelling through onCancel or the framework sets mInterrupt.
 */
package com.syvavel.channel.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.syvavel.channel.bean.response.ResultWrapper;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.syvavel.channel.util.CheckUtil;

public class BaseAsyncTask extends AsyncTask<Void, Void, Integer>{

	private Context mContext;
	private RequestCallBack mCallBack; 
	/**
	 * Written on the background thread and read in onPostExecute; it stays null when there is no
	 * callback or the callback throws.
	 */
	private Object mResult;
	private boolean mInterrupt = false;
	
	public BaseAsyncTask(Context context,RequestCallBack callback){
		mCallBack = callback;
		mContext  = context;
	}
	
	protected void onPreExecute(){
		super.onPreExecute();
		if(mCallBack!=null)
			mCallBack.onPreExecute();
	}
	
	@Override
	protected Integer doInBackground(Void... arg0) {
		try{
			if(mInterrupt) {
				return 3;
			}else if(!CheckUtil.checkNetworkConnection(mContext)){
				return 3;
			}else{
				if(mCallBack!=null){
					mResult = mCallBack.doInBackground();
					if(mResult instanceof ResultWrapper){
						if(!((ResultWrapper)mResult).getState().equals("1")){
							return 2;
						}
					}
				}
			}
		}catch(BaseYLException e){
			e.printStackTrace();
			return 2;
		}
		return 1;
	}
	
	@Override
	protected void onPostExecute(Integer results){
		super.onPostExecute(results);
		// State stays 0 with an empty message for any code other than 1, 2 or 3.
		int state = 0;
		String msg = "";
		if(results == 1){
			state = 1;
		}else if(results == 2){
			state = 2;
			// Default text for state 2, replaced by the server's errcMsg when the result is a
			// ResultWrapper.
			msg = "网络加载失败，请稍后重试";
			if(mResult!=null && mResult instanceof ResultWrapper){
				msg = ((ResultWrapper)mResult).getErrcMsg();
			}
		}else if(results == 3){
			state = 3;
			msg = "您的网络未连接，请先连接网络";
		}
		
		if(mCallBack!=null)
			mCallBack.onResponse(state, msg, mResult);
	}


	public boolean ismInterrupt() {
		return mInterrupt;
	}

	public void setmInterrupt(boolean mInterrupt) {
		this.mInterrupt = mInterrupt;
	}

	public void onCancel() {
	    mInterrupt = true;
		cancel(true);
	}
	
	@Override
	protected void onCancelled() {
		mInterrupt = true;
		super.onCancelled();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCancelled(Integer integer) {
		mInterrupt = true;
		super.onCancelled(integer);
	}

	
	
}
