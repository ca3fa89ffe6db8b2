/*
 * Shows PayInfo entries as grid cells, each with an icon loaded from its picture address and a
 * payment name. Each cell is inflated once from a named layout through ReflectResource, and its
 * widgets are kept in a PayTypeHolder tag for recycling. The list is set only in the constructor,
 * and a null list yields zero cells.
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
import com.yx116.layout.bean.PayInfo;
import com.yx116.layout.image.ImageLoader;
import com.yx116.layout.image.LoadOrder;

import java.util.ArrayList;

public class PayTypeAdapter extends BaseAdapter {
    Context context ;
    ArrayList<PayInfo> list ;
    
    private ImageLoader imageLoader;
    
    public PayTypeAdapter(Context context,ArrayList<PayInfo>list){
        // never runs; only references the AntilazyLoad class
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.context = context ;
        this.list = list ;
        imageLoader = ImageLoader.getInstance(3, LoadOrder.LIFO);
    }
    @Override
    public int getCount() {
        // A null list counts as zero cells, so getView is not asked for any cell until data
        // exists.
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
        
    	PayTypeHolder holder = null;
        if (convertView == null) {
        	holder = new PayTypeHolder(this);
        	convertView = ReflectResource.getInstance(context).getLayoutView("yl_item_activity_paycenter_grid");
        	holder.iconView = (ImageView) ReflectResource.getInstance(context).getWidgetView(convertView, "img_pay_type");
        	holder.nameView = (TextView) ReflectResource.getInstance(context).getWidgetView(convertView, "tv_pay_name");
            convertView.setTag(holder);
        } else {
            holder = (PayTypeHolder) convertView.getTag();
        }
        // The icon is requested on every bind, so a recycled cell's ImageView is handed the
        // picture address of the entry it now shows.
        imageLoader.loadImage(list.get(position).getPayimg(), holder.iconView, true);
        holder.nameView.setText(list.get(position).getPayname());
        return convertView;
    }

}
