/*
 * Shows GameGift entries as rows with a logo, a name, the gift_etime text, the gift key and a copy
 * button. The copy button uses CopyKeyListener to put the key on the clipboard. Each row is
 * inflated once from named resources through ReflectResource, and its widgets are kept in a
 * MyGiftHolder tag for reuse. setGifts swaps the list and refreshes, and a null list is shown as
 * empty. mContext is package-visible because CopyKeyListener reads it for the clipboard service
 * and the toast.
 */
package com.yx116.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.GameGift;
import com.yx116.layout.image.ImageLoader;
import com.yx116.layout.image.LoadOrder;

import java.util.List;

public class MyGiftAdapter extends BaseAdapter {
    
	Context mContext;
    private List<GameGift> gifts;

    private ImageLoader imageLoader;

    public MyGiftAdapter(Context context, List<GameGift> gifts) {
        // never runs; only references the AntilazyLoad class
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = context;
        this.gifts = gifts;
        imageLoader = ImageLoader.getInstance(3, LoadOrder.LIFO);
    }

    public void setGifts(List<GameGift> gifts){
    	this.gifts = gifts;
    	this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        // A null list counts as zero rows, so no row is requested until a list is set.
        if(gifts != null ) return gifts.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
    	MyGiftHolder holder = null;
        if (convertView == null) {
        	holder = new MyGiftHolder(this);
        	convertView = ReflectResource.getInstance(mContext).getLayoutView("yl_item_fragment_gift_my");
        	holder.logoView = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "iv_gift_main_my_logo");
        	holder.nameView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "tv_gift_main_my_name");
        	holder.timeView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "tv_gift_main_my_time");
        	holder.codeLayout = (RelativeLayout) ReflectResource.getInstance(mContext).getWidgetView(convertView, "rlay_gift_main_my_codebody");
        	holder.codeView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "tv_gift_main_my_code");
        	holder.copyView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "tv_gift_main_my_copy");
            convertView.setTag(holder);
        } else {
            holder = (MyGiftHolder) convertView.getTag();
        }
        GameGift gift = gifts.get(position);
        // The code area background is reapplied on every bind, not only when the row is created.
        holder.codeLayout.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("view_bg_radius_solid_ffffff_stroke_c2c2c2"));
        holder.nameView.setText(gift.getGift_name());
        holder.timeView.setText(gift.getGift_etime());
        holder.codeView.setText(gift.getGift_key());
        
        // The logo is requested on every bind, so a recycled row's ImageView gets the picture
        // address of the gift it now shows.
        imageLoader.loadImage(gift.getPic(), holder.logoView, true);
        
        // A new CopyKeyListener bound to this row's gift is attached on every bind, so a recycled
        // row copies the key it now displays rather than the one it was built with.
        holder.copyView.setOnClickListener(new CopyKeyListener(this, gift));
        
        return convertView;
    }

}
