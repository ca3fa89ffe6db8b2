package com.yx116.layout.channelpay.sft.smc.enums;

import org.json.JSONObject;

/**
 * How an express pay ended, read from the cashier's returnValue: its returnCode, or that of its
 * transInfo (a refused order comes back whole). Anything else, such as {"msg":"异常退出"} or "",
 * is neither: the player left the cashier.
 */
public enum TransStatus {
	SUCCESS, FAIL;

	public static boolean isSuccess(String returnValue) {
		return of(returnValue) == SUCCESS;
	}

	public static boolean isFailed(String returnValue) {
		return of(returnValue) == FAIL;
	}

	private static TransStatus of(String returnValue) {
		try {
			JSONObject value = new JSONObject(returnValue);
			if (value.has("transInfo")) {
				value = new JSONObject(value.getString("transInfo"));
			}
			return valueOf(value.getString("returnCode").toUpperCase());
		} catch (Exception e) {
			return null;
		}
	}
}
