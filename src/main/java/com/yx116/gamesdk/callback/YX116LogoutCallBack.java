/*
 * Three methods with no arguments: account switch, logout success and logout failure.
 */
package com.yx116.gamesdk.callback;

/**
 * 渠道发起的切换账号、注销回调
 */
public interface YX116LogoutCallBack {
    void onSwitch();

    void onLogoutSuccess();

    void onLogoutFail();
}
