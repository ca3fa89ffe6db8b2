/*
 * Holds the type, time and amount text views of one PayRecordAdapter row for reuse through the
 * view tag.
 */
package com.yx116.layout.adapter;

import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;

public class PayRecordHolder {

	TextView typeView ;
	TextView timeView ;
	TextView amountView ;
	final PayRecordAdapter owner;

	public PayRecordHolder(PayRecordAdapter owner) {
		this.owner = owner;
		// never runs; only references the AntilazyLoad class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

}
