/*
 * Static facade a game calls to drive a channel SDK (TYRSDK) together with its own login and order
 * servers. initSdk stores config and unpacks a resource file; login first initializes the channel
 * SDK and then logs in, and the channel's session id and token are handed to SimpleLoginCtol. pay
 * creates a server order through DeepCreateOrderControl before opening channel payment. All state
 * lives in static fields shared by every caller: the game's callbacks, the last login activity and
 * the auth flags. initSdk must succeed before exit, setLoginListener must come before login, and
 * the user must be logged in before logout, upRoleMsg and pay.
 */
package com.telvenex.pridarex.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;
import com.syvavel.channel.base.BaseYLException;
import com.syvavel.channel.bean.PayOrderInfo;
import com.telvenex.pridarex.bean.UserInfoBean;
import com.syvavel.channel.bean.response.DeepCreateResponse;
import com.telvenex.pridarex.callback.ActionCallBack;
import com.telvenex.pridarex.callback.ExitCallBack;
import com.telvenex.pridarex.callback.InitCallBack;
import com.telvenex.pridarex.callback.LoginCallBack;
import com.telvenex.pridarex.callback.LogoutCallBack;
import com.telvenex.pridarex.callback.PayCallBack;
import com.telvenex.pridarex.callback.SwitchAccountCallBack;
import com.telvenex.pridarex.common.FileConstants;
import com.telvenex.pridarex.common.FixVersionConstants;
import com.telvenex.pridarex.common.UserHelper;
import com.telvenex.pridarex.common.VersionConstants;
import com.telvenex.pridarex.common.YDContants;
import com.telvenex.pridarex.control.DeepCreateOrderControl;
import com.telvenex.pridarex.control.DeepSubmitRoleControl;
import com.telvenex.pridarex.control.SimpleLoginCtol;
import com.telvenex.pridarex.manager.DialogManager;
import com.syvavel.channel.database.AppSharedPreferences;
import com.syvavel.channel.util.FileUtil;
import com.syvavel.channel.util.Md5Util;

import java.io.File;
import java.util.HashMap;

public class MainSDK {

    private static final String TAG = MainSDK.class.getName();
    /**
     * Set to true only at the end of a successful initSdk, and nothing shown resets it; exit
     * refuses to run while it is false.
     */
    private static boolean isAuth;
    /**
     * True once the channel SDK reports init code 1; exit paths set it back to false so the next
     * login call initializes the channel SDK again.
     */
    private static boolean isChannelAuth = false;
    /**
     * Activity from the most recent login call; SimpleLoginCtol is built on it, and exit falls
     * back to it when its context is not an Activity.
     */
    private static Activity mLoginActivity;
    private static Activity mExitActivity;
    /**
     * Game callbacks are held statically and each one is replaced by the latest setter or call;
     * mInitCallBack and mPayCallBack are set only by initSdk and pay.
     */
    private static InitCallBack mInitCallBack;
    private static LoginCallBack mLoginCallBack;
    private static SwitchAccountCallBack mSwitchAccountCallBack;
    private static PayCallBack mPayCallBack;
    private static LogoutCallBack mLogoutCallBack;
    private static ExitCallBack mExitCallBack;
    /**
     * True while SimpleLoginCtol is exchanging the channel token; onPause skips forwarding to the
     * channel SDK during that time.
     */
    private static boolean isJuHeLogin = false;
    public static void setIsChannelAuth(boolean isChannelAuth) {
        MainSDK.isChannelAuth = isChannelAuth;
    }

    public static void setLoginListener(LoginCallBack callBack) {
        mLoginCallBack = callBack;
    }


    public static void setLogoutCallBack(LogoutCallBack mLogoutCallBack) {
        MainSDK.mLogoutCallBack = mLogoutCallBack;
    }

    /**
     * Returns the callback stored by the latest exit call, or null if exit has not run; logout
     * uses it to decide between a game exit and killing the process.
     */
    public static ExitCallBack getExitCallBack() {
        return mExitCallBack;
    }

