/*
 * Lists pay vouchers, showing each one's name, its expiry date and a status badge whose text and
 * two backgrounds depend on the voucher's using field.
 */
package com.yx116.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.syvavel.channel.bean.PayVoucher;
import com.yx116.layout.util.DateUtil;

import java.util.ArrayList;

public class VoucherAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<PayVoucher> list;

    public VoucherAdapter(Context context, ArrayList<PayVoucher> list) {
        this.mContext = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new holder is built on each call; when a recycled row is passed in, it is replaced by
        // the holder stored in that row's tag.
        VoucherViewHolder viewHolder = new VoucherViewHolder(this);
        if (view == null) {
            view = ReflectResource.getInstance(mContext).getLayoutView("yl_item_vouchers");
            viewHolder.titleView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(view, "tv_vou_name");
            viewHolder.typeView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(view, "tv_vou_type");
            viewHolder.timeView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(view, "tv_vou_time");
            viewHolder.backgroundLayout = (RelativeLayout) ReflectResource.getInstance(mContext).getWidgetView(view, "bg_vou_top");
            view.setTag(viewHolder);
        } else {
            viewHolder = (VoucherViewHolder) view.getTag();
        }
        PayVoucher payVoucher = list.get(position);
        viewHolder.titleView.setText(payVoucher.getType_name());
        // type_etime must parse as a long for DateUtil.formatDate; a non-numeric value throws
        // NumberFormatException and the row is not built.
        viewHolder.timeView.setText("截至：" + DateUtil.formatDate(Long.parseLong(payVoucher.getType_etime())));
        String using = payVoucher.getUsing();
        // "0" shows as unused and "1" as used; any other value, including an empty string, is
        // shown as expired with the "other" backgrounds.
        if (using.equals("0")) {
            viewHolder.typeView.setText("未使用");
            // Badge and top backgrounds are set on every call, so a recycled row never keeps the
            // previous voucher's colours.
            viewHolder.typeView.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("background_vouchers_corners_new"));
            viewHolder.backgroundLayout.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("background_vouchers_top_corner_new"));
        } else if (using.equals("1")) {
            viewHolder.typeView.setText("已使用");
            viewHolder.typeView.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("background_vouchers_corners_used"));
            viewHolder.backgroundLayout.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("background_vouchers_top_corner_used"));
        } else {
            viewHolder.typeView.setText("已过期");
            viewHolder.typeView.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("background_vouchers_corners_other"));
            viewHolder.backgroundLayout.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("background_vouchers_top_corner_other"));
        }
        return view;
    }
}
