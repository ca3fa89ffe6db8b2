/*
 * Implemented by the type 4 plugin; roleLevel is an int, while every other field is a String.
 */
package com.yx116.gamesdk.face;

import android.content.Context;

/**
 * 插件：角色信息上报
 */
public interface IGetInfo {
    void setUserGameRole(Context context, String userName, String serviceId, String serviceName,
                         String rolename, String roleId, int roleLevel);
}
