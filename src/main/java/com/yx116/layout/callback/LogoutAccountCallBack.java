package com.yx116.layout.callback;

/** The game's logout listener. */
public interface LogoutAccountCallBack {

    void onLogout();
}
