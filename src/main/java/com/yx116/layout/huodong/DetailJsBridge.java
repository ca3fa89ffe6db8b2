package com.yx116.layout.huodong;

import com.ylwl.fixpatch.AntilazyLoad;

class DetailJsBridge {
	final HuodongDetailFragment fragment;

	DetailJsBridge(HuodongDetailFragment fragment) {
		this.fragment = fragment;
		// Boolean.FALSE unboxes to false, so this print never runs.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
