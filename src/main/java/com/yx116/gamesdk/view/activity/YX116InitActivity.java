/*
 * Shows a splash screen while the game authorizes, then closes itself and passes the result on.
 * Its look comes from a properties file and images under yx116_guide_res/ in assets. onCreate sets
 * the window mode and orientation from YX116SDK and inflates the layout by resource name. It then
 * must call initGuideConfig before initView, because initView reads the flags and sizes that
 * initGuideConfig stores. startTipAnim drives a four-dot animation: a Timer posts ticks to a
 * main-thread Handler, and the fifth tick starts AuthController.auth once. Its callbacks stop the
 * shared timer, finish the activity and forward the result through CallbackManager.
 */
package com.yx116.gamesdk.view.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pudding.log.Logger;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.controller.AuthController;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.manager.CallbackManager;
import com.yx116.gamesdk.model.params.YX116ScreenType;
import com.syvavel.channel.util.ScreenUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

public class YX116InitActivity extends Activity{

    /**
     * Root view inflated in onCreate; every lookup in initView searches inside it, so it must be
     * set before initView runs.
     */
    private View contentView; 
    private RelativeLayout layoutRoot;
    private LinearLayout layoutLogo;
    private LinearLayout layoutTip;
    private LinearLayout layoutBottomTip;
    private ImageView imgLogo;
    private ImageView imgTip1;
    private ImageView imgTip2;
    private ImageView imgTip3;
    private ImageView imgTip4;
    private ImageView imgBottomTip1;
    private ImageView imgBottomTip2;
    private ImageView imgBottomTip3;
    private ImageView imgBottomTip4;
    
    private String backGroundDrawableName;//背景图片名称
    
    private boolean isShowLogoLayout;//是否显示Logo布局宫格区域
    private boolean isShowLogoView;//是否显示Logo图案
    private boolean isShowTipLayout;//是否显示4个小点点
    private String tipLayoutGravity;//4个小点点显示位置(bottom为底部,其他为默认位置)
    private int logoViewWidth;//logo宽度
    private int logoViewHeight;//logo高度
    
    private int animPosition = 0;//动画起始图片位置
    private int animSize = 0;//图片切换次数
    private final static int animRefreshSum = 5;//图片切换总次数
    
