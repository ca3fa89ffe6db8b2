/*
 * Static entry point of a game SDK. auth must succeed first: it copies the parameter map into
 * shared ApiConstants and ToggleConstants fields, prepares the resource package and sets isInited.
 * login, pay and submitUserGameRole then rely on that shared state and on the user held in
 * UserSession. Each entry method stores the callback it is given in the AccountListeners
 * singleton. The deep-channel flag decides which session user, deep or normal, counts for isLogin,
 * getUserInfo and role reporting.
 */
package com.yx116.layout.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.pudding.PUDApi;
import com.pudding.log.Logger;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.task.RequestException;
import com.yx116.layout.request.deep.DeepRoleSubmitter;
import com.yx116.layout.request.RoleSubmitter;
import com.syvavel.channel.bean.PayOrderInfo;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.data.PreferenceStore;
import com.syvavel.channel.callback.AuthCallBack;
import com.syvavel.channel.callback.ExitCallBack;
import com.yx116.layout.callback.LoginCallBack;
import com.yx116.layout.callback.LogoutAccountCallBack;
import com.syvavel.channel.callback.PayCallBack;
import com.yx116.layout.callback.RegisterCallBack;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.constant.ToggleConstants;
import com.yx116.layout.constant.ApiConstants;
import com.yx116.layout.constant.FixVersionConstants;
import com.yx116.layout.constant.PathConstants;
import com.yx116.layout.constant.VersionConstants;
import com.yx116.layout.manager.AccountListeners;
import com.yx116.layout.manager.AccountCleaner;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.manager.FloatWindowManager;
import com.yx116.layout.manager.ActivityRegistry;
import com.yx116.layout.receiver.HomeKeyReceiver;
import com.yx116.layout.util.InputValidator;
import com.yx116.layout.util.FileUtils;
import com.syvavel.channel.util.Md5Util;
import com.yx116.layout.util.DeviceUtil;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

public class YX116SYGame {

    /**
     * Null until auth runs, then holds the application context of the context passed to auth.
     */
    private static Context mApplicationContext;
    /**
     * Holds the last non-null activity passed to login; getContext prefers it over the application
     * context.
     */
    private static Activity mLoginActivity;
    /**
     * Becomes true only when auth finishes without an exception; a later failed auth sets it back
     * to false.
     */
    private static boolean isInited = false;

    public YX116SYGame() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public static boolean isInited() {
        return isInited;
    }

