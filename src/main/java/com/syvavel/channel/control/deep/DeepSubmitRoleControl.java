/*
 * Submits user name, level, role name and server number in the background with
 * RequestApi.deepSubmitGameData. It reports REQUEST_SUCCESS with the ResultWrapper when the
 * request succeeds and the state is "1". Unlike DeepLoginControl, every failure reports null, so
 * the server message is not passed on. Each call cancels any unfinished earlier submission and
 * replaces the callback.
 */
package com.syvavel.channel.control.deep;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.channel.base.BaseAsyncTask;
import com.syvavel.channel.base.BaseControl;
import com.syvavel.channel.base.BaseYLException;
import com.syvavel.channel.bean.response.ResultWrapper;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.syvavel.channel.constant.ResponseConstants;
import com.syvavel.channel.http.RequestApi;
import com.syvavel.bridge116jh.deep.util.TelephoneUtil;

/**
 * @ClassName: DeepSubmitRoleControl
 * 
 */
public class DeepSubmitRoleControl extends BaseControl {

	private BaseAsyncTask mBaseAsyncTask;
	private ActionCallBack mActionCallBack;

	public DeepSubmitRoleControl(Context mContext) {
		super(mContext);
	}

	/**
	 * 提交角色信息
	 * */
	public void submitRoleData(final String userName,final String level,final String roleName,
			final String serverNum,
			ActionCallBack callBack) {
		// Overwritten on each call; a cancelled earlier submission's caller is not notified.
		this.mActionCallBack = callBack;
		// Cancelling first keeps at most one submission running per instance.
		cancelTask();
		mBaseAsyncTask = new BaseAsyncTask(mContext, new RequestCallBack() {
			
			@Override
			public void onPreExecute() {
			}
			
			@Override
			public Object doInBackground() throws BaseYLException {
				try {
					return RequestApi.deepSubmitGameData(
							ResultWrapper.class, 
							userName, 
							level, 
							roleName, 
							serverNum);
				} catch (Exception e) {
					// Any exception is replaced by a BaseYLException with a fixed message.
					throw new BaseYLException("\u63d0\u4ea4\u89d2\u8272\u4fe1\u606f\u5931\u8d25\uff01");
				}
			}
			
			@Override
			public void onResponse(int code, String msg, Object data) {
				if(code == ResponseConstants.REQUEST_SUCCESS){
					ResultWrapper resultVo = (ResultWrapper) data;
					// Success requires state "1" as well as REQUEST_SUCCESS.
					if(resultVo != null && resultVo.getState().equals("1")){
						if(mActionCallBack != null){
							mActionCallBack.onActionResult(ResponseConstants.REQUEST_SUCCESS, resultVo);
						}
					}else{
						if(mActionCallBack != null){
							// Failure carries null rather than msg, so callers cannot show the
							// server's reason.
							mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL, null);
						}
					}
				}else{
					if(mActionCallBack != null){
						mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL, null);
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
	 * Cancels only a task that has not finished; does nothing before the first submission.
	 */
	public void cancelTask() {
		if(mBaseAsyncTask != null && mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			mBaseAsyncTask.onCancel();
		}
	}
}
