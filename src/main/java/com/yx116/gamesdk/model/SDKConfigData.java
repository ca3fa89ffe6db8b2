/*
 * Wraps a string-to-string map of configuration entries. setConfigs swaps in a whole map, and
 * contains, getString, remove and put then act on whichever map is current.
 */
package com.yx116.gamesdk.model;

import java.util.HashMap;
import java.util.Map;

/**
 * yx116_config.info 的配置项
 */
public class SDKConfigData {
    /**
     * Starts empty, so lookups before setConfigs find nothing. setConfigs stores the given
     * reference without copying it, so later put and remove calls change the caller's map too.
     */
    private Map<String, String> configs = new HashMap<String, String>();

    public void setConfigs(Map<String, String> configs) {
        this.configs = configs;
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    public String getString(String key) {
        return configs.get(key);
    }

    public void remove(String key) {
        configs.remove(key);
    }

    public void put(String key, String value) {
        configs.put(key, value);
    }
}
