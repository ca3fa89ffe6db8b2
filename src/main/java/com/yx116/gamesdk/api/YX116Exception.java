/*
 * Checked exception that carries only a message string, with no cause attached.
 */
package com.yx116.gamesdk.api;

/**
 * 请求失败
 */
public class YX116Exception extends Exception {
    public YX116Exception(String message) {
        super(message);
    }
}
