/*
 * Starts LoadingActivity with uid and token extras, handing it the login callback beforehand.
 */
package com.telvenex.pridarex.control;

import android.content.Context;
import android.content.Intent;

import com.telvenex.pridarex.callback.LoginCallBack;
import com.telvenex.pridarex.widget.LoadingActivity;

public class SimpleLoginCtol {
	private LoginCallBack mCallback;
	private Context mContext;
	public SimpleLoginCtol(Context context,LoginCallBack callback){
		this.mContext = context;
		this.mCallback = callback;
	}
	public void login(String uid,String token){
		// The callback goes through a static setter rather than the Intent, and it is set before
		// startActivity.
		LoadingActivity.setCallback(mCallback);
		Intent intent = new Intent(mContext, LoadingActivity.class);
		intent.putExtra("uid", uid);
		intent.putExtra("token", token);
		mContext.startActivity(intent);
	}
}
