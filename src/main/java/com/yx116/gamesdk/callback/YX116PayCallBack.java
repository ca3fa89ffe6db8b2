/*
 * Three pay outcomes with no arguments; there is no failure method, only success, checking and
 * cancel.
 */
package com.yx116.gamesdk.callback;

/**
 * 支付结果回调
 */
public interface YX116PayCallBack {
    void onPaySuccess();

    void onPayChecking();

    void onPayCancel();
}
