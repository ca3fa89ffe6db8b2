/*
 * Request steps: a setup hook, work that may throw BaseYLException, then code, message and result.
 */
package com.syvavel.channel.callback.function;

import com.syvavel.channel.base.BaseYLException;

/**
 * 
 * 请求回调
 *
 */
public interface RequestCallBack{
	 public void onPreExecute();
     public Object doInBackground() throws BaseYLException;
     public void onResponse(int what, String msg, Object obj);
}
