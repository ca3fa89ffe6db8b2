/*
 * Shows the view createView makes inside a FrameLayout that a caller adds to the WindowManager,
 * with the same params it gives to setParams. Every touch stops here and becomes either a drag
 * that moves the window or a tap for clickListener. Moves keep layoutParams and floatX/floatY in
 * step, and they reach the window only while the view is attached.
 */
package com.yx116.layout.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A view floating on the window manager (the logo, the top banner): holds the view createView
 * makes, follows a drag, reports the drag's end and taps, and calls the show/hide hooks as it is
 * attached and detached.
 */
public abstract class BaseFloatView extends FrameLayout {

    public Context context;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public float floatX;
    public float floatY;
    public int screenHeight;
    public int leftEdge;
    public View.OnClickListener clickListener;
    private float downRawX;
    protected float downRawY;
    private int downX;
    protected int downY;
    private boolean dragging;

    public BaseFloatView(Context context) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // createView runs inside this constructor, before the subclass's own field initializers,
        // so it must not rely on them.
        addView(createView());
    }

    public abstract View createView();

    public void setParams(WindowManager.LayoutParams params) {
        // Needed before moveToX or moveToY, which write into these params; without it a drag never
        // moves the window.
        layoutParams = params;
        floatX = params.x;
        floatY = params.y;
    }

    public void onShow() {
    }

    public void onRefresh() {
    }

    protected void onHide() {
    }

    public void onDragEnd() {
    }

    protected void layoutTop() {
    }

    public void moveToX(int x) {
        layoutParams.x = x;
        floatX = x;
        update();
    }

    public void moveToY(int y) {
        layoutParams.y = y;
        floatY = y;
        update();
    }

    private void update() {
        // While the view is detached, a move only updates layoutParams; nothing is sent to the
        // window manager.
        if (getParent() != null) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        layoutTop();
        onShow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onHide();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Claiming every touch here keeps the children from getting any, so all gestures reach
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = layoutParams == null ? 0 : layoutParams.x;
                downY = layoutParams == null ? 0 : layoutParams.y;
                dragging = false;
                onRefresh();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // A drag starts once the pointer is farther than the touch slop from where it went
                // down. With a slop of 24px, an offset of (10,10) is 14.1px and stays a tap, while
                // (20,20) is 28.3px and starts the drag.
                if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(context).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging && layoutParams != null) {
                    layoutParams.x = downX + (int) dx;
                    layoutParams.y = downY + (int) dy;
                    floatX = layoutParams.x;
                    // floatY takes the pointer's raw screen y, unlike floatX, which takes the
                    // window's x.
                    floatY = event.getRawY();
                    update();
                }
                break;
            case MotionEvent.ACTION_UP:
                // ACTION_CANCEL falls to default, so it fires neither onDragEnd nor a click;
                // dragging is reset at the next down.
                if (dragging) {
                    onDragEnd();
                } else if (clickListener != null) {
                    clickListener.onClick(this);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
