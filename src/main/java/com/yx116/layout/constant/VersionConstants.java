/*
 * Exposes the SDK version string as a compile-time constant, with the same value as
 * FixVersionConstants.
 */
package com.yx116.layout.constant;

import com.ylwl.fixpatch.AntilazyLoad;

public class VersionConstants {
	/*本SDK的版本号*/
	public static final String SDK_VERSION="1.4";

	public VersionConstants() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
