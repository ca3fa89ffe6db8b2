/*
 * Holds the title, date and image widgets of one HuodongListAdapter row, so recycled rows are
 * bound without looking the widgets up by name again.
 */
package com.yx116.layout.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;

public class HotActivityHolder {
	
	TextView titleView;
	TextView dateView;
	ImageView imageView;
	final HuodongListAdapter owner;
	
	public HotActivityHolder(HuodongListAdapter owner) {
		this.owner = owner;
		// never runs; only references the AntilazyLoad class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
}
