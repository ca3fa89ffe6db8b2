/*
 * Caches the name, status and expiry text views and the top background of one voucher row, stored
 * in the row's tag by VoucherAdapter.
 */
package com.yx116.layout.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class VoucherViewHolder {
    TextView titleView;
    TextView typeView;
    TextView timeView;
    RelativeLayout backgroundLayout;
    final VoucherAdapter voucherAdapter;

    public VoucherViewHolder(VoucherAdapter voucherAdapter) {
        this.voucherAdapter = voucherAdapter;
    }
}
