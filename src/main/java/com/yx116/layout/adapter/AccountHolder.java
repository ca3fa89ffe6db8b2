/*
 * Caches the three widgets of one AccountAdapter row, so getView can bind a recycled row without
 * looking them up by name again.
 */
package com.yx116.layout.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;

class  AccountHolder{
	
	View selectPointView;
	TextView textView;
	ImageView deleteView;
	final AccountAdapter owner;
	
	AccountHolder(AccountAdapter owner) {
		this.owner = owner;
		// never runs; only references the AntilazyLoad class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
}
