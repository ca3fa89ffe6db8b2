/*
 * Shows PayVoucher entries as rows with a selection marker, a type name and a status text chosen
 * from the voucher's using code. Each row is inflated once from a named layout through
 * ReflectResource, and its widgets are kept in a ViewHolder tag for reuse. A null list counts as
 * zero rows.
 */
package com.yx116.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.syvavel.channel.bean.PayVoucher;

import java.util.ArrayList;

public class PayVoucherAdapter extends BaseAdapter {

	Context context;
	ArrayList<PayVoucher> list ;
	
	public PayVoucherAdapter(Context context, ArrayList<PayVoucher> list) {
		super();
		// never runs; only references the AntilazyLoad class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null ;
		if(convertView == null){
			holder = new ViewHolder(this);
			convertView = ReflectResource.getInstance(context).getLayoutView("yl_item_activity_paycenter_list");
			holder.valueView = (TextView) ReflectResource.getInstance(context).getWidgetView(convertView, "cb_voucher_select");
			holder.titleView = (TextView) ReflectResource.getInstance(context).getWidgetView(convertView, "tv_voucher_name");
			holder.subtitleView = (TextView) ReflectResource.getInstance(context).getWidgetView(convertView, "tv_voucher_status");
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// The marker is enabled only when isSelect equals "1". Because equals is called on the
		// returned value, getIsSelect must not return null for any entry.
		holder.valueView.setEnabled(list.get(position).getIsSelect().equals("1"));
		// A using code of "0" hides the status while keeping its space. "1" shows 使用中, "2" shows
		// 已失效, and any other value shows 不可在该区使用. Each of the three is made visible again, since a
		// recycled row may have had the status hidden.
		if(list.get(position).getUsing().equals("0")){
			holder.subtitleView.setVisibility(View.INVISIBLE);
		}else{
			if(list.get(position).getUsing().equals("1")){
			   holder.subtitleView.setText("使用中");
			}else if(list.get(position).getUsing().equals("2")){
			   holder.subtitleView.setText("已失效");
			}else{
			   holder.subtitleView.setText("不可在该区使用");
			}
			holder.subtitleView.setVisibility(View.VISIBLE);
		}
		holder.titleView.setText(list.get(position).getType_name());
		return convertView;
	}

}
