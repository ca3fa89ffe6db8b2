/*
 * A floating logo button that marks the nearest screen edge, shows a dot on the side facing the
 * screen center, and changes to a half-hidden look after 5 seconds without being moved. createView
 * measures the screen width, inflates the layout and binds its views. onShow and onDragEnd call
 * scheduleHide, which replaces any running Timer with one that fires HideTimerTask after
 * hideDelay. That task messages LogoHideHandler, which swaps the icon, lowers the alpha and moves
 * the view to an edge. onAttachedToWindow registers a LogoPointCallback with PointCallbackManager
 * to toggle the dots, and onDetachedFromWindow unregisters it. The helper classes in this package
 * read and write screenWidth, hideState and the point views directly.
 */
package com.yx116.layout.floatview;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseFloatView;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.util.DeviceUtil;
import com.yx116.layout.manager.PointCallbackManager;

import java.util.Timer;

public class LogoFloatView extends BaseFloatView {
    ImageView pointLeft;
    ImageView pointRight;
    ImageView floatImage;
    RelativeLayout contentLayout;
    /**
     * Milliseconds from the last show or drag end until LogoHideHandler runs; createView sets it
     * to 5000.
     */
    public long hideDelay;
    /**
     * Pending hide timer. scheduleHide cancels any previous one before creating a new one, and
     * onHide and onDetachedFromWindow cancel it and set it to null.
     */
    public Timer timer;
    /**
     * Screen width in pixels, used to split the screen into halves. The comparisons use
     * screenWidth / 2 with integer division, so a width of 1081 gives 540.
     */
    int screenWidth;
    /**
     * 0 means the normal look, 1 means hidden at the left edge and 2 means hidden at the right
     * edge, as set by LogoHideHandler. onRefresh and onHide put it back to 0.
     */
    int hideState;

    private View contentView;

