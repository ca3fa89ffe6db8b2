/*
 * A top-of-screen banner that shows a TopContentInfo's text in a TopWarnView. It plays enter and
 * exit animations when attached to and detached from the window. When a drag ends, an upward drag
 * past a threshold asks FloatWindowManager to remove it, and anything less snaps it back to its
 * starting y. A click opens the message detail when the content id is positive, and any action
 * result reported by TopWarnView also removes the banner.
 */
package com.yx116.layout.floatview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseFloatView;
import com.yx116.layout.bean.TopContentInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.util.AmountUtils;
import com.yx116.layout.util.DensityUtils;
import com.yx116.layout.main.YX116SYGame;
import com.yx116.layout.manager.FloatWindowManager;
import com.yx116.layout.widget.TopWarnView;

public class TopWarnFloatView extends BaseFloatView {

    /**
     * Offset in dp. A third of it, converted to pixels, is the upward drag distance needed to
     * dismiss the banner.
     */
    public static int topOffsetDp = 35;

    TopContentInfo contentInfo;
    private TopWarnView warnView;
    private ActionCallBack actionCallback;

    public TopWarnFloatView(Context context, TopContentInfo contentInfo) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        if (context.getClass().equals("Application") || context.equals(context.getApplicationContext())) {
            throw new IllegalArgumentException("TopWarnFloatView of Context can't be ApplicationContext!!!");
        }
        this.contentInfo = contentInfo;
        warnView.setDrawContent(this.contentInfo.getTopContent());
        // Only positive ids get the click-through to the message detail; other banners get no
        // click listener here.
        if(contentInfo.getId()>0){
            warnView.setOnClickListener(new TopWarnClickListener(this));
        }
    }

    private void createActionCallback() {
        actionCallback = new TopWarnActionCallback(this);
    }

    @Override
    public View createView() {
        // The callback is created first because the TopWarnView constructor receives it.
        createActionCallback();
        warnView = new TopWarnView(context, "", actionCallback);
        return warnView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation(ReflectResource.getInstance(context).getAnim(context, "yl_anim_topwarn_enter"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        startAnimation(ReflectResource.getInstance(context).getAnim(context, "yl_anim_topwarn_exit"));
    }


    @Override
    public void onDragEnd() {
        super.onDragEnd();
        // For example, at density 3, 35 dp = 105 px and the threshold is 35 px, so the finger must
        // end more than 35 px above where it went down.
        int[] location = new int[2];
        getLocationOnScreen(location);
        // dragged upwards far enough: dismiss the banner, otherwise restore its position
        if (downRawY - floatY
                > AmountUtils.divide(DensityUtils.dip2px(YX116SYGame.getApplicationContext(), topOffsetDp), 3.0)) {
            FloatWindowManager.getInstance().removeBanner();
        } else {
            // Otherwise the banner returns to the y it had when the drag began.
            moveToY(downY);
        }
    }

    @Override
    protected void layoutTop() {
        // Pins the banner to the top center, with x reset to 0 so the gravity alone centers it.
        // The window is updated only when the view has a parent, because updateViewLayout requires
        // a view already added to the WindowManager.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        layoutParams.x = 0;
        if (getParent() != null) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }
}
