package com.telvenex.pridarex.callback;

/**
 *<p>描述：退出游戏回调</p>
 */
public interface ExitCallBack {
	
	/**
	 * 退出游戏成功回调
	 */
	public void exitSuccess();
}
