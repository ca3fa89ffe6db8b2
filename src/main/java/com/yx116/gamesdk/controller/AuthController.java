package com.yx116.gamesdk.controller;

import android.app.Activity;

import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.face.IAuth;
import com.yx116.gamesdk.manager.PluginFactory;

/**
 * 初始化（授权）：转给 yx116_module.info 中 type 1 的插件
 */
public class AuthController {
    public static final int TYPE = 1;
    private static AuthController instance;
    private IAuth plugin;

    public static AuthController getInstance() {
        if (instance == null) {
            instance = new AuthController();
        }
        return instance;
    }

    public void init() {
        plugin = (IAuth) PluginFactory.getInstance().initComponent(TYPE);
    }

    public void auth(Activity activity, YX116InitCallBack callBack) {
        if (plugin == null) {
            callBack.onAuthFailed();
        } else {
            plugin.auth(activity, callBack);
        }
    }

    public boolean isAuthed() {
        return plugin != null && plugin.isAuthed();
    }
}
