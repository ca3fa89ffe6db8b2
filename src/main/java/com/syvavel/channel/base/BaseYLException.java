/*
 * Checked exception carrying a user-facing message and an integer error code that defaults to 0.
 * It can be built from plain text, or from another exception: JSON errors become a fixed
 * parse-error text, and a wrapped BaseYLException keeps its code. It can also be built from an
 * explicit code, or from a JSON object's errMsg and state fields.
 */
package com.syvavel.channel.base;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("serial")
public class BaseYLException extends Exception {
	
	public static final String NET_CONNECT_ERROR = "您的网络未连接，请先连接网络";
	public static final String TIMEOUT_ERROR = "您的网络不稳定，请确认网络环境后再尝试";
	public static final String UNKNOW_ERROR  = "您的网络异常，请确认网络环境后再尝试";
	
	public static final String JSON_ERROR_CODE = "state";
	public static final String JSON_ERROR_MESSAGE = "errMsg";
	public static final String JSON_ERROR_CONTENT = "errcMsg";
	
	private int mErrorCode = 0;
	public BaseYLException(String detailMessage) {
		super(detailMessage);
	}

	public BaseYLException(Exception e) {
		// Only the cause's message is kept; the cause itself is not attached.
		super(e instanceof JSONException ? "数据解析错误" : e.getMessage());
		if(e instanceof BaseYLException)
			mErrorCode = ((BaseYLException)e).getErrorCode();
	}

	public BaseYLException(int errorCode, String error) {
		super(error);
		mErrorCode = errorCode;
	}
	
	public BaseYLException(JSONObject json) {
		super(json.optString(JSON_ERROR_MESSAGE));
		// optInt gives 0 when the state key is missing or not numeric.
		mErrorCode = json.optInt(JSON_ERROR_CODE);
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	/**
	 * 返回适合展示给用户的信息
	 */
	public String getSimpleMsg() {
		return getMessage();
	}
	
}
