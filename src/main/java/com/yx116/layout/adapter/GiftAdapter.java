/*
 * Binds GameGift entries to rows that show a logo, a name, the gift content and a get button. Each
 * row is inflated once from named resources through ReflectResource, and its widgets are kept in a
 * GiftHolder tag for reuse when the row is recycled. setGifts can replace the list at any time and
 * refreshes the view, while a null list is shown as empty. Logos are requested from the loader
 * returned by ImageLoader.getInstance with the arguments 3 and LoadOrder.LIFO.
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
import com.yx116.layout.bean.GameGift;
import com.yx116.layout.image.ImageLoader;
import com.yx116.layout.image.LoadOrder;

import java.util.List;

public class GiftAdapter extends BaseAdapter {
    
	private Context mContext;
    private List<GameGift> gifts;

    private ImageLoader imageLoader;

    public GiftAdapter(Context context, List<GameGift> gifts) {
        // never runs; only references the AntilazyLoad class
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = context;
        this.gifts = gifts;
        imageLoader = ImageLoader.getInstance(3, LoadOrder.LIFO);
    }

    /**
     * Keeps the passed list by reference, so later changes made to it by the caller appear on the
     * next refresh.
     */
    public void setGifts(List<GameGift> gifts){
    	this.gifts = gifts;
    	this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        // A null list counts as zero rows, which lets the adapter be created before any gifts
        // exist and keeps getView from being asked for rows while the list is null.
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
    	GiftHolder holder = null;
        if (convertView == null) {
        	holder = new GiftHolder(this);
        	convertView = ReflectResource.getInstance(mContext).getLayoutView("yl_item_fragment_gift");
        	holder.logoView = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "iv_gift_main_info_logo");
        	holder.nameView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "iv_gift_main_info_name");
        	holder.detailView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "iv_gift_main_info_detail");
        	holder.getButton = (TextView) ReflectResource.getInstance(mContext).getWidgetView(convertView, "iv_gift_main_info_get");
            convertView.setTag(holder);
        } else {
            holder = (GiftHolder) convertView.getTag();
        }
        GameGift gift = gifts.get(position);
        // The button background is applied on every bind, not only when the row is first created.
        holder.getButton.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("background_login_button_nomal"));
        holder.nameView.setText(gift.getGift_name());
        holder.detailView.setText(gift.getGift_content());
        
        // The logo is requested on every bind, so a recycled row's ImageView is handed the picture
        // address of the gift it now shows.
        imageLoader.loadImage(gift.getPic(), holder.logoView, true);
        return convertView;
    }

}