    public LogoFloatView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        hideState = 0;
        // A context equal to its own application context is rejected, because the click handler
        // and createView resolve an Activity from this context through DeviceUtil.getActivity.
        if (context.getClass().equals("Application") || context.equals(context.getApplicationContext())) {
            throw new IllegalArgumentException("LogoFloat iew of Context can't be ApplicationContext!!!");
        }
    }

    /**
     * Views are found by resource name through ReflectResource, so the names img_point_left,
     * img_point_right, tv_float_view and layout_content must exist in the yl_floatview_logo
     * layout.
     */
    private void bindViews(View view) {
        pointLeft = (ImageView) ReflectResource.getInstance(context)
                .getWidgetView(view, "img_point_left");
        pointRight = (ImageView) ReflectResource.getInstance(context)
                .getWidgetView(view, "img_point_right");

        floatImage = (ImageView) ReflectResource.getInstance(context)
                .getWidgetView(view, "tv_float_view");
        // Starts in the normal look, with the ic_float icon and the content at full opacity;
        // LogoHideHandler later swaps both.
        floatImage.setBackgroundDrawable(ReflectResource.getInstance(context).getDrawable("ic_float"));
        floatImage.setVisibility(View.VISIBLE);
        contentLayout = (RelativeLayout) ReflectResource.getInstance(context)
                .getWidgetView(view, "layout_content");
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.setAlpha(1.0f);
    }

    private void scheduleHide() {
        // The Handler is built without a Looper argument, so it binds to the calling thread's
        // Looper and handleMessage runs on the thread that called scheduleHide.
        Handler handler = new LogoHideHandler(this);
        // Cancelling the old Timer first leaves a single pending hide. Without this, a drag during
        // the countdown would let the earlier task fire before the new full delay.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        HideTimerTask timerTask = new HideTimerTask(this, handler);
        timer = new Timer();
        timer.schedule(timerTask, hideDelay);
    }

    private void initListener() {
        clickListener = new LogoClickListener(this);
    }

    @Override
    public View createView() {
        //5秒后开始自动隐藏
        hideDelay = 5 * 1000;
        // The width comes from the Activity's default display first. If that yields 0 or less, or
        // the context is not an Activity, an Application context uses its resource display metrics
        // and any other context uses the metrics of the Activity that DeviceUtil resolves.
        if (context instanceof Activity) {
            screenWidth = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getWidth();
        }
        if (screenWidth <= 0) {
            if (context instanceof Application) {
                screenWidth = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                DeviceUtil.getActivity(context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                screenWidth = metrics.widthPixels;
            }
        }

        contentView = ReflectResource.getInstance(context)
                .getLayoutView("yl_floatview_logo");
        bindViews(contentView);
        initListener();
        return contentView;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Each show restarts the 5-second countdown.
        scheduleHide();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // When UserSession returns user info, the icon goes back to ic_float at full opacity and
        // hideState goes to 0, undoing LogoHideHandler's half-hidden look.
        if (UserSession.getUserInfo() != null) {
            if (floatX > screenWidth / 2) {
                hideState = 0;
                floatImage.setBackgroundDrawable(ReflectResource.getInstance(context).getDrawable("ic_float"));
                contentLayout.setAlpha(1.0f);
            } else {
                hideState = 0;
                floatImage.setBackgroundDrawable(ReflectResource.getInstance(context).getDrawable("ic_float"));
                contentLayout.setAlpha(1.0f);
            }

        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // layoutParams.x takes precedence over floatX when layout params exist. Past the midpoint
        // the dot shows on the left, otherwise on the right. For example, with screenWidth 1080, x
        // 900 > 540 shows pointLeft. Both dots stay invisible when PointCallbackManager reports
        // not visible.
        float currentX = floatX;
        if (null != layoutParams) {
            currentX = layoutParams.x;
        }
        if (currentX > screenWidth / 2) {
            if (PointCallbackManager.getInstance().isVisible()) {
                pointLeft.setVisibility(View.VISIBLE);
                pointRight.setVisibility(View.INVISIBLE);
            } else {
                pointLeft.setVisibility(View.INVISIBLE);
                pointRight.setVisibility(View.INVISIBLE);
            }
        } else {
            if (PointCallbackManager.getInstance().isVisible()) {
                pointLeft.setVisibility(View.INVISIBLE);
                pointRight.setVisibility(View.VISIBLE);
            } else {
                pointLeft.setVisibility(View.INVISIBLE);
                pointRight.setVisibility(View.INVISIBLE);
            }
        }
        // Lets PointCallbackManager show or hide the dots while the view is attached;
        // onDetachedFromWindow sets the callback back to null.
        PointCallbackManager.getInstance().setRootCallBack(new LogoPointCallback(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here keeps a scheduled hide task from firing after the view has left the
        // window.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        PointCallbackManager.getInstance().setRootCallBack(null);
    }

    @Override
    protected void onHide() {
        super.onHide();
        // Cancels the countdown and restores the normal look, so the next show starts unhidden.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        hideState = 0;
        floatImage.setBackgroundDrawable(ReflectResource.getInstance(context).getDrawable("ic_float"));
        contentLayout.setAlpha(1.0f);
    }


    @Override
    public void onDragEnd() {
        super.onDragEnd();
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Snaps to the nearer edge by comparing the on-screen x with half the width. For example,
        // with width 1080, x 600 > 540 moves to screenWidth, while x 540 moves to 0. The dot then
        // goes on the side facing the screen center.
        if (location[0] > (screenWidth / 2)) {
            // right
            moveToX(screenWidth);
            if (PointCallbackManager.getInstance().isVisible()) {
                pointLeft.setVisibility(View.VISIBLE);
                pointRight.setVisibility(View.INVISIBLE);
            } else {
                pointLeft.setVisibility(View.INVISIBLE);
                pointRight.setVisibility(View.INVISIBLE);
            }
        } else {
            // left
            moveToX(0);
            if (PointCallbackManager.getInstance().isVisible()) {
                pointLeft.setVisibility(View.INVISIBLE);
                pointRight.setVisibility(View.VISIBLE);
            } else {
                pointLeft.setVisibility(View.INVISIBLE);
                pointRight.setVisibility(View.INVISIBLE);
            }

        }
        // A drag restarts the full countdown, so the logo hides only after it has stayed still for
        // hideDelay.
        scheduleHide();
    }
}
