/*
 * Lists contact ways with one row per CusContactWay, showing its title and content and binding the
 * row to dial or open a chat on tap.
 */
package com.yx116.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.yx116.layout.bean.CusContactWay;

import java.util.ArrayList;

public class ContactWayAdapter extends BaseAdapter {
    /**
     * Package-visible so ContactClickListener can start activities with it.
     */
    Context mContext;
    private ArrayList<CusContactWay> list;

    public ContactWayAdapter(Context context, ArrayList<CusContactWay> list) {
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
        ContactViewHolder contactViewHolder = null;
        // Rows are inflated by resource name only when there is no view to recycle; a recycled row
        // carries its ContactViewHolder in its tag, so widget lookups happen once per row.
        if (view == null) {
            view = ReflectResource.getInstance(mContext).getLayoutView("yl_item_customer_link_type");
            contactViewHolder = new ContactViewHolder(this);
            contactViewHolder.typeView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(view, "tv_cus_link_type");
            contactViewHolder.valueView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(view, "tv_cus_link_value");
            contactViewHolder.linkLayout = (LinearLayout) ReflectResource.getInstance(mContext).getWidgetView(view, "view_link");
            view.setTag(contactViewHolder);
        } else {
            contactViewHolder = (ContactViewHolder) view.getTag();
        }

        CusContactWay way = list.get(position);
        contactViewHolder.typeView.setText(way.getTitle().toString());
        contactViewHolder.valueView.setText(way.getContent().toString());
        // A fresh listener is bound on every call because a recycled row may now show a different
        // contact way.
        contactViewHolder.linkLayout.setOnClickListener(new ContactClickListener(this, way));

        return view;
    }
}
