/*
 * Passes the game's role report to the type 4 IGetInfo plugin loaded in init. The report is the
 * user, server id and name, role name and id, and level; it is dropped when no plugin exists.
 */
package com.yx116.gamesdk.controller;

import android.content.Context;

import com.yx116.gamesdk.face.IGetInfo;
import com.yx116.gamesdk.manager.PluginFactory;

/**
 * 角色信息上报：转给 yx116_module.info 中 type 4 的插件
 */
public class RoleController {
    public static final int TYPE = 4;
    private static RoleController instance;
    private IGetInfo plugin;

    public static RoleController getInstance() {
        if (instance == null) {
            instance = new RoleController();
        }
        return instance;
    }

    public void init() {
        plugin = (IGetInfo) PluginFactory.getInstance().initComponent(TYPE);
    }

    public void setUserGameRole(Context context, String userName, String serviceid, String serviceName,
                                String rolename, String roleId, int roleLevel) {
        if (plugin != null) {
            // Arguments pass through unchanged and in the same order.
            plugin.setUserGameRole(context, userName, serviceid, serviceName, rolename, roleId, roleLevel);
        }
    }
}
