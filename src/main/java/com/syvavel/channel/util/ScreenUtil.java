/*
 * Converts dp to pixels at the display density: 3 dp at 1.5 gives (int)(4.5 + 0.5) = 5.
 */
package com.syvavel.channel.util;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {

	/**
	 * dp 转为 px
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
