/*
 * Supplies grid cells for a list of PayInfo entries. Each cell is inflated by resource name
 * through ReflectResource and shows the entry's pay name, and when the entry has a non-empty image
 * URL that image is downloaded on the shared AsyncTask thread pool. Because cells are recycled,
 * the URL is stored as the icon's tag, and a finished download is applied only if the tag still
 * matches. The list is kept by reference, not copied.
 */
package com.syvavel.channel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvavel.channel.bean.PayInfo;
import com.syvavel.channel.imageloader.DownloadImgUtils;
import com.syvavel.channel.resource.ReflectResource;

import java.util.ArrayList;

/**
 * Grid adapter for payment types: each cell shows the method's name and, when the server gives
 * one, its icon.
 */
public class PayTypeAdapter extends BaseAdapter {
    Context context;
    ArrayList<PayInfo> list;

    public PayTypeAdapter(Context context, ArrayList<PayInfo> list) {
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new cell is inflated; a recycled convertView keeps whatever it last showed, so
        // every view below has to be set again for this position.
        if (convertView == null) {
            convertView = ReflectResource.getInstance(context).getLayoutView("yl_item_activity_paycenter_grid");
        }
        final ImageView iconView = (ImageView) ReflectResource.getInstance(context).getWidgetView(convertView, "img_pay_type");
        TextView nameView = (TextView) ReflectResource.getInstance(context).getWidgetView(convertView, "tv_pay_name");
        final String url = list.get(position).getPayimg();
        // The tag is set even when the url is empty or null, so a reused cell no longer matches an
        // older download still running, and that result is dropped.
        iconView.setTag(url);
        if (!TextUtils.isEmpty(url)) {
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    // Runs off the UI thread; a null result leaves the icon as it is.
                    return DownloadImgUtils.downloadImgByUrl(url, iconView);
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // the cell may have been reused for another method meanwhile
                    if (bitmap != null && url.equals(iconView.getTag())) {
                        iconView.setImageBitmap(bitmap);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        nameView.setText(list.get(position).getPayname());
        return convertView;
    }
}
