/*
 * Orientation constants, of which only the landscape value 1 is defined here.
 */
package com.yx116.gamesdk.model.params;

/**
 * 屏幕方向
 */
public class YX116ScreenType {
    public static final int SCREEN_LAND = 1;
}
