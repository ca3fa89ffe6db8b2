/*
 * Forwards pay requests to the type 3 IPay plugin that init loads through PluginFactory, so init
 * must run first.
 */
package com.yx116.gamesdk.controller;

import android.app.Activity;

import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.face.IPay;
import com.yx116.gamesdk.manager.PluginFactory;
import com.yx116.gamesdk.model.params.YX116PayParams;

/**
 * 支付：转给 yx116_module.info 中 type 3 的插件
 */
public class PayController {
    public static final int TYPE = 3;
    private static PayController instance;
    private IPay plugin;

    public static PayController getInstance() {
        if (instance == null) {
            instance = new PayController();
        }
        return instance;
    }

    public void init() {
        plugin = (IPay) PluginFactory.getInstance().initComponent(TYPE);
    }

    public void Pay(Activity activity, YX116PayParams params, YX116PayCallBack callBack) {
        // With no plugin, the callback gets none of success, checking or cancel.
        if (plugin != null) {
            plugin.Pay(activity, params, callBack);
        }
    }
}
