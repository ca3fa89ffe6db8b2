/*
 * Lists saved UserInfo accounts as option rows, each showing the account name, a marker for the
 * entry flagged as login-selected, and a delete icon. Each row is inflated once from named layout
 * and widget resources through ReflectResource, and its widgets are cached in an AccountHolder
 * stored as the view tag. Recycled rows are then bound from that tag without new lookups. The
 * context and list fields are package-visible so that AccountDeleteListener can remove an entry
 * from both the store and this list, then refresh the adapter.
 */
package com.yx116.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.UserInfo;

import java.util.List;

public class AccountAdapter extends BaseAdapter {

	Context mContext;
	List<UserInfo> list;

	public AccountAdapter(Context context, List<UserInfo> list) {
		super();
		// never runs; only references the AntilazyLoad class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mContext = context;
		this.list = list;
	}

	/**
	 * Returns the entry at list index id, so an index outside the list throws from List.get.
	 */
	public UserInfo getUser(int id) {
		return list.get(id);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AccountHolder holder = null;
		if (convertView == null) {
			holder = new AccountHolder(this);
			convertView = ReflectResource.getInstance(mContext).getLayoutView("yl_pop_option_item");
			holder.selectPointView = ReflectResource.getInstance(mContext).getWidgetView(convertView, "view_select_point");
			holder.textView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView,"item_text");
			holder.deleteView = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(convertView,"delImage");
			convertView.setTag(holder);
		} 
		else {
			holder = (AccountHolder) convertView.getTag();
		}
		UserInfo user = list.get(position);
		holder.textView.setText(user.getAccount());
		// INVISIBLE rather than GONE keeps the marker's space, so account names stay aligned
		// whether or not a row is marked.
		if (user.isLoginSelect()) 
			holder.selectPointView.setVisibility(View.VISIBLE);
		else
			holder.selectPointView.setVisibility(View.INVISIBLE);
		// A new listener is attached on every bind, so a recycled row deletes the position it now
		// shows, not the one it was first built for.
		holder.deleteView.setOnClickListener(new AccountDeleteListener(this,position));
		return convertView;
	}

}
