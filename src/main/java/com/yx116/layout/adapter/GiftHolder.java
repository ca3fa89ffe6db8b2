/*
 * Holds the four widgets of one GiftAdapter row, looked up by name once when the row is inflated
 * and reused through the view tag.
 */
package com.yx116.layout.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;

class GiftHolder {

	ImageView logoView;
	TextView nameView;
	TextView detailView;
	TextView getButton;
	final GiftAdapter owner;

	GiftHolder(GiftAdapter owner) {
		this.owner = owner;
		// never runs; only references the AntilazyLoad class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