    /**
     * 初始化游戏(授权接口)
     *
     * @param application 应用上下文
     * @param map         初始化参数集合
     * @param callBack    授权结果的回调(授权回调)
     */
    public static void auth(Context application, HashMap<String, String> map, AuthCallBack callBack) {
        // The callback is stored before any parsing so that both catch branches can report
        // onAuthFailed, even when the map is null or malformed.
        AccountListeners.getInstance().setAuthCallBack(callBack);//授权回调
        mApplicationContext = application.getApplicationContext();
        try {
            // A missing or non-numeric Screentype makes parseInt throw, and the generic catch
            // turns that into onAuthFailed. A missing FullScreen or Switch value simply becomes
            // false, because parsing null as a boolean yields false.
            int screenType = Integer.parseInt(map.get("Screentype"));
            boolean fullScreen = Boolean.parseBoolean(map.get("FullScreen"));
            boolean loginSwitch = Boolean.valueOf(map.get("Switch"));
            String pid = map.get("Pid");
            String pKey = map.get("PKey");
            String introduction = map.get("Introduction");
            String sourceId = map.get("SourceId");
            String other = map.get("Other");
            String deepChannelId = map.get("DeepChannel");//深度渠道标识，为 deep116 时是深度渠道
            String resApkPath = map.get("ResApkPath");//资源包路径

            /* 初始化日志对象 */
            PUDApi.initLog(application.getApplicationContext(), false, false);
            // Points at the same private-storage path that initResourceApk fills with the resource
            // package.
            String resLibApkPath = application.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + PathConstants.resApkPath;
            String resLibPackage = ApiConstants.resourcePackage;
            String resLibSoPath = application.getApplicationContext().getFilesDir().getAbsolutePath()
                    + File.separator + PathConstants.libDir;
            String resLibAssetsDir = application.getApplicationContext().getFilesDir().getAbsolutePath()
                    + File.separator + PathConstants.assetsDir;
            // The hash literal is the same value that initResourceApk compares with the MD5 of the
            // cached package copy.
            PUDApi.initResLoader(application.getApplicationContext(), resLibApkPath, resLibPackage,
                    "A1B458D0F53A18C4B4E55894F9A43283", //资源包hash
                    false,
                    resLibSoPath, resLibAssetsDir);


                /* 初始化资源包*/
            initResourceApk(application, resApkPath);

            //检测是否是专服
            checkSpecialService(application);

            //深度渠道赋值
            if (TextUtils.isEmpty(deepChannelId) || !deepChannelId.equals("deep116")) {

                /**
                 * 普通渠道-赋值
                 */
                ToggleConstants.deepChannel = false;
                ApiConstants.channelId = pid;
                ApiConstants.channelKey = pKey;

            } else {

                /**
                 * 深度渠道-赋值
                 */
                ToggleConstants.deepChannel = true;
                ApiConstants.gameId = String.valueOf(pid);
                ApiConstants.gameKey = String.valueOf(pKey);
                ApiConstants.channelId = String.valueOf(pid);
                ApiConstants.channelKey = String.valueOf(pKey);

            }


            // The device identifiers are read again on every auth call and kept in shared static
            // fields.
            ApiConstants.deviceToken = DeviceUtil.getIMEI(application);
            ApiConstants.deviceInfo = DeviceUtil.getDeviceInfo(application);
            ApiConstants.ANDROID_ID = DeviceUtil.getAndroidId(application);//设备唯一标识
            ApiConstants.fullScreen = fullScreen;
            ApiConstants.screenOrientation = screenType;//横竖屏
            ApiConstants.loginSwitchEnabled = loginSwitch;
            ApiConstants.PACKAGE_NAME = application.getPackageName();

            /* 参数持久化 */
            String cachedIntroduction = PreferenceStore.getInstance(application).getString("INTRODUCTION");
            String cachedOther = PreferenceStore.getInstance(application).getString(PreferenceStore.KEY_OTHER);
            String cachedSourceId = PreferenceStore.getInstance(application).getString("SOURCEID");
            //如果接受到的参数为空或者 0 并且cachedIntroduction 缓存不为 0，则不覆盖参数，不然覆盖
            if ((TextUtils.isEmpty(introduction) || introduction.equals("0")) && (!TextUtils.isEmpty(cachedIntroduction) && !cachedIntroduction.equals("0"))) {
                introduction = cachedIntroduction;
                sourceId = cachedSourceId;
                other = cachedOther;
            }
            // The values are written back on every auth, including restored ones, so the next
            // launch sees the same set.
            PreferenceStore.getInstance(application).putString("SOURCEID", sourceId);
            PreferenceStore.getInstance(application).putString("INTRODUCTION", introduction);
            PreferenceStore.getInstance(application).putString(PreferenceStore.KEY_OTHER, other);
            ApiConstants.introduction = introduction;
            ApiConstants.sourceId = sourceId;
            ApiConstants.otherId = other;
        } catch (RequestException e) {
            //授权失败
            isInited = false;
            e.printStackTrace();
            if (AccountListeners.getInstance().getAuthCallBack() != null) {
                AccountListeners.getInstance().getAuthCallBack().onAuthFailed();
            }
            return;
        } catch (Exception e) {
            isInited = false;
            e.printStackTrace();
            //授权失败
            if (AccountListeners.getInstance().getAuthCallBack() != null) {
                AccountListeners.getInstance().getAuthCallBack().onAuthFailed();
            }
            return;
        }
        // The home-key receiver is registered and onAuthSuccess is called only after every step
        // above has succeeded.
        isInited = true;
        //注册home回调
        initHomeListener(application);
        //授权成功
        if (AccountListeners.getInstance().getAuthCallBack() != null) {
            AccountListeners.getInstance().getAuthCallBack().onAuthSuccess();
        }

    }

