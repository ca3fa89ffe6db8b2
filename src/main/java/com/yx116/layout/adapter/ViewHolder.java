/*
 * Groups the title, subtitle and value text views of one list row with the PayVoucherAdapter that
 * owns it; the view fields are not set here.
 */
package com.yx116.layout.adapter;

import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;

class ViewHolder {

    TextView titleView;
    TextView subtitleView;
    TextView valueView;

    final PayVoucherAdapter adapter;

    ViewHolder(PayVoucherAdapter adapter) {
        super();
        this.adapter = adapter;
        // never true; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

}
