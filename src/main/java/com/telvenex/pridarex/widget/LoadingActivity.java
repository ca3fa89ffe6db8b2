/*
 * Runs a small, centred, transparent "logging in" activity that starts a second-stage login as
 * soon as it is created. onCreate styles the window before super.onCreate, inflates the layout by
 * name through ReflectResource and starts the spinner. It then builds the result callback, and
 * initData passes that callback to DeepLoginControl along with the uid and token from the
 * launching Intent and the device IMEI. On success it stores a UserInfoBean, finishes and reports
 * to the static LoginCallBack, which setCallback must have filled beforehand. Any other result
 * shows a toast and ends the game three seconds later.
 */
package com.telvenex.pridarex.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvenex.pridarex.bean.UserInfoBean;
import com.telvenex.pridarex.bean.response.LoginResponse;
import com.telvenex.pridarex.callback.ActionCallBack;
import com.telvenex.pridarex.callback.LoginCallBack;
import com.telvenex.pridarex.common.UserHelper;
import com.telvenex.pridarex.common.YDContants;
import com.telvenex.pridarex.control.DeepLoginControl;
import com.telvenex.pridarex.main.MainSDK;
import com.syvavel.channel.resource.ReflectResource;
import com.syvavel.channel.util.ScreenUtil;
import com.syvavel.bridge116jh.deep.util.TelephoneUtil;

/**
 * Package:com.telvenex.pridarex.widget
 * <p>
 * Description:
 */
public class LoadingActivity extends Activity {

    /**
     * Window width and height in dp; initWindowStyle converts both with ScreenUtil.dip2px before
     * applying them.
     */
    private final int DEFAULT_WIDTH = 270;  //默认宽度
    private final int DEFAULT_HEIGHT = 80;//默认高度
    private TextView mTvHint;
    private ImageView mImageLoading;
    private View contentView;
    /**
     * Static so that setCallback can fill it before any instance exists; it keeps its value across
     * instances until it is replaced, and it is read only on a successful login.
     */
    private static LoginCallBack mCallback;

    AnimationDrawable mLoadAnim;

    private DeepLoginControl mDeepLoginControl;  //深度登录control

    /**
     * initCallBack assigns this, and onCreate runs initCallBack before initData, so the callback
     * is already built when it is passed to deepLogin.
     */
    private ActionCallBack deepActionCallBack; //深度登录回调

    public static void setCallback(LoginCallBack callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, which is why styling runs
        // ahead of super.onCreate and setContentView.
        initWindowStyle();

        super.onCreate(savedInstanceState);

        contentView = ReflectResource.getInstance(this).getLayoutView("game_sdk_dialog_loading");
        setContentView(contentView);

        initView();
        initCallBack();
        initData();
    }

    /**
     * 设置窗口样式
     */
    private void initWindowStyle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//透明背景
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        // Orientation follows the SDK-wide YDContants.SCREEN_TYPE; any value other than
        // SCREEN_LAND gives portrait.
        if (YDContants.SCREEN_TYPE == YDContants.SCREEN_LAND) {//横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {//竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        //窗口位置、大小
        Window window = getWindow();
        // These attributes replace the window's size so the activity appears as a small centred
        // box over its transparent background.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ScreenUtil.dip2px(this, DEFAULT_WIDTH);//宽度
        wl.height = ScreenUtil.dip2px(this, DEFAULT_HEIGHT);//高度
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    private void initView() {
        mTvHint = (TextView) ReflectResource.getInstance(this).getWidgetView(contentView, "loading_tv_hint");
        mTvHint.setText("登录中....");

        mImageLoading = (ImageView) ReflectResource.getInstance(this).getWidgetView(contentView, "loading_img");
        // The cast only works if the layout gives loading_img an AnimationDrawable background; the
        // spinner then runs for the life of the activity.
        mLoadAnim = (AnimationDrawable) mImageLoading.getBackground();
        mLoadAnim.start();
    }

    private void initCallBack() {
        deepActionCallBack = new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object data) {
                // Only code 1 counts as success, and then data must be a LoginResponse; any other
                // code is handled as a failure and data is ignored.
                if (actionCode == 1) {
                    LoginResponse resultVo = (LoginResponse) data;
                    UserInfoBean bean = new UserInfoBean();
                    bean.setToken(resultVo.getToken());
                    bean.setUsername(resultVo.getUsername());
                    UserHelper.setUserInfo(bean);
                    // finish() is called before the game's callback, so the loading screen is
                    // already closing when loginSuccess runs.
                    LoadingActivity.this.finish();
                    mCallback.loginSuccess(bean);//回调给游戏方登录信息

                } else {
                    // The delayed message gives the toast time to be read before the game ends.
                    // The exit uses MainSDK's exit callback if one is registered; otherwise it
                    // kills the process.
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (MainSDK.getExitCallBack() != null) {
                                MainSDK.getExitCallBack().exitSuccess();
                            } else {
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }
                        }
                    };
                    Toast.makeText(LoadingActivity.this, "聚合层登录失败，请重启游戏后再行登录，即将退出游戏", Toast.LENGTH_SHORT).show();
                    // Delay of 3000 ms; handleMessage does not look at the message code 0.
                    handler.sendEmptyMessageDelayed(0, 3000);
                }

            }
        };
    }

    private void initData() {
        if (mDeepLoginControl != null) {
            mDeepLoginControl.cancelTask();
        }

        mDeepLoginControl = new DeepLoginControl(this);
        // Both extras come from whoever launched this activity; a missing extra arrives here as
        // null and is passed to deepLogin as it is.
        String uid = getIntent().getStringExtra("uid");
        String token = getIntent().getStringExtra("token");
        mDeepLoginControl.deepLogin(uid, token, TelephoneUtil.getIMEI(this), deepActionCallBack);
    }

}
