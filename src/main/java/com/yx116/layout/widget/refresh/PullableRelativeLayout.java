package com.yx116.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The content of a PullToRefreshLayout: shows its own children, or a "no data" or "load failed" note. */
public class PullableRelativeLayout extends RelativeLayout {

    public PullableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showDataView() {
        show(this, null);
    }

    public void showNoDataView() {
        show(this, "暂无数据");
    }

    public void showErrDataView() {
        show(this, "加载失败，请下拉刷新重试");
    }

    /** Shows the layout's children (note null), or hides them behind the note, which is kept as the tagged child. */
    static void show(ViewGroup layout, String note) {
        TextView noteView = (TextView) layout.findViewWithTag(PullableRelativeLayout.class);
        if (noteView == null && note != null) {
            noteView = new TextView(layout.getContext());
            noteView.setTag(PullableRelativeLayout.class);
            noteView.setGravity(Gravity.CENTER);
            noteView.setTextColor(0xff999999);
            layout.addView(noteView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setVisibility((child == noteView) == (note != null) ? View.VISIBLE : View.GONE);
        }
        if (note != null) {
            noteView.setText(note);
        }
    }
}
