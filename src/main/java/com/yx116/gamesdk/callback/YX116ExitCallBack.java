/*
 * Has one method with no arguments, called when the game should exit.
 */
package com.yx116.gamesdk.callback;

/**
 * 退出游戏回调
 */
public interface YX116ExitCallBack {
    void onExit();
}
