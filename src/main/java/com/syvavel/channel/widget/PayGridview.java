package com.syvavel.channel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Pay method grid that takes the height of all its rows, so it does not scroll by itself.
 */
public class PayGridview extends GridView {

	public PayGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
