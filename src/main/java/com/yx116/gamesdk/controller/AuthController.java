/*
 * Runs the SDK's initialization. auth first checks for updates through CheckUpdateTask and then,
 * whatever that reports, hands the activity and the game's callback to the type 1 IAuth plugin.
 * init must be called first; with no plugin, auth fails at once.
 */
package com.yx116.gamesdk.controller;

import android.app.Activity;

import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116ActionCallBack;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.face.IAuth;
import com.yx116.gamesdk.manager.PluginFactory;
import com.yx116.gamesdk.update.CheckUpdateTask;

/**
 * 初始化（授权）：先检查整包更新与热更，有结果后转给 yx116_module.info 中 type 1 的插件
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

    public void auth(final Activity activity, final YX116InitCallBack callBack) {
        if (plugin == null) {
            // With no plugin, the game gets onAuthFailed straight away and no update check runs.
            callBack.onAuthFailed();
        } else {
            new CheckUpdateTask(activity).start(new YX116ActionCallBack() {
                @Override
                public void onActionResult(int code, Object data) {
                    // code and data are ignored, so authorization goes ahead whether the update
                    // check succeeded or failed.
                    plugin.auth(activity, callBack);
                }
            }, YX116SDK.getAppVersion(), YX116SDK.getDeepChannel());
        }
    }

    public boolean isAuthed() {
        // False before init, or when no plugin was loaded.
        return plugin != null && plugin.isAuthed();
    }
}
