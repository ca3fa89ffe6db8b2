/*
 * Base of every reply class here; both fields have getters only and stay null unless set outside
 * this class.
 */
package com.syvavel.channel.bean.response;

/**
 * 接口返回的公共字段：state 为 "1" 表示成功，errcMsg 为失败信息
 */
public class ResultWrapper {
	private String state;
	private String errcMsg;

	public String getState() {
		return state;
	}

	public String getErrcMsg() {
		return errcMsg;
	}
}
