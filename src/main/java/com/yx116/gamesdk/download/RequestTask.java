/*
 * Runs a callback's doInBackground off the main thread and turns its outcome into a result code: 1
 * for success, 2 for failure, 3 for no network or cancelled. notifyResult then maps the code to a
 * user message and passes the code, the message and the raw result to onResponse on the main
 * thread.
 */
package com.yx116.gamesdk.download;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.yx116.gamesdk.api.YX116Exception;
import com.yx116.gamesdk.callback.YX116RequestCallBack;
import com.syvavel.channel.bean.response.ResultWrapper;
import com.syvavel.channel.util.CheckUtil;

/**
 * 支持任务取消的异步请求任务
 */
public class RequestTask extends AsyncTask<Void, Object, Integer> {

	private YX116RequestCallBack callBack;
	private Context mContext;
	private Object result;

	private boolean cancelled = false;

    public RequestTask(Context context,YX116RequestCallBack callBack) {
        this.callBack = callBack;
        this.mContext = context;
    }

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (callBack != null) {
			callBack.onPreExecute();
		}
	}

	protected Integer executeRequest(Void... params) {
		try {
			if (cancelled) {
				return 3;
			}
			if (!CheckUtil.checkNetworkConnection(mContext)) {
				return 3;
			}

			if (callBack != null) {
				result = callBack.doInBackground();
				// Only ResultWrapper results are checked: a state other than "1" means failure,
				// and any other result type counts as success.
				if (result instanceof ResultWrapper) {
					if (!((ResultWrapper) result).getState().equals("1")) {
						return 2;
					}
				}
			}

			return 1;

		} catch (YX116Exception e) {
			return 2;
		}
	}

	protected void notifyResult(Integer result) {
		super.onPostExecute(result);
		String msg = "";
		int code = 0;

			if (result == 1) {
				code = 1;
			} else if (result == 2) {
				code = 2;
				// Without a ResultWrapper there is no server message, so a generic load-failure
				// text is used; otherwise the wrapper's error message is passed on.
				if (this.result == null || !(this.result instanceof ResultWrapper)) {
					msg = "网络加载失败，请稍后重试";
				}else{
					msg = ((ResultWrapper)this.result).getErrcMsg();
				}
			} else if (result == 3) {
				code = 3;
				msg = "您的网络未连接，请先连接网络";
			}

			if (callBack != null) {
				callBack.onResponse(code, msg, this.result);
			}

	}

	@Override
	protected Integer doInBackground(Void... params) {
		return executeRequest(params);
	}

	@Override
	protected void onCancelled() {
		cancelled = true;
		super.onCancelled();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCancelled(Integer result) {
		cancelled = true;
		super.onCancelled(result);
	}

	@Override
	protected void onPostExecute(Integer result) {
		notifyResult(result);
	}

	/**
	 * After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so the callback's
	 * onResponse is not called for a cancelled task.
	 */
	public void onCancel() {
		cancelled = true;
		cancel(true);

	}
}
