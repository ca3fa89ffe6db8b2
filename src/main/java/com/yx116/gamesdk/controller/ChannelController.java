/*
 * Passes the exit request and queries for channel info to the type 5 IOther plugin that init
 * loads. When no plugin is loaded, each getter returns "" instead of throwing, and exit does
 * nothing.
 */
package com.yx116.gamesdk.controller;

import android.content.Context;

import com.yx116.gamesdk.callback.YX116ExitCallBack;
import com.yx116.gamesdk.face.IOther;
import com.yx116.gamesdk.manager.PluginFactory;

/**
 * 退出与渠道信息：转给 yx116_module.info 中 type 5 的插件；没有插件时信息为 ""
 */
public class ChannelController {
    public static final int TYPE = 5;
    private static ChannelController instance;
    private IOther plugin;

    public static ChannelController getInstance() {
        if (instance == null) {
            instance = new ChannelController();
        }
        return instance;
    }

    public void init() {
        plugin = (IOther) PluginFactory.getInstance().initComponent(TYPE);
    }

    public void exit(Context context, YX116ExitCallBack callBack) {
        if (plugin != null) {
            // With no plugin this branch is skipped, so callBack is not invoked at all.
            plugin.exit(context, callBack);
        }
    }

    public String getUserName() {
        // The plugin's own return value passes through unchanged when a plugin exists.
        return plugin == null ? "" : plugin.getUserName();
    }

    public String getGameId() {
        return plugin == null ? "" : plugin.getGameId();
    }

    public String getToken() {
        return plugin == null ? "" : plugin.getToken();
    }

    public String getSDKVersion() {
        return plugin == null ? "" : plugin.getSDKVersion();
    }

    public String getFixSDKVersion() {
        return plugin == null ? "" : plugin.getFixSDKVersion();
    }
}
