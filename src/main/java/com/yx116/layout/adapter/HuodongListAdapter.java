/*
 * Shows HDInfo entries as rows with an article title, a publish time and a picture. Each row is
 * inflated once from a named layout through ReflectResource, and its widgets are stored in a
 * HotActivityHolder tag. Recycled rows are bound from that holder. The list is fixed at
 * construction, and getCount reads its size directly, so the list must not be null. On every bind
 * the picture is requested from the ImageLoader after a background drawable is set on the same
 * view.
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
import com.yx116.layout.bean.HDInfo;
import com.yx116.layout.image.ImageLoader;
import com.yx116.layout.image.LoadOrder;

import java.util.ArrayList;

public class HuodongListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<HDInfo> list;
    private ImageLoader imageLoader;

    public HuodongListAdapter(Context context, ArrayList<HDInfo> list) {
        // never runs; only references the AntilazyLoad class
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = context;
        this.list = list;
        imageLoader = ImageLoader.getInstance(3, LoadOrder.LIFO);

    }

    @Override
    public int getCount() {
        // An empty list gives zero rows, and no getView calls follow.
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotActivityHolder holder = null;
        if (convertView == null) {
            convertView = ReflectResource.getInstance(mContext).getLayoutView("yl_item_huodong");
            holder = new HotActivityHolder(this);
            holder.titleView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "tv_hd_title");
            holder.dateView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "tv_hd_date");
            holder.imageView = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "img_hd_pic");
            convertView.setTag(holder);
        } else {
            holder = (HotActivityHolder) convertView.getTag();
        }
        HDInfo info = list.get(position);
        holder.titleView.setText(info.getArticle_title());
        holder.dateView.setText(info.getPublish_time());
        // The background drawable is reapplied on every bind, before the picture request, rather
        // than only when the row is created.
        holder.imageView.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("background_gray_radiu"));
        // This looks the entry up again by position, which returns the same object already held in
        // info.
        imageLoader.loadImage(list.get(position).getArticle_img_src(), holder.imageView, true);
        return convertView;
    }
}
