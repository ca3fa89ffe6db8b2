/*
 * Holds the six widgets of one MyGiftAdapter row, looked up by name once at inflation and then
 * reused through the row's view tag.
 */
package com.yx116.layout.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;

class MyGiftHolder {
	ImageView logoView;
	TextView nameView;
	TextView timeView;
	RelativeLayout codeLayout;
	TextView codeView;
	TextView copyView;
	final MyGiftAdapter owner;

	MyGiftHolder(MyGiftAdapter owner) {
		this.owner = owner;
		// never runs; only references the AntilazyLoad class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
