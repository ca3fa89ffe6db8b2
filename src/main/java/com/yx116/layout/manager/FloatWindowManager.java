/*
 * Keeps the logo float view and the top banner attached to the system WindowManager as overlay
 * windows, and remembers whether the logo should be shown. Layout params are built in the private
 * constructor, but banner params are retried on each showBanner until a login lets them be built.
 * showBanner and showFloat create their view lazily, add it and record it in views; removeAllViews
 * detaches everything tracked and drops both view references. Setting pendingState to 1 in
 * showFloat lets onResume bring the logo back after the app was in the background.
 */
package com.yx116.layout.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pudding.log.Logger;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseFloatView;
import com.syvavel.channel.bean.ScreenType;
import com.yx116.layout.bean.TopContentInfo;
import com.yx116.layout.constant.ApiConstants;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.main.YX116SYGame;
import com.yx116.layout.util.DensityUtils;
import com.yx116.layout.util.DeviceUtil;
import com.yx116.layout.util.notch.CutoutNotchHelper;
import com.yx116.layout.util.notch.NotchScreenHelper;
import com.yx116.layout.floatview.LogoFloatView;
import com.yx116.layout.floatview.TopWarnFloatView;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮窗管理类
 *
 */
public class FloatWindowManager {

    /**
     * Only the value 1 is acted on, in onResume; within this class it is only ever set to 1, never
     * back to -1.
     */
    public static int pendingState = -1;//暂存需要显示的状态,默认-1

    private static FloatWindowManager instance;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams floatParams;//LOGO悬浮窗的布局
    private WindowManager.LayoutParams bannerParams;//顶部跑马灯广播的布局
    private WindowManager.LayoutParams hintParams;
    private LogoFloatView floatView;
    private TopWarnFloatView bannerView;//顶部跑马灯广播控件
    private List<BaseFloatView> views;

    private FloatWindowManager() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        views = new ArrayList<>();
        initFloatParams();
        initBannerParams();
        initHintParams();
    }

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    private void initFloatParams() {
        floatParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.RGBA_8888);
        floatParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    }

    private void initBannerParams() {
        // The params are skipped when not logged in or already built. The constructor may run
        // before login, so showBanner calls this again, and the params get built once a login
        // exists.
        if (YX116SYGame.isLogin() && bannerParams == null) {
            int topHeight = 0;
            Activity activity = YX116SYGame.getLoginActivity();//当前activity
            if (activity.isFinishing()) {
                activity = null;
            }
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), hence the version check before
            // calling it.
            if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                activity = null;
            }
            if (activity != null) {
                try {
                    View topView = ((ViewGroup) activity.getWindow().getDecorView())
                            .getChildAt(0);
                    //通过绝对坐标得到顶部高度
                    int[] location = new int[2];
                    // topHeight is the first child's y position on screen. For example, a child
                    // placed at y = 72 pushes the banner down to y = 72 in portrait.
                    topView.getLocationOnScreen(location);
                    topHeight = location[1];
                } catch (Exception e) {
                    Logger.w("顶部跑马灯消息计算刘海屏高度失败：" + e.getMessage());
                }
            }
            //水滴&刘海屏状态栏高度
            if (CutoutNotchHelper.hasNotch(YX116SYGame.getApplicationContext())) {
                if (ApiConstants.screenOrientation == ScreenType.SCREEN_PORT && topHeight == 0) {
                    topHeight = CutoutNotchHelper.getNotchHeight(YX116SYGame.getApplicationContext());
                }
            }
            if (NotchScreenHelper.hasNotch(YX116SYGame.getApplicationContext())) {
                if (ApiConstants.screenOrientation == ScreenType.SCREEN_PORT && topHeight == 0) {
                    topHeight = NotchScreenHelper.getNotchHeight(YX116SYGame.getApplicationContext());
                }
            }
            // The banner is full width and topOffsetDp tall, converted to pixels for this device's
            // density. FLAG_NOT_FOCUSABLE keeps key input going to the window underneath.
            bannerParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(YX116SYGame.getApplicationContext(), TopWarnFloatView.topOffsetDp),
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.RGBA_8888);
            bannerParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            bannerParams.x = 0;
            if (topHeight > 0 && ApiConstants.screenOrientation == ScreenType.SCREEN_PORT) {
                bannerParams.y = topHeight;
            } else {
                bannerParams.y = 0;
            }
        }
    }

    private void initHintParams() {
        hintParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                108,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,//设置不可聚焦
                PixelFormat.RGBA_8888
        );
        hintParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        hintParams.x = 0;
        hintParams.y = 60;
    }

    /**
     * 展示顶部跑马灯消息
     */
    public void showBanner(Context context, TopContentInfo contentInfo) {
        initBannerParams();
        // The view is created once, so contentInfo only takes effect on the first call after
        // removeAllViews or removeBanner last dropped the banner; later calls reuse the existing
        // view.
        if (bannerView == null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            bannerView = new TopWarnFloatView(context, contentInfo);

            // The WindowManager is fetched from the application context only here and in
            // showFloat, so it is set whenever a view has been added.
            mWindowManager = (WindowManager) context.getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
        }
        //在添加之前，要判断它是否已经存在，否则会崩溃
        if (bannerView.getParent() == null) {
            bannerView.setParams(bannerParams);
            mWindowManager.addView(bannerView, bannerParams);
            views.add(bannerView);
        }
    }

    /**
     * 移除View
     *
     * @param view
     */
    public void removeView(BaseFloatView view) {
        //在移除之前，要判断它是否已经存在
        if (view.getParent() != null) {
            // A view with a parent was added through mWindowManager, so that field is non-null
            // here. The view stays in views, and removeAllViews later skips it because its parent
            // is then null.
            mWindowManager.removeView(view);
        }
    }

    /**
     * 移除所有悬浮窗
     */

    public void removeAllViews() {
        for (BaseFloatView v : views) {
            if (v != null) {
                removeView(v);
            }
        }
        // Both references are cleared so the next showBanner or showFloat builds new views.
        views.clear();
        floatView = null;
        bannerView = null;
    }

    public void removeBanner() {
        if (bannerView != null) {
            removeView(bannerView);
            bannerView = null;
        }
    }

    public void onResume(Context context) {
        if (YX116SYGame.isLogin()) {
            // Nothing happens unless the user is logged in and pendingState is 1; other values are
            // ignored.
            switch (pendingState) {
                //显示LOGO悬浮窗
                case 1:
                    this.showFloat(context);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示LOGO悬浮窗
     */
    public void showFloat(Context context) {
        // Every tracked overlay, the banner included, is removed first. This also nulls floatView,
        // so a new LogoFloatView is always built below.
        removeAllViews();
        if (UserSession.getUserInfo() == null) {
            return;
        }
        // When DeviceUtil.isBackground reports true, the logo is not added, and pendingState = 1
        // lets onResume show it later.
        if (DeviceUtil.isBackground(context)) {
            pendingState = 1;//暂存LOGO的显示状态=显示
        } else {
            if (floatView == null) {
                floatView = new LogoFloatView(context);
                mWindowManager = (WindowManager) context.getApplicationContext()
                        .getSystemService(Context.WINDOW_SERVICE);
            }
            //在添加之前，要判断它是否已经存在，否则会崩溃
            if (floatView.getParent() == null) {
                floatView.setParams(floatParams);
                mWindowManager.addView(floatView, floatParams);
                views.add(floatView);
            }
            pendingState = 1;//暂存LOGO的显示状态=显示
        }
    }
}
