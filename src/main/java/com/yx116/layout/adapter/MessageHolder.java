/*
 * Holds the body layout and text view of one MessageListAdapter row, so recycled rows skip the
 * name-based widget lookups.
 */
package com.yx116.layout.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;

class MessageHolder {

	RelativeLayout bodyLayout;
	TextView infoView;
	final MessageListAdapter owner;

	MessageHolder(MessageListAdapter owner) {
		this.owner = owner;
		// never runs; only references the AntilazyLoad class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
