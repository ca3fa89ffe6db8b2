/*
 * Draws a scrolling list of adapter items and turns vertical drags into changes of the current
 * index. One row height, taken from the adapter's text size and the screen's scaled density, sets
 * the measured height, the drag step and the spacing of the drawn rows, so all three stay in step.
 * setCurrentItem is the one path that changes the index: it clamps the index to the items and
 * notifies every registered listener.
 */
package com.yx116.layout.widget.selectzoneutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items: the current one in the middle between the lines, its neighbours above and
 * below; a drag up or down turns it one item per row height.
 */
public class WheelView extends View {

    private ArrayWheelAdapter<?> adapter;
    /**
     * onDraw draws the rows from -visibleItems/2 to +visibleItems/2 around the current item, so
     * the default 5 covers -2 to +2.
     */
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Y of the point the drag is counted from; onTouchEvent moves it by each whole row it uses.
     */
    private float downY;
    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index (kept within the items) and tells the listeners if it changed. */
    public void setCurrentItem(int index) {
        // With no adapter or no items, count - 1 is -1 and the max makes the index 0.
        int count = adapter == null ? 0 : adapter.getItemsCount();
        index = Math.max(0, Math.min(index, count - 1));
        // Listeners hear only real changes, so setting the same index twice calls them once; they
        // run before the redraw is requested.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : listeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private float rowHeight() {
        // Example: text size 16 and scaled density 2 give 16 * 2.2 * 2 = 70.4 pixels per row; 16
        // is used while no adapter is set.
        return (adapter == null ? 16 : adapter.textSize) * 2.2f * getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is rows times row height (5 * 70.4 = 352 pixels in the example above),
        // whatever the height spec allows; only the width follows its spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (rowHeight() * visibleItems));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A finger moving up makes downY - y positive and moves to later items; the int cast
            // truncates toward zero, so a drag shorter than one row changes nothing.
            int rows = (int) ((downY - event.getY()) / rowHeight());
            if (rows != 0) {
                // Only the whole rows used are taken off downY, so the rest carries over: a
                // 150-pixel drag at 70.4 per row moves 2 items and leaves 9.2 pixels toward the
                // next.
                downY -= rows * rowHeight();
                setCurrentItem(currentItem + rows);
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps the following move events
        // coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float row = rowHeight(), middle = getHeight() / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(adapter.textSize * getResources().getDisplayMetrics().scaledDensity);
        for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
            int index = currentItem + i;
            if (index >= 0 && index < adapter.getItemsCount()) {
                paint.setColor(i == 0 ? 0xff333333 : 0xffaaaaaa);
                // Adding a third of the text size to the row's centre lowers the baseline so the
                // text sits roughly centred in its row.
                canvas.drawText(adapter.getItemText(index), getWidth() / 2f, middle + i * row + paint.getTextSize() / 3, paint);
            }
        }
        paint.setColor(0xffffcd17);
        // The two lines lie half a row above and below the centre, framing the current item.
        canvas.drawLine(0, middle - row / 2, getWidth(), middle - row / 2, paint);
        canvas.drawLine(0, middle + row / 2, getWidth(), middle + row / 2, paint);
    }
}