    public static void setSwitchAccountCallBack(SwitchAccountCallBack mSwitchAccountCallBack) {
        MainSDK.mSwitchAccountCallBack = mSwitchAccountCallBack;
    }

    /**
     * Handed to the channel's onKeyDown by exit; the channel then calls back either
     * onChannelExcit, when it ran its own exit UI, or onGameExcit, when the game must confirm the
     * exit itself.
     */
    private static ITYRBackCallBack mItyrBackCallBack = new ITYRBackCallBack() {
        @Override
        public void onChannelExcit() {
            Log.d(TAG, "onChannelExcit");
            // Clears channel auth so that a later login initializes the channel SDK again rather
            // than calling login directly.
            setIsChannelAuth(false);
            if (mExitCallBack != null) {
                mExitCallBack.exitSuccess();
            }
        }

        @Override
        public void onGameExcit() {
            Log.d(TAG, "onGameExcit");
            // The dialog is built on the activity exit() chose: the one passed in, else the last
            // login activity. Without either nothing is shown.
            if (mExitActivity == null) {
                Log.d(TAG, "onGameExcit - mExitActivity == null");
            } else {
                new AlertDialog.Builder(mExitActivity)
                        .setTitle("确定要退出吗")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Confirming resets channel auth the same way onChannelExcit does;
                                // cancelling changes no state.
                                setIsChannelAuth(false);
                                if (mExitCallBack != null) {                                    //回调游戏的退出逻辑
                                    mExitCallBack.exitSuccess();
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

            }
        }
    };

    /**
     * 渠道SDK回调监听（初始化、登录、支付、注销、切换账号）*/
    private static TYRSDKListener mTyrsdkListener = new TYRSDKListener() {

        // Only notifies the game; the account data in the bean is not read here.
        @Override
        public void onSwitchAccount(TYRLoginBean tyrLoginBean) {
            Log.i("TianYu_SDK_LOG" ,"onSwitchAccount");
            if (mSwitchAccountCallBack!=null){
                mSwitchAccountCallBack.switchSuccess();
            }

        }

        // Always closes the loading dialog that login shows before init. Code 1 marks the channel
        // as initialized and logs in at once, so one login call from the game covers both init and
        // login. Code 0 is reported as a cancel, not a failure. Any other code only closes the
        // dialog.
        @Override
        public void onInitChange(int code, String msg) {
            DialogManager.getInstance().closeLoadingDialog();
            switch (code) {
                case 1://初始化成功
                    Log.d(TAG, "onInitChange-Success");
                    setIsChannelAuth(true);
                    TYRSDK.getInstance().login();
                    break;

                case 0://初始化失败
                    Log.d(TAG, "onInitChange-Faild");
                    if (mLoginCallBack != null) {
                        mLoginCallBack.loginCancel();
                    }
                    break;
            }
        }

        // Action 2 passes the channel's session id and token on to the game's own login server. If
        // the bean, the id or the token is null, nothing reaches the game. Action 3 reports a
        // failure, and any other action is ignored.
        @Override
        public void onLoginChange(int action, TYRLoginBean tyrLoginBean) {
            switch (action) {
                case 2://登录成功
                    Log.d(TAG, "天宇渠道loginSuccess");
                    if (tyrLoginBean != null && tyrLoginBean.getsID() != null&&tyrLoginBean.getToken()!=null) {

                        // Wraps the game callback so that isJuHeLogin is cleared whatever the
                        // outcome, which lets onPause forward again. mLoginCallBack was already
                        // checked non-null in login.
                        LoginCallBack tempLoginCallBack = new LoginCallBack() {
                            @Override
                            public void loginSuccess(UserInfoBean data) {
                                isJuHeLogin = false;
                                mLoginCallBack.loginSuccess(data);
                            }

                            @Override
                            public void loginFaild(String errorMsg) {
                                isJuHeLogin = false;
                                mLoginCallBack.loginFaild(errorMsg);
                            }

                            @Override
                            public void loginCancel() {
                                isJuHeLogin = false;
                                mLoginCallBack.loginCancel();
                            }
                        };
                        SimpleLoginCtol simpleLoginCtol =new SimpleLoginCtol(mLoginActivity,tempLoginCallBack);
                        // Set before the exchange starts so that pauses caused by its UI are not
                        // forwarded to the channel SDK.
                        isJuHeLogin = true;
                        Log.d(TAG, "getUserId："+tyrLoginBean.getsID());
                        simpleLoginCtol.login(tyrLoginBean.getsID(),tyrLoginBean.getToken());

                    }
                    break;
                case 3://登录失败
                    Log.d(TAG, "天宇渠道loginFailed");
                    if (mLoginCallBack != null) {
                        mLoginCallBack.loginFaild("登录失败");
                    }
                    break;
            }
        }

        // Codes 4 to 7 map to success, fail, cancel and unknown on the callback stored by the
        // latest pay call, and any other code is ignored. Only the failure case reads the bean,
        // for its message.
        @Override
        public void onPayResult(int code, TYRPayBean tyrPayBean) {
            switch (code) {
                case 4://支付成功
                    if (mPayCallBack != null) {
                        mPayCallBack.PaySuccess();
                    }
                    break;
                case 5://支付失败
                    String msg = tyrPayBean.getMsg();//错误信息
                    if (mPayCallBack != null) {
                        mPayCallBack.PayFail(msg);
                    }
                    break;
                case 6://支付取消
                    if (mPayCallBack != null) {
                        mPayCallBack.PayCancel();
                    }
                    break;
                case 7://支付结果未知
                    if (mPayCallBack != null) {
                        mPayCallBack.PayUnknow();
                    }
                    break;
            }
        }

        @Override
        public void onLogout() {
            // Only forwards to the game; local user info is left as it is, unlike logout.
            Log.i("TianYu_SDK_LOG" ,"onLogout - mLogoutCallBack："+mLogoutCallBack);
            if (mLogoutCallBack!=null){
                mLogoutCallBack.LogoutSuccess();
            }

        }
    };

    /**
     * SDK初始化函数
     *
     * @param activity         必要Activity
     * @param dataMap          初始化参数
     * @param initCallBack 必要回调函数
     */
    public static void initSdk(Activity activity, HashMap<String, String> dataMap, InitCallBack initCallBack) {
        // Any exception, such as a null dataMap, a missing or non-numeric ScreenType (parseInt
        // throws NumberFormatException) or a resource unpack failure, is caught and reported
        // through initFaild, and isAuth then stays false.
        try {
            mInitCallBack = initCallBack;

            // sdk 资源包解压
            initResourceApk(activity);

            int screenType = Integer.parseInt(dataMap.get("ScreenType"));
            // parseBoolean and valueOf both give false for null or any text other than "true",
            // ignoring case.
            boolean fullScreen = Boolean.parseBoolean(dataMap.get("FullScreen"));
            boolean switchFunction =  Boolean.valueOf(dataMap.get("Switch"));
            String pid = dataMap.get("Pid");
            String pKey = dataMap.get("PKey");
            String introduction = dataMap.get("Introduction");
            String sourceid = dataMap.get("SourceId");
            String other = dataMap.get("Other");

            YDContants.PID = pid;
            YDContants.PKEY = pKey;
            YDContants.FULL_SCREEN = fullScreen;
            YDContants.SCREEN_TYPE = screenType;
            YDContants.SWITCH_FUNCTION=switchFunction;
            YDContants.PACKAGE_NAME = activity.getPackageName();
            String introductionOld = AppSharedPreferences.getInstance(activity).loadKey("INTRODUCTION");
            String otherOld = AppSharedPreferences.getInstance(activity).loadKey(AppSharedPreferences.OTHER);
            String sourceidOld = AppSharedPreferences.getInstance(activity).loadKey("SOURCEID");
            // The three attribution values are kept or replaced as a group. Example: with a new
            // introduction of "0" and a stored one of "abc", introduction becomes "abc" and other
            // and sourceid also come from storage, even when new ones were passed. Otherwise the
            // new values, even empty ones, overwrite what is stored.
            if (TextUtils.isEmpty(introduction) || introduction.equals("0")) {
                if (!TextUtils.isEmpty(introductionOld) && !introductionOld.equals("0")) {
                    introduction = introductionOld;
                    other =otherOld;
                    sourceid = sourceidOld;
                }
            }
            AppSharedPreferences.getInstance(activity).saveKey("SOURCEID", sourceid);
            AppSharedPreferences.getInstance(activity).saveKey("INTRODUCTION", introduction);
            AppSharedPreferences.getInstance(activity).saveKey(AppSharedPreferences.OTHER, other);
            YDContants.INTRODUCTION = introduction;
            YDContants.SOURCEID = sourceid;
            YDContants.OTHER = other;
            // Reached only when every step above succeeded.
            isAuth = true;
            if (mInitCallBack != null) {
                mInitCallBack.initSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mInitCallBack != null) {
                mInitCallBack.initFaild();
            }
        }
    }

    /**
     * 登录函数
     *
     * @param activity       必要 activity
     */
    public static void login(Activity activity) {
        // Without a login callback the call only shows a toast, so setLoginListener must come
        // first.
        if (mLoginCallBack == null) {
            Toast.makeText(activity, "请先设置登录回调", Toast.LENGTH_SHORT).show();
        } else {
            mLoginActivity = activity;
            // On the first call the channel is initialized and onInitChange then calls login.
            // After that, login is called directly.
            if(!isChannelAuth){
                DialogManager.getInstance().showLoadingDialog(activity, "正在登录中...");
                TYRSDK.getInstance().TYRInit(mLoginActivity, mTyrsdkListener);
            }else{
                TYRSDK.getInstance().login();
            }

        }

    }

    /**
     *调用SDK注销接口
     *
     * */
    public static void logout(Activity context) {
        // Logout clears only local user info and does not call the channel SDK. After 3000 ms it
        // either hands off to the stored exit callback or kills the process.
        if (!UserHelper.isLogin()) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            UserHelper.setUserInfo(null);
            // A no-argument Handler binds to the calling thread's Looper, so this must be called
            // on a thread that has one, such as the main thread.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (getExitCallBack() != null) {
                        getExitCallBack().exitSuccess();
                    } else {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                }
            };
            Toast.makeText(context, "注销账号请重启游戏后再行登录，即将退出游戏", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    /**
     * 角色信息发起提交（游戏在选择服务器，创建，登录，升级等环节时调用）
     *
     * @param context         必要Activity
     * @param serverId   区服 ID
     * @param serverName 区服名称
     * @param roleId     角色 ID
     * @param roleName   角色名称
     * @param roleLevel  角色等级
     */
    public static void upRoleMsg(Context context, String serverId, String serverName, String roleId, String roleName, String roleLevel) {
        // Role data always goes to the game's server. It goes to the channel only when an Activity
        // can be reached through the context's wrapper chain. Balance, vip, party and type are
        // fixed values, and the type is always UPGRADE.
        if (!UserHelper.isLogin()) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            DeepSubmitRoleControl mDeepSubmitRoleControl = new DeepSubmitRoleControl(context);
            mDeepSubmitRoleControl.submitRoleData(UserHelper.getUserInfo().getUsername(), roleLevel, roleName, serverId, serverName, null);

            Activity activity = scanForActivity(context);
            if (activity == null) {
                Log.w("天宇角色采集", "天宇角色采集接口Context 不为Actiivty， 取消调用");
            } else {
                TYRUploadInfo info = new TYRUploadInfo();
                info.setRoleid(roleId);
                info.setRolename(roleName);
                info.setRolelevel(roleLevel);
                info.setZoneid(serverId);
                info.setZonename(serverName);
                info.setBalance("0");
                info.setVip("1");
                info.setPartyname("无帮派");
                info.setAttach("无");
                info.setType(UserUploadType.UPGRADE);
                TYRSDK.getInstance().reportedRoleInfo(info);
            }

        }
    }

