/*
 * Shows MessageInfoBean entries as rows whose background depends on the is_no_view flag and whose
 * text is the message content. Each row is inflated once from named resources through
 * ReflectResource, and its widgets are kept in a MessageHolder tag for reuse. setMessages swaps in
 * a new list and refreshes at once, and a null list counts as zero rows.
 */
package com.yx116.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.MessageInfoBean;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {

	private Context mContext;
	private List<MessageInfoBean> messages;

	public MessageListAdapter(Context context, List<MessageInfoBean> messages) {
		// never runs; only references the AntilazyLoad class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mContext = context;
		this.messages = messages;
	}

	/**
	 * The list is kept by reference, and the refresh follows immediately so the view matches the
	 * new data.
	 */
	public void setMessages(List<MessageInfoBean> messages) {
		this.messages = messages;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		if (messages != null) {
			return messages.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MessageHolder holder = null;
		if (convertView == null) {
			convertView = ReflectResource.getInstance(mContext).getLayoutView("yl_item_fragment_message");
			holder = new MessageHolder(this);
			holder.bodyLayout = (RelativeLayout) ReflectResource.getInstance(mContext).getWidgetView(convertView, "rlay_account_main_message_adapter_body");
			holder.infoView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView,"tv_account_main_message_adapter_info");
	
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}
		MessageInfoBean message = messages.get(position);
		// A value of 0 selects the "ic_message_main_message_read_no" drawable and 1 selects the
		// "read_yes" one. Any other value sets no background, so a recycled row keeps the
		// background of the message it showed before.
		if (message.getIs_no_view() == 0) {
			holder.bodyLayout.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("ic_message_main_message_read_no"));
		} else if (message.getIs_no_view() == 1) {
			holder.bodyLayout.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("ic_message_main_message_read_yes"));
		}
		holder.infoView.setText(message.getContent());
		return convertView;
	}

}