    /**
     * Set once auth has been called, so the ticks that keep arriving until a result cancels the
     * timer do not call auth again; initGuideConfig resets it.
     */
    private boolean isRunChannelAuth = false;
    /**
     * Created anew by each startTipAnim call, and cancelled by both auth callbacks and by
     * onDestroy.
     */
    private Timer timer;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(YX116SDK.getFullScreen()){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if(YX116SDK.getScreenType() == YX116ScreenType.SCREEN_LAND){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The layout is found by name at runtime, so it must exist in the host app's resources;
        // getIdentifier returns 0 when it does not.
        int viewId = getResources().getIdentifier("yx116_auth_layout", "layout", getPackageName());
        contentView = LayoutInflater.from(this).inflate(viewId, null);
        setContentView(contentView);
        // Order matters: initView reads isShowLogoLayout, tipLayoutGravity, the logo sizes and
        // backGroundDrawableName, which would still hold their defaults if initView ran first.
        initGuideConfig();
        initView();
    }
    
    /**
     * 初始化布局控件
     * **/
    private void initView(){
        // Every widget is resolved by resource name, so the layout must declare all thirteen of
        // these ids.
        int id = getResources().getIdentifier("yx116_auth_rootlayout", "id", getPackageName());
        layoutRoot = (RelativeLayout) contentView.findViewById(id);
        id = getResources().getIdentifier("yx116_auth_logolayout", "id", getPackageName());
        layoutLogo = (LinearLayout) contentView.findViewById(id);
        id = getResources().getIdentifier("yx116_auth_logo", "id", getPackageName());
        imgLogo = (ImageView) contentView.findViewById(id);
        id = getResources().getIdentifier("yx116_auth_tiplayout", "id", getPackageName());
        layoutTip = (LinearLayout) contentView.findViewById(id);
        id = getResources().getIdentifier("yx116_auth_tip1", "id", getPackageName());
        imgTip1 = (ImageView) contentView.findViewById(id);
        id = getResources().getIdentifier("yx116_auth_tip2", "id", getPackageName());
        imgTip2 = (ImageView) contentView.findViewById(id);
        id = getResources().getIdentifier("yx116_auth_tip3", "id", getPackageName());
        imgTip3 = (ImageView) contentView.findViewById(id);
        id = getResources().getIdentifier("yx116_auth_tip4", "id", getPackageName());
        imgTip4 = (ImageView) contentView.findViewById(id);
        id = getResources().getIdentifier("yx116_auth_tiplayout_bottom", "id", getPackageName());
        layoutBottomTip = (LinearLayout) contentView.findViewById(id);
        id = getResources().getIdentifier("yx116_auth_bottom_tip1", "id", getPackageName());
        imgBottomTip1 = (ImageView) contentView.findViewById(id);
        id = getResources().getIdentifier("yx116_auth_bottom_tip2", "id", getPackageName());
        imgBottomTip2 = (ImageView) contentView.findViewById(id);
        id = getResources().getIdentifier("yx116_auth_bottom_tip3", "id", getPackageName());
        imgBottomTip3 = (ImageView) contentView.findViewById(id);
        id = getResources().getIdentifier("yx116_auth_bottom_tip4", "id", getPackageName());
        imgBottomTip4 = (ImageView) contentView.findViewById(id);
        
        //载入背景图
        layoutRoot.setBackgroundDrawable(getAssetsDrawable(backGroundDrawableName));
        if(isShowLogoLayout){
            layoutLogo.setVisibility(View.VISIBLE);
            //载入logo图
            if(isShowLogoView){
                imgLogo.setVisibility(View.VISIBLE);
                // The cast assumes the logo's parent is a LinearLayout. Width and height are the
                // pixel sizes from the config, or 0 when the config did not load that far.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgLogo.getLayoutParams();
                params.width = logoViewWidth;
                params.height = logoViewHeight;
                imgLogo.setLayoutParams(params);
                imgLogo.setImageDrawable(getAssetsDrawable("yx116_auth_logo.png")); 
            }else{
                imgLogo.setVisibility(View.INVISIBLE);
            }
            //显示加载动画
            if(isShowTipLayout){//是否显示加载动画布局区域
                // The literal is compared first, so a null tipLayoutGravity (config key missing)
                // takes the default branch instead of throwing.
                if("bottom".equals(tipLayoutGravity)){
                    layoutBottomTip.setVisibility(View.VISIBLE);
                    layoutTip.setVisibility(View.GONE);
                    // Only the visible dot row is animated; its id is passed in so the handler
                    // knows which four images to update.
                    startTipAnim(layoutBottomTip);
                }else{
                    layoutTip.setVisibility(View.VISIBLE);
                    layoutBottomTip.setVisibility(View.GONE);
                    startTipAnim(layoutTip);
                }
            }else{
                layoutTip.setVisibility(View.INVISIBLE);
                layoutBottomTip.setVisibility(View.INVISIBLE);
            }
        }else{
            // With the logo area hidden, the animation still runs on the gone bottom row, because
            // its ticks are what start authorization.
            layoutLogo.setVisibility(View.INVISIBLE);
            layoutTip.setVisibility(View.GONE);
            layoutBottomTip.setVisibility(View.GONE);
            startTipAnim(layoutBottomTip);
        }
        
    }
    
    /**
     * 读取引导页配置信息
     * **/
    private void initGuideConfig(){
        // Resetting these makes the five-tick countdown and the one-time auth guard start fresh
        // each time the activity is created.
        this.animSize = 0;
        this.isRunChannelAuth = false;
        InputStream is = null;
        try {
            Properties prop = new Properties(); 
            is = this.getResources().getAssets().open("yx116_guide_res/yx116_guide_config.ini");
            prop.load(is);
            // prop.get returns null for a missing key, and toString then throws. The catch below
            // swallows it, so that field and every later one keep their defaults (false, null, 0).
            // For example, if TipLayoutGravity is missing, the three booleans are set, but the
            // gravity stays null and both logo sizes stay 0.
            isShowLogoLayout = Boolean.parseBoolean(prop.get("IsShowLogoLayout").toString());
            isShowLogoView = Boolean.parseBoolean(prop.get("IsShowLogoView").toString());
            isShowTipLayout = Boolean.parseBoolean(prop.get("IsShowTipLayout").toString());
            tipLayoutGravity = prop.get("TipLayoutGravity").toString();
            // The config holds these sizes as integers, which pass through ScreenUtil.dip2px
            // before being stored as layout pixel sizes.
            logoViewWidth = ScreenUtil.dip2px(this, Integer.parseInt(prop.get("LogoViewWidth").toString()));
            logoViewHeight = ScreenUtil.dip2px(this, Integer.parseInt(prop.get("LogoViewHeight").toString()));
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }finally {
            if(is != null){
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // This is chosen outside the try, so the background name is set even when the config
        // fails. It follows the same screen type that chose the orientation in onCreate.
        if(YX116SDK.getScreenType() == YX116ScreenType.SCREEN_LAND){
            backGroundDrawableName = "yx116_auth_background_land.png";
        }else{
            backGroundDrawableName = "yx116_auth_background_port.png";
        }
    }
    
    /**
     * @param drawableName 资源文件名称
     * @return Drawable
     * @description 获取资源文件
     */
    private Drawable getAssetsDrawable(String drawableName) {
        // Opens yx116_guide_res/ plus the name from assets and decodes it. It returns null when
        // opening or decoding fails with an IOException, an OutOfMemoryError or any other
        // exception, each only printed. Callers pass the result straight to setBackgroundDrawable
        // or setImageDrawable.
        Drawable drawable = null;
        InputStream is = null;
        try {
            String path = "yx116_guide_res/" + drawableName;
            is = this.getResources().getAssets().open(path);
            drawable = Drawable.createFromStream(is, null);
        } catch (IOException e) {
            if(e != null){
                e.printStackTrace();
            }
        }catch (OutOfMemoryError e) {
            if(e != null){
                e.printStackTrace();
            }
        }catch (Exception e) {
            if(e != null){
                e.printStackTrace();
            }
        }finally{
            // The stream is closed here whether the decode succeeded or not.
            if(is != null){
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }

    /**
     * 启动加载动画
     * **/
    private void startTipAnim(View imageView){
        // The id of the layout passed in, compared inside the handler to pick the top or bottom
        // set of dots.
        final int id = imageView.getId();
        timer = new Timer();
        // The handler is built on the main thread along the onCreate path, so handleMessage and
        // its view updates run on the UI thread, not on the Timer's thread.
        final Handler mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Both dot images are decoded from assets again on every tick.
                Drawable drawableDark = getAssetsDrawable("yx116_auth_tip_dark.png");
                Drawable drawableOrange = getAssetsDrawable("yx116_auth_tip_orange.png");
                // Exactly one of the four dots gets the orange image, chosen by animPosition; the
                // other three get the dark one.
                if(id == layoutTip.getId()){
                    if(animPosition == 0){
                        imgTip1.setImageDrawable(drawableOrange);
                        imgTip2.setImageDrawable(drawableDark);
                        imgTip3.setImageDrawable(drawableDark);
                        imgTip4.setImageDrawable(drawableDark);
                    }else if(animPosition == 1){
                        imgTip1.setImageDrawable(drawableDark);
                        imgTip2.setImageDrawable(drawableOrange);
                        imgTip3.setImageDrawable(drawableDark);
                        imgTip4.setImageDrawable(drawableDark);
                    }else if(animPosition == 2){
                        imgTip1.setImageDrawable(drawableDark);
                        imgTip2.setImageDrawable(drawableDark);
                        imgTip3.setImageDrawable(drawableOrange);
                        imgTip4.setImageDrawable(drawableDark);
                    }else if(animPosition == 3){
                        imgTip1.setImageDrawable(drawableDark);
                        imgTip2.setImageDrawable(drawableDark);
                        imgTip3.setImageDrawable(drawableDark);
                        imgTip4.setImageDrawable(drawableOrange);
                    }
                }else if(id == layoutBottomTip.getId()){
                    if(animPosition == 0){
                        imgBottomTip1.setImageDrawable(drawableOrange);
                        imgBottomTip2.setImageDrawable(drawableDark);
                        imgBottomTip3.setImageDrawable(drawableDark);
                        imgBottomTip4.setImageDrawable(drawableDark);
                    }else if(animPosition == 1){
                        imgBottomTip1.setImageDrawable(drawableDark);
                        imgBottomTip2.setImageDrawable(drawableOrange);
                        imgBottomTip3.setImageDrawable(drawableDark);
                        imgBottomTip4.setImageDrawable(drawableDark);
                    }else if(animPosition == 2){
                        imgBottomTip1.setImageDrawable(drawableDark);
                        imgBottomTip2.setImageDrawable(drawableDark);
                        imgBottomTip3.setImageDrawable(drawableOrange);
                        imgBottomTip4.setImageDrawable(drawableDark);
                    }else if(animPosition == 3){
                        imgBottomTip1.setImageDrawable(drawableDark);
                        imgBottomTip2.setImageDrawable(drawableDark);
                        imgBottomTip3.setImageDrawable(drawableDark);
                        imgBottomTip4.setImageDrawable(drawableOrange);
                    }
                }
                // Worked example: ticks at 0, 200, 400, 600 and 800 ms show positions 0, 1, 2, 3
                // and 0. After the fifth tick animSize is 5, which reaches animRefreshSum, so auth
                // starts at about 800 ms. Later ticks keep cycling the dots until a callback
                // cancels the timer.
                animSize = animSize + 1;
                if(animPosition >= 3){
                    animPosition = 0;
                }else{
                    animPosition = animPosition + 1;
                }
                if(animSize >= animRefreshSum){
                    if(!isRunChannelAuth){
                        // Either result stops the timer, closes this screen, and then hands the
                        // outcome to the callback registered with CallbackManager.
                        AuthController.getInstance().auth(YX116InitActivity.this, new YX116InitCallBack(){
                            @Override
                            public void onAuthSuccess() {
                                timer.cancel();
                                timer.purge();
                                YX116InitActivity.this.finish();
                                CallbackManager.getInstance().getCallBack().onAuthSuccess();
                            }
                            @Override
                            public void onAuthFailed() {
                                timer.cancel();
                                timer.purge();
                                YX116InitActivity.this.finish();
                                CallbackManager.getInstance().getCallBack().onAuthFailed();
                            }
                        });
                        isRunChannelAuth = true;
                    }
                }
            }
        };
        TimerTask task = new TimerTask(){
            @Override
            public void run() {
                // The Timer thread only posts an empty message; all view work happens in
                // handleMessage.
                mHandler.sendEmptyMessage(0);
            }
        };
        // The first tick runs at once (delay 0), then one runs every 200 ms.
        timer.schedule(task, 0, 200);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guide timer would otherwise keep ticking, and holding this screen, after it is gone.
        if (timer != null) timer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips Activity's default back handling, so the
        // back key does not close this screen while auth is pending; every other key gets the
        // normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
        
}