    /**
     *CP订单
     *创建订单在SDK层面需要调用创建订单的接口，SDK收到订单号后会调用天宇SDK唤起支付页面
     * */
    public static void pay(Activity context, PayOrderInfo payInfo, PayCallBack callBack) {
        if (!UserHelper.isLogin()) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            // The callback is replaced before the order exists; channel payment results reach it
            // later through onPayResult.
            mPayCallBack = callBack;
            DialogManager.getInstance().showLoadingDialog(context, "创建订单中...");
            final DeepCreateOrderControl deepCreateOrderControl = new DeepCreateOrderControl(context);
            deepCreateOrderControl.deepCreateOrder(payInfo, new ActionCallBack() {
                @Override
                public void onActionResult(int actionCode, Object data) {
                    // Action code 1 carries a DeepCreateResponse; any other code carries a String
                    // message, which may be empty.
                    if (actionCode == 1) {
                        DeepCreateResponse mDeepCreateResponse = (DeepCreateResponse) data;
                        // Copy with the server order id and the user name filled in; only its
                        // order field is passed to the channel.
                        PayOrderInfo payOrderInfoTemp = new PayOrderInfo(payInfo);
                        payOrderInfoTemp.setOrder(mDeepCreateResponse.getOrderid());
                        payOrderInfoTemp.setUserName(UserHelper.getUserInfo().getUsername());
                        //调用渠道支付
                        TYRPayGameParams params = new TYRPayGameParams();
                        params.setRoleid(payInfo.getPlayerCode());//游戏当前角色的角色ID
                        params.setCporder_sn(payOrderInfoTemp.getOrder());//游戏订单号
                        params.setAmount(payInfo.getAmount());//支付金额
                        params.setProduct_name(payInfo.getProductName());//商品名称
                        // Quantity, coin count, product id, role level and vip are sent as fixed
                        // values, not taken from payInfo.
                        params.setBuyNum(1);//商品数量
                        params.setCoinNum("0");//游戏当前角色实时游戏币数
                        params.setProduct_id("10001");//商品ID
                        params.setProduct_des(payInfo.getProductName());//商品描述
                        params.setRoleLevel("1");//角色等级
                        params.setRolename(payInfo.getPlayerName());//角色名称
                        params.setServerId(payInfo.getServerNum());//服务器ID
                        params.setServerName(payInfo.getServerName());//服务器名称
                        params.setVip("1");//vip
                        TYRSDK.getInstance().pay(params);
                    } else {
                        // An empty or null message shows a generic toast instead, but the raw
                        // value is still passed to PayFail.
                        String msg = (String) data;
                        if (TextUtils.isEmpty(msg)) {
                            Toast.makeText(context, "支付异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                        Log.d(TAG, "pay onFailed:" + msg);
                        mPayCallBack.PayFail(msg);
                    }
                    // Runs after either branch, so the loading dialog closes once the order result
                    // has been handled.
                    DialogManager.getInstance().closeLoadingDialog();
                }
            });

        }
    }

    /**
     * The callback is stored even when no Activity is found; in that case nothing is shown and
     * nothing is called back.
     */
    public static void exit(Context context, final ExitCallBack callback) {
        if (!isAuth) {
            Toast.makeText(context, "尚未初始化，请初始化后重试！", Toast.LENGTH_SHORT).show();
        } else {
            mExitCallBack = callback;
            Activity activity = mLoginActivity;
            // The passed context wins; mLoginActivity is used only when the context is not an
            // Activity.
            if(context instanceof Activity){
                activity=(Activity) context;
            }
            if (activity != null) {
                    // When logged in, a simulated back-key press goes to the channel, which
                    // answers through mItyrBackCallBack. Otherwise a local confirm dialog is
                    // shown.
                    if (isLogin()) {
                        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                        mExitActivity = activity;
                                                       //调用渠道退出接口
                        TYRSDK.getInstance().onKeyDown(activity, KeyEvent.KEYCODE_BACK, event, mItyrBackCallBack);
                    } else {

                        new AlertDialog.Builder(activity)
                                .setTitle("确定要退出吗")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        setIsChannelAuth(false);
                                        if (mExitCallBack != null) {                                    //回调游戏的退出逻辑
                                            mExitCallBack.exitSuccess();
                                        }
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
            }
        }
    }




    public static String getFixSDKVersion() {
        return FixVersionConstants.SDK_VERSION;
    }

    public static String getSDKVersion() {
        return VersionConstants.SDK_VERSION;
    }

    /**
     * 资源包
     */
    private static void initResourceApk(Context context) throws BaseYLException {
        try {
            String filePath = context.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + FileConstants.YD_RES_URI;
            File file = new File(filePath);
            if (file.exists()) {
                String md5 = Md5Util.getMd5ByFile(file);
                if (!md5.equals(FileConstants.RES_MD5_VALUE)) {
                    file.delete();  //先删除
                    FileUtil.assetFile2Out(context, FileConstants.YD_RES_NAME, filePath);
                }
            } else {
                FileUtil.assetFile2Out(context, FileConstants.YD_RES_NAME, filePath);
            }
        } catch (Exception e) {
            throw new BaseYLException(0, "游龙资源包初始化异常");
        }
    }

    public static boolean isAuth() {
        return isAuth;
    }

    /**
     * 是否登陆成功
     */
    public static boolean isLogin() {
        // Login state is just whether UserHelper holds user info, which logout clears.
        return UserHelper.getUserInfo() != null;
    }

    /**
     * 用户名
     */
    public static String getUserName() {
        // Returns an empty string rather than null when not logged in; getToken does the same.
        return isLogin() ? UserHelper.getUserInfo().getUsername() : "";
    }

    /**
     * 获取token
     */
    public static String getToken() {
        return isLogin() ? UserHelper.getUserInfo().getToken() : "";
    }

    /**
     *以下为SDK声明周期函数 需要在游戏中相应的地方进行调用
     * */
    public static void onCreate(Activity context){
        TYRSDK.getInstance().onCreate(context);
    }
    public static void onStart(Activity context){
        TYRSDK.getInstance().onStart(context);
    }
    public static void onRestart(Activity context){
        TYRSDK.getInstance().onRestart(context);
    }
    public static void onPause(Activity context){
        // Skipped while isJuHeLogin is set, during the login server exchange.
        if (!isJuHeLogin)TYRSDK.getInstance().onPause(context);
    }
    public static void onResume(Activity context){
        TYRSDK.getInstance().onResume(context);
    }
    public static void onStop(Activity context){
        TYRSDK.getInstance().onStop(context);
    }
    public static void onDestroy(Activity context){
        TYRSDK.getInstance().onDestroy(context);
    }
    public static void onBackPressed(Activity context){
        TYRSDK.getInstance().onBackPressed(context);
    }
    public static void onNewIntent(Activity context, Intent intent){
        // The arguments are reordered to match the channel's signature; the other forwarding
        // methods below do the same.
        TYRSDK.getInstance().onNewIntent(intent,context);
    }
    public static void onActivityResult(Activity context, int requestCode, int resultCode, Intent data){
        TYRSDK.getInstance().onActivityResult(requestCode,resultCode,data,context);
    }
    public static void  onConfigurationChanged(Activity context, Configuration newConfig){
        TYRSDK.getInstance().onConfigurationChanged(newConfig,context);
    }
    public static void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults){
        TYRSDK.getInstance().onRequestPermissionsResult(requestCode,permissions, grantResults,context);
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it finds an Activity. A theme
     * wrapper around an Activity yields that Activity, and a chain ending in a base that is
     * neither yields null.
     */
    private static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity)cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper)cont).getBaseContext());

        return null;
    }

    /**
     * Application-level hooks, forwarded to the channel SDK's app-level entry points.
     */
    public static void onAppCreate(Application context){
        TYRSDK.getInstance().onAppCreate(context);
    }
    public static void attachBaseContext(Application context, Context base){
        TYRSDK.getInstance().onAppAttachBaseContext(context,base);
    }
    public static void onConfigurationChanged(Application context, Configuration newConfig){
        TYRSDK.getInstance().onAppConfigurationChanged(context,newConfig);
    }
    public static void  onTerminate(Application context){
        TYRSDK.getInstance().onTerminate(context);
    }
}