    //检测是否是专服
    private static void checkSpecialService(Context context) {
        // Stays false when the asset is missing, the stream fails or the key is absent; an absent
        // key makes toString throw, and that is logged.
        boolean isSpecialService = false;
        InputStream in = null;
        try {
            Properties settings = new Properties();
            in = context.getResources().getAssets().open("yx116_setting.ini");
            settings.load(in);
            isSpecialService = Boolean.parseBoolean(settings.get("isSpecialService").toString());
            in.close();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        ApiConstants.specialService = isSpecialService;
    }


    /**
     * 用户注册、登录的回调，只能设置一个回调(登录接口和注册成功)
     *
     * @param activity         Activity对象
     * @param loginCallBack    登录回调函数
     * @param registerCallBack 注册回调函数
     */
    public static void login(Activity activity, LoginCallBack loginCallBack, RegisterCallBack
            registerCallBack) {
        if (activity != null) {
            // A null activity leaves the previously stored login activity in place.
            mLoginActivity = activity;
        }
        // Without a successful auth only a toast is shown; no callback is stored or invoked.
        if (isInited()) {
            AccountListeners.getInstance().setLoginCallBack(loginCallBack);//登录回调
            AccountListeners.getInstance().setRegisterCallBack(registerCallBack);//注册回调
            if (!InputValidator.isNetworkConnected(activity)) {
                ToastUtils.show("(SDK)当前网络无连接，请先连接网络", activity);
                // Reports failure through the callback that was stored just above, without trying
                // to log in.
                AccountListeners.getInstance().getLoginCallBack().onLoginFail();
                return;
            }
            // With the switch on, auto-login needs two things: LoginDefault from
            // yx116_setting.ini, which stays true when the asset or key cannot be read, and the
            // stored KEY_AUTO_LOGIN preference, which defaults to true. For example,
            // LoginDefault=false always leads to the login screen, whatever the preference says.
            if (ApiConstants.loginSwitchEnabled) {
                boolean loginDefault = true;
                InputStream in = null;
                try {
                    Properties settings = new Properties();
                    in = activity.getResources().getAssets().open("yx116_setting.ini");
                    settings.load(in);
                    loginDefault = Boolean.parseBoolean(settings.get("LoginDefault").toString());
                    in.close();
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                boolean autoLogin = loginDefault && PreferenceStore.getInstance(activity.getBaseContext()).getBoolean(PreferenceStore.KEY_AUTO_LOGIN, true);
                if (autoLogin) {
                    UserSession.autoLogin(activity);
                } else {
                    UserSession.returnToLogin(activity);
                }

            } else {

                // With the switch off, the login screen is always shown.
                UserSession.returnToLogin(activity);
            }

        } else {
            Toast.makeText(activity, "(SDK)请联系客服：Sdk has not auth", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 游戏注册账号登出回调
     *
     * @param logoutAccountCallBack 回调接口
     */
    public static void registerLogoutCallBack(LogoutAccountCallBack logoutAccountCallBack) {
        AccountListeners.getInstance().setLogoutAccountCallBack(logoutAccountCallBack);
    }

    /**
     * 支付功能入口
     *
     * @param context         Activity上下文
     * @param gameRechargeMsg 支付订单信息
     * @param payCallBack     支付结果回调
     */
    public static void pay(Activity context, PayOrderInfo gameRechargeMsg, PayCallBack payCallBack) {

        // When not logged in under the current channel's rule, only a toast appears; the callback
        // is neither stored nor invoked.
        if (!isLogin()) {
            ToastUtils.show("(SDK)请联系客服：Sdk has not logged", context);
            return;
        }
        // A non-empty message means the order failed validation. The cancel goes straight to the
        // given callback, because it has not been stored yet at this point.
        String message = InputValidator.checkPayOrder(gameRechargeMsg);
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message, context);
            payCallBack.onPayCancel();
            return;
        }
        // The callback is stored only after validation, so a rejected order leaves any earlier
        // stored pay callback in place.
        AccountListeners.getInstance().setPayCallBack(payCallBack);//支付回调
        //显示充值页面
        DialogManager2.getInstance().showPayDialog(context, gameRechargeMsg, new ActionCallBack() {
            @Override
            public void onActionResult(int code, Object extra) {
                // The dialog is closed for every result. Any code other than 1 is reported as a
                // cancel, and for code 1 this listener reports nothing.
                DialogManager2.getInstance().closePayDialog();
                //取消支付
                if (code != 1 && payCallBack != null) {
                    payCallBack.onPayCancel();
                }
            }
        });


    }


    /**
     * 角色上传
     *
     * @param context   context参数
     * @param zoneId    区域ID
     * @param zoneName  区域名称
     * @param roleId    角色ID
     * @param roleName  角色名称
     * @param roleLevel 角色等级
     * @param balance   元宝数量
     */
    public static void submitUserGameRole(Context context, String zoneId, String zoneName,
                                          String roleId, String roleName, String roleLevel, String balance) {
        if (!isLogin()) {
            return;
        }

        //上报
        RoleSubmitter roleSubmitter = new RoleSubmitter(context);
        // The normal report is sent on every channel, using the normal session user's name and a
        // null final argument.
        roleSubmitter.submitRole(UserSession.getUserInfo().getUserName(), zoneName, roleId, roleName, roleLevel, balance, null);

        // On the deep channel a second report is sent for the deep session user, so two
        // submissions are made in total.
        if (ToggleConstants.deepChannel) {

            //深度渠道上报
            DeepRoleSubmitter deepRoleSubmitter = new DeepRoleSubmitter(context);
            deepRoleSubmitter.submitRole(UserSession.getDeepUserInfo().getUserName(), balance, roleId, roleName, roleLevel, null);
        }


    }


    /**
     * 退出游戏
     *
     * @param context  Activity上下文
     * @param callBack 退出回调
     */
    public static void exit(Context context, ExitCallBack callBack) {
        // Stores the callback first, so it is already registered while the exit dialog is showing.
        AccountListeners.getInstance().setExitCallBack(callBack);
        DialogManager2.getInstance().showExitDialog(context);
    }

    /**
     * 注销登录
     */
    public static void logoutAccount() {
        // Pending work is cancelled and both session users are cleared first, so isLogin is
        // already false when the logout callback runs at the end.
        AccountCleaner.getInstance().cancelAll();
        UserSession.setUserInfo(null);
        UserSession.setDeepUserInfo(null);
        // The floating window, all registered activities and all dialogs are then closed, in that
        // order.
        FloatWindowManager.getInstance().removeAllViews();//移除悬浮窗
        ActivityRegistry.getInstance().finishAll();//关闭所有的活动
        DialogManager2.getInstance().dismissAllDialogs();
        if (AccountListeners.getInstance().getLogoutAccountCallBack() != null) {
            AccountListeners.getInstance().getLogoutAccountCallBack().onLogout();
        }
    }

    /**
     * 展示悬浮窗
     *
     * @param activity Activity上下文
     */
    public static void showSdkFloatWindow(Activity activity) {
        // Does nothing while a dialog is showing.
        if (!DialogManager2.getInstance().isDialogShowing()) {
            // A Handler built with the no-argument constructor is bound to the calling thread's
            // Looper. Because of this, FloatWindowManager.onResume runs on that thread rather than
            // on the Timer's background thread.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    FloatWindowManager.getInstance().onResume(activity);
                }
            };
            final Timer timer = new Timer();
            TimerTask timeTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                    // Cancelling inside the task ends the one-shot timer thread once the message
                    // has been posted.
                    timer.cancel();
                }
            };

            // The float window is resumed about 70 ms after the call.
            timer.schedule(timeTask, 70);
        }


    }

    /**
     * 隐藏悬浮窗
     *
     * @param activity Activity上下文
     */
    public static void closeSdkFloatWindow(Activity activity) {
        FloatWindowManager.getInstance().removeAllViews();
    }

    public static String getFixSDKVersion() {
        return FixVersionConstants.SDK_VERSION;
    }

    /**
     * 获取SDK版本号
     */
    public static String getSDKVersion() {
        return VersionConstants.SDK_VERSION;
    }

    /**
     * 获取授权成功后，得到的Application上下文
     *
     * @return Application上下文
     */
    public static Context getApplicationContext() {
        return mApplicationContext;
    }


    /**
     * 获取Login成功后，得到的Application/Activity上下文
     *
     * @return Activity上下文
     */
    public static Context getContext() {
        // Returns the activity given to login if there is one, otherwise the application context
        // from auth, and null if neither method has run.
        Context context = getLoginActivity();
        if (context == null) {
            context = getApplicationContext();
        }
        return context;
    }

    /**
     * 用户的登录信息
     *
     * @return 登录成功后返回返回UserInfo, 失败返回null
     */
    public static UserInfo getUserInfo() {
        UserInfo userInfo = null;
        // The deep channel checks the deep session user and the normal channel checks the normal
        // one. Each call wraps that user in a new UserInfo built with false, and returns null when
        // the chosen user is absent.
        boolean isUserInfoNotNull = ToggleConstants.deepChannel ? (UserSession.getDeepUserInfo() != null) : (UserSession.getUserInfo() != null);
        if (isUserInfoNotNull) {
            userInfo = ToggleConstants.deepChannel ? new UserInfo(UserSession.getDeepUserInfo(), false) : new UserInfo(UserSession.getUserInfo(), false);
        }
        return userInfo;
    }

    /**
     * 是否已经登录
     */
    public static boolean isLogin() {
        // Uses the same channel rule as getUserInfo, so the two always agree on whether a user is
        // present.
        return ToggleConstants.deepChannel ? (UserSession.getDeepUserInfo() != null) : (UserSession.getUserInfo() != null);
    }

    //user login activity
    public static Activity getLoginActivity() {
        return mLoginActivity;
    }


    private static void initHomeListener(final Context context) {
        // Registers the receiver only when peekInstance returns null, so repeated successful auth
        // calls after that point add no second registration. The receiver is registered on the
        // application context.
        if (HomeKeyReceiver.peekInstance() == null) {
            HomeKeyReceiver homeKeyReceiver = HomeKeyReceiver.getInstance();
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.getApplicationContext().registerReceiver(homeKeyReceiver, intentFilter);
        }
    }

    /**
     * An empty apkPath uses the bundled asset, and any other value uses that external file. The
     * private copy is refreshed only when its MD5 differs from the reference. Each first copy or
     * refresh also unzips the package into unzipDir.
     */
    private static void initResourceApk(Context context, String apkPath) throws RequestException {
        try {
            if (TextUtils.isEmpty(apkPath)) {
                String resPath = context.getApplicationContext().getFilesDir().getAbsolutePath()
                        + File.separator + PathConstants.resApkPath;

                File resApk = new File(resPath);
                if (resApk.exists()) {
                    //如果原assets下是新的资源包，才复制到私有目录，否则不需要复制
                    String resApkMd5 = Md5Util.getMd5ByFile(resApk);
                    // For the bundled asset, the reference MD5 is the fixed hash literal. If the
                    // cached copy matches it, nothing is copied or unzipped; otherwise the copy is
                    // deleted, copied again from the asset and unzipped from the private path.
                    if (!resApkMd5.equals("A1B458D0F53A18C4B4E55894F9A43283")) {
                        resApk.delete();
                        FileUtils.copyAsset(context, PathConstants.resApkName, resPath);
                        String unzipPath = context.getApplicationContext().getFilesDir().getAbsolutePath()
                                + File.separator + PathConstants.unzipDir;
                        FileUtil.unzip(resPath, unzipPath);
                    }
                } else {
                    //当私有目录下不存在资源包就复制过去
                    FileUtils.copyAsset(context, PathConstants.resApkName, resPath);
                    String unzipPath = context.getApplicationContext().getFilesDir().getAbsolutePath()
                            + File.separator + PathConstants.unzipDir;
                    FileUtil.unzip(resPath, unzipPath);
                }

            } else {
                File resApk = new File(apkPath);
                // A missing path or a directory fails at once; the throw is caught below and
                // rethrown with the same message.
                if (!resApk.isFile() || !resApk.exists()) {
                    throw new RequestException(0, "(SDK)资源包初始化异常");
                }

                String resPath = context.getApplicationContext().getFilesDir().getAbsolutePath()
                        + File.separator + PathConstants.resApkPath;
                File resFile = new File(resPath);
                if (resFile.exists()) {
                    //如果原assets下是新的资源包，才复制到私有目录，否则不需要复制
                    String newMd5 = Md5Util.getMd5ByFile(resApk);
                    String privateMd5 = Md5Util.getMd5ByFile(resFile);
                    // Compares the external file with the cached copy. If they are equal nothing
                    // happens; otherwise the copy is replaced and the external file itself is
                    // unzipped.
                    if (!newMd5.equals(privateMd5)) {
                        resFile.delete();
                        FileUtils.copyFile(context, apkPath, resPath);
                        String unzipPath = context.getApplicationContext().getFilesDir().getAbsolutePath()
                                + File.separator + PathConstants.unzipDir;
                        FileUtil.unzip(apkPath, unzipPath);
                    }
                } else {
                    //当私有目录下不存在资源包就复制过去
                    FileUtils.copyFile(context, apkPath, resPath);
                    String unzipPath = context.getApplicationContext().getFilesDir().getAbsolutePath()
                            + File.separator + PathConstants.unzipDir;
                    FileUtil.unzip(apkPath, unzipPath);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, including the early throw above, ends up as the same RequestException
            // with code 0.
            throw new RequestException(0, "(SDK)资源包初始化异常");
        }
    }

}
