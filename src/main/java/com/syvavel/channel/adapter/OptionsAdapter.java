/*
 * Backs a list view of saved user accounts, showing each account name beside a delete icon. Row
 * layouts and widgets are looked up by resource name through ReflectResource, and a recycled row
 * keeps its widget references in a VHolder tag. Tapping a row's delete icon removes that account
 * first from the local UserInfoDao store, then from the list, and finally refreshes the view.
 */
package com.syvavel.channel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvavel.channel.bean.UserInfo;
import com.syvavel.channel.database.UserInfoDao;
import com.syvavel.channel.resource.ReflectResource;

import java.util.List;

public class OptionsAdapter extends BaseAdapter {


	/**
	 * The caller's own list, not a copy, so removals made by the delete handler also change the
	 * caller's list.
	 */
	private List<UserInfo> list;
	private Context mContext = null;

	public OptionsAdapter(Context context, List<UserInfo> list) {

		mContext = context;
		this.list = list;

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public UserInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		VHolder holder;
		if (convertView == null) {
			holder = new VHolder();
			// Runs only when there is no recycled row; the holder tag set below lets later calls
			// skip these name lookups.
			convertView = ReflectResource.getInstance(mContext)
					.getLayoutView("yl_pop_option_item");
			holder.textView = (TextView) ReflectResource.getInstance(mContext)
					.getWidgetView(convertView, "item_text");
			holder.imageView = (ImageView) ReflectResource.getInstance(
					mContext).getWidgetView(convertView, "delImage");

			convertView.setTag(holder);
		} else {
			holder = (VHolder) convertView.getTag();
		}
		UserInfo user = list.get(position);
		holder.textView.setText(user.getAccount());
		holder.imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The database is opened for each click and closed right after the delete, so the
				// adapter holds no connection between clicks.
				UserInfoDao mUserInfoDao = new UserInfoDao(mContext);
				mUserInfoDao.deleteByName(list.get(position).getAccount());
				mUserInfoDao.closeDataBase();
				list.remove(position);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	class VHolder {
		TextView textView;
		ImageView imageView;
	}

}
