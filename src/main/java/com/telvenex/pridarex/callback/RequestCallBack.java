package com.telvenex.pridarex.callback;

import com.syvavel.channel.base.BaseYLException;

public interface RequestCallBack {
	/**
	 * 线程开始执行前调用(UI线程)
	 */
	void onPreExecute();
	/**
	 * 线程执行，内部具体实现，结束后返回结果，可在onResponse(int ,Object)中获取到该结果(子线程)
	 * @return 结果
	 * @throws BaseYLException 自定义异常
	 */
	Object doInBackground() throws BaseYLException;
	/**
	 * 线程执行结束后的回调(UI线程)
	 * @param code 1成功 2失败 3取消
	 * @param errMsg	失败信息
	 * @param obj	线程返回的结果
	 */
	void onResponse(int code,String errMsg,Object obj);
}
