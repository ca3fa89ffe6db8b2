/*
 * Generic result callback: a ResponseConstants code plus an untyped payload.
 */
package com.syvavel.channel.callback.function;

public interface ActionCallBack {
	public void onActionResult(int actionCode, Object data);
}
