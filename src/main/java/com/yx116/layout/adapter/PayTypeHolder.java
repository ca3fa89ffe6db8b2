/*
 * Holds the icon and name views of one PayTypeAdapter cell, so recycled cells skip the name-based
 * lookups.
 */
package com.yx116.layout.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;

class PayTypeHolder {

	ImageView iconView;
	TextView nameView;
	final PayTypeAdapter owner;

	PayTypeHolder(PayTypeAdapter owner) {
		this.owner = owner;
		// never runs; only references the AntilazyLoad class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
