/*
 * Forwards login, logout, registration of the logout callback and login-state queries to the type
 * 2 ILogin plugin that init loads. With no plugin, each call does nothing and isLogin reports
 * false.
 */
package com.yx116.gamesdk.controller;

import android.app.Activity;

import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;
import com.yx116.gamesdk.face.ILogin;
import com.yx116.gamesdk.manager.PluginFactory;

/**
 * 登录、注销：转给 yx116_module.info 中 type 2 的插件
 */
public class LoginController {
    public static final int TYPE = 2;
    private static LoginController instance;
    private ILogin plugin;

    public static LoginController getInstance() {
        if (instance == null) {
            instance = new LoginController();
        }
        return instance;
    }

    public void init() {
        plugin = (ILogin) PluginFactory.getInstance().initComponent(TYPE);
    }

    public void Login(Activity activity, YX116LoginCallBack callBack) {
        if (plugin != null) {
            // With no plugin, the callback gets no success, failure or cancel.
            plugin.Login(activity, callBack);
        }
    }

    public boolean isLogin() {
        return plugin != null && plugin.isLogin();
    }

    public void logoutAccount() {
        if (plugin != null) {
            plugin.logoutAccount();
        }
    }

    public void registerLogoutCallBack(YX116LogoutCallBack callBack) {
        if (plugin != null) {
            // Registering before init, or with no plugin, is dropped and is not kept for later.
            plugin.registerLogoutCallBack(callBack);
        }
    }
}
