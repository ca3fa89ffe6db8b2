/*
 * Shows its children, or hides them behind a note, through the same helper PullableRelativeLayout
 * uses.
 */
package com.yx116.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** As PullableRelativeLayout, for content laid out in a column. */
public class PullableLinearLayout extends LinearLayout {

    public PullableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showDataView() {
        // A null note shows every child and hides the note view if one was added earlier.
        PullableRelativeLayout.show(this, null);
    }

    public void showNoDataView() {
        PullableRelativeLayout.show(this, "暂无数据");
    }

    public void showErrDataView() {
        PullableRelativeLayout.show(this, "加载失败，请下拉刷新重试");
    }
}
