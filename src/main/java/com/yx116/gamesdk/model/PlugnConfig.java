/*
 * Holds one module entry, an integer plugin type and a plugin class name, exposed only through
 * getters.
 */
package com.yx116.gamesdk.model;

/**
 * yx116_module.info 中的一项：插件类型与插件类名
 */
public class PlugnConfig {
    private int type;
    private String plugnName;

    public int getType() {
        return type;
    }

    public String getPlugnName() {
        return plugnName;
    }
}
