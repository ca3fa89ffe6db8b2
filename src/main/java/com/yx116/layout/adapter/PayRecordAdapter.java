/*
 * Lists PayRecord entries as rows with a type label, a formatted finish time and a signed, colored
 * amount. Each row is inflated once from named resources through ReflectResource, and its widgets
 * are kept in a PayRecordHolder tag for reuse. Unlike the other adapters, the constructor takes
 * the records before the context. The records list must not be null, since getCount reads its size
 * directly.
 */
package com.yx116.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.PayRecord;
import com.yx116.layout.util.DateUtil;

import java.util.ArrayList;

public class PayRecordAdapter extends BaseAdapter {

	private ArrayList<PayRecord> records;
	private Context mContext;

	public PayRecordAdapter(ArrayList<PayRecord> records, Context context) {
		// never runs; only references the AntilazyLoad class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.records = records;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayRecordHolder holder = null;
		if (convertView == null) {
			convertView = ReflectResource.getInstance(mContext).getLayoutView("yl_item_fragment_account_pay_record");
			holder = new PayRecordHolder(this);
			holder.typeView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "tv_order_type");
			holder.timeView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "tv_order_time");
			holder.amountView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "tv_order_amount");
			convertView.setTag(holder);
		} else {
			holder = (PayRecordHolder) convertView.getTag();
		}
		PayRecord record = records.get(position);
		// The finish time is converted by DateUtil.toDate and written back in the pattern
		// year.month.day followed by hour:minute:second on a 24-hour clock.
		holder.timeView.setText(DateUtil.format(DateUtil.toDate(record.getRecharge_finishTime()), "yyyy.MM.dd HH:mm:ss"));
		// Recharge mode 0 gets a "+" prefix, the yellow_f9cf2d color and the 充值 label, and every
		// other mode gets "-", black and 消费. For example, an amount of 50 reads "+50" in mode 0
		// and "-50" in mode 1. Both branches set all three widgets, so a recycled row never keeps
		// its previous row's styling.
		if (record.getRecharge_mode() == 0) {
			holder.amountView.setText("+" + record.getRecharge_amount());
			holder.amountView.setTextColor((ReflectResource.getInstance(mContext).getColor("yellow_f9cf2d")));
			holder.typeView.setText("充值");
		} else {
			holder.amountView.setText("-" + record.getRecharge_amount());
			holder.amountView.setTextColor((ReflectResource.getInstance(mContext).getColor("black")));
			holder.typeView.setText("消费");
		}
		return convertView;
	}

}
