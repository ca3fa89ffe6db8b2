/*
 * Shows question-and-answer rows, each answer shown or hidden by its CusQaInfo expand flag.
 * getView sets the arrow and the answer visibility from that flag, so recycled rows show the right
 * state. QaClickListener flips the flag on tap. When it opens a row, it reports the row's screen
 * position and title height through OnChangeScrollHeighListener.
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
import com.yx116.layout.bean.CusQaInfo;

import java.util.ArrayList;

public class CustomerQaAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CusQaInfo> list;
    /**
     * Package-visible so QaClickListener can call it; it has to be set before any row is expanded.
     */
    OnChangeScrollHeighListener scrollHeighListener;

    public CustomerQaAdapter(Context context, ArrayList<CusQaInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setScrollHeighListener(OnChangeScrollHeighListener scrollHeighListener) {
        this.scrollHeighListener = scrollHeighListener;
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
        QaViewHolder viewHolder = null;
        if (view == null) {
            view = ReflectResource.getInstance(mContext).getLayoutView("yl_item_fragment_account_customer");
            viewHolder = new QaViewHolder(this);
            viewHolder.questionView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(view, "tv_qa_title");
            viewHolder.answerView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(view, "tv_qa_content");
            viewHolder.expandIcon = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(view, "iv_expand");
            viewHolder.titleLayout = (RelativeLayout) ReflectResource.getInstance(mContext).getWidgetView(view, "layout_qa_title");
            viewHolder.spaceView = ReflectResource.getInstance(mContext).getWidgetView(view, "spaceView");
            view.setTag(viewHolder);
        } else {
            viewHolder = (QaViewHolder) view.getTag();
        }
        CusQaInfo cusQaInfo = list.get(position);
        viewHolder.questionView.setText(cusQaInfo.getQuestion());
        viewHolder.answerView.setText(cusQaInfo.getAnswer());
        // Expand state lives in the data item, not the view, so it survives scrolling and row
        // reuse.
        if (cusQaInfo.isExpand()) {
            viewHolder.expandIcon.setImageDrawable(ReflectResource.getInstance(mContext).getDrawable("arrow_up"));
            viewHolder.answerView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.expandIcon.setImageDrawable(ReflectResource.getInstance(mContext).getDrawable("arrow_down"));
            viewHolder.answerView.setVisibility(View.GONE);
        }
        // The listener gets the holder and row view along with the item, because it animates the
        // arrow and measures the row directly.
        viewHolder.titleLayout.setOnClickListener(new QaClickListener(this, viewHolder, cusQaInfo, view));
        return view;
    }

    /**
     * Receives the expanded row's top on screen in pixels and the summed measured height of its
     * title layout and spacer.
     */
    public interface OnChangeScrollHeighListener {
        void onScrollHeighChangeListener(int top, int lineHeight);
    }
}
