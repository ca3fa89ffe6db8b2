/*
 * Holds one mutable boolean switch, deepChannel, which starts true and can be changed by any code.
 */
package com.yx116.layout.constant;

import com.ylwl.fixpatch.AntilazyLoad;

public class ToggleConstants {
	public static boolean deepChannel=true;

	public ToggleConstants() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
