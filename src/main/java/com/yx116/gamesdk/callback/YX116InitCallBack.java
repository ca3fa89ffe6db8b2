/*
 * Two methods with no arguments report whether authorization succeeded or failed.
 */
package com.yx116.gamesdk.callback;

/**
 * 初始化（授权）结果回调
 */
public interface YX116InitCallBack {
    void onAuthSuccess();

    void onAuthFailed();
}
