/*
 * Exposes a static facade that a game calls for SDK setup, login, payment, role reporting, exit
 * and forwarding of Activity and Application lifecycle events, handing each call to singleton
 * controllers and managers. The expected order is appAttachBaseContext, then appOnCreate, then
 * auth, login and pay. appAttachBaseContext reads the Debug flag, initializes the plugin factory
 * and the controllers, and may install a hot-fix patch. The gates are chained: login refuses until
 * isAuth is true, and pay refuses until isLogin is true and the order's username matches the
 * channel's current user. Three switches come from assets/yx116_setting.ini, with a default used
 * whenever the file or key can't be read, and the shared static DEBUG flag gates log output, a
 * component check in auth and the SdkInitializer call.
 */
package com.yx116.gamesdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pudding.PUDApi;
import com.pudding.fixcore.DroidFix;
import com.pudding.log.Logger;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.startup.SdkInitializer;
import com.yx116.gamesdk.controller.AnalyticsModule;
import com.yx116.gamesdk.controller.AuthController;
import com.yx116.gamesdk.controller.ChannelController;
import com.yx116.gamesdk.controller.LoginController;
import com.yx116.gamesdk.controller.PayController;
import com.yx116.gamesdk.controller.RoleController;
import com.yx116.gamesdk.config.SdkConfig;
import com.yx116.gamesdk.callback.YX116ExitCallBack;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;
import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.manager.YX116SDKManager;
import com.yx116.gamesdk.manager.PluginFactory;
import com.yx116.gamesdk.manager.CallbackManager;
import com.yx116.gamesdk.manager.ActivityTracker;
import com.yx116.gamesdk.model.SDKConfigData;
import com.yx116.gamesdk.model.params.YX116PayParams;
import com.yx116.gamesdk.utils.StatusHelper;
import com.yx116.gamesdk.utils.YX116FixSharedPreferences;
import com.yx116.gamesdk.view.activity.YX116InitActivity;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class YX116SDK {
    private static final String TAG = "YX116SDK";
    /**
     * Starts false and is set from the Debug entry of the SDK config data in initDebugStatus.
     * Every method reads it, so calls made before appAttachBaseContext run as non-debug.
     */
    private static boolean DEBUG = false;

    public YX116SDK() {
        // 防止类被提前校验, 引用热修复补丁中的类
        if (Boolean.FALSE) {
            // Boolean.FALSE unboxes to false, so this print never executes at run time. The branch
            // exists only so that the constructor holds a reference to AntilazyLoad.
            System.out.println(AntilazyLoad.class);
        }
    }

    private static void printSDKInfo() {
        // Logs nothing unless authorization has completed and debug is on. isAuth writes its own
        // log line when debug is on.
        if (isAuth()) {
            if (DEBUG) {
                Log.i(TAG, "========================SDK 版信息===========================");
                Log.i(TAG, "                当前聚合接入版本:" + getSuperSDKVersion());
                Log.i(TAG, "                当前聚合fix版本:" + getUSuperSDKVersion());
                Log.i(TAG, "                当前渠道接入版本:" + getSDKVersion());
                Log.i(TAG, "                当前渠道fix版本:" + getUSDKVersion());
                Log.i(TAG, "                当前渠道:" + getDeepChannel());
                Log.i(TAG, "                当前聚合值:" + getNextChannel());
                Log.i(TAG, "                当前pid:" + getPId());
                Log.i(TAG, "                当前pkey:" + getPKey());
                Log.i(TAG, "                当前游戏版本:" + getAppVersion());

                Log.i(TAG, "                当前是否全屏:" + getFullScreen());
                Log.i(TAG, "                当前是否支持切换账号:" + getAccountSwitch());
                Log.i(TAG, "============================================================");
            }
        }
    }

    //初始化Debug状态
    private static void initDebugStatus(Context context){
        SDKConfigData metaData = PluginFactory.getInstance().getSDKConfigData(context);
        // A null config object or a missing Debug key leaves DEBUG at its current value, which is
        // false in a fresh process, and logs an error.
        if (metaData != null && metaData.contains("Debug")) {
            String isDebug = metaData.getString("Debug");
            // A blank value such as "  " is rejected. Any other text goes through
            // Boolean.parseBoolean, which yields true only for "true" in any letter case, so "yes"
            // or "1" switch debug off.
            if (TextUtils.isEmpty(isDebug.trim())) {
                Log.d(TAG, "-------------警告：yx116_.info文件中Debug值为空，Debug状态设置不成功, Debug状态关闭 -------------");
            }else{
                DEBUG = Boolean.parseBoolean(isDebug);
                Log.i(TAG, "-------------Debug状态设置成功, Debug状态为: " + DEBUG + " -------------");
            }
        } else {
            Log.e(TAG, "-------------警告：Debug状态无法设置, Debug状态关闭.请检查assets目录下yx116_config.info文件是否存在 和 文件内容格式是否为标准json -------------");
        }
    }


    /**********************************************************************************************************************************
     * 初始化
     **********************************************************************************************************************************/
    public static void auth(Activity activity, HashMap<String, String> configData, final YX116InitCallBack initCallBack) {
        if (DEBUG) {
            Log.i(TAG, "-------------auth-------------star---------");
            Log.i(TAG, "-------------auth-------------activity:" + activity);
            Log.i(TAG, "-------------auth-------------configData:" + configData);
            Log.i(TAG, "-------------auth-------------YX116InitCallBack:" + initCallBack);
            // initComponent is reached only in debug mode. A null result is taken as a sign that
            // the module description asset is missing or malformed, and it only produces a log
            // line.
            if (PluginFactory.getInstance().initComponent(ChannelController.TYPE) == null) {
                Log.e(TAG, "警告：-------------auth-------------assets/yx116_module.info 文件不存在或格式非json， 请检查后重试");
            }
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Log.e(TAG, "警告：-------------auth-------------请在主线程中调用yx116SDK.auth接口");
            }
        }

        // Clears the stored pay-interface flag at the start of every authorization. login clears
        // the same flag once its guards pass.
        StatusHelper.getInstance(activity).saveBooleanKey("pay_interface_status", false);
        // The manager receives the activity and the caller's config before either authorization
        // path starts.
        YX116SDKManager.getInstance().init(activity, configData);
        // The callback is stored before the branch below. The guide Intent carries no callback,
        // while the direct path passes the callback along explicitly.
        CallbackManager.getInstance().setInitCallBack(initCallBack);
        // Defaults to true. If yx116_setting.ini can't be opened, or lacks isGuide so that
        // prop.get returns null and toString throws, the catch leaves the guide screen on.
        boolean isGuide = true;
        try {
            Properties prop = new Properties();
            InputStream is = activity.getResources().getAssets().open("yx116_setting.ini");
            prop.load(is);
            is.close();
            isGuide = Boolean.parseBoolean((prop.get("isGuide").toString()));
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        if (isGuide) {
            // Guide path: authorization continues inside YX116InitActivity, which is started with
            // FLAG_ACTIVITY_NEW_TASK and so runs in a new task.
            Intent intent = new Intent(activity, YX116InitActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            // Direct path: authorization runs at once with the caller's activity and callback.
            AuthController.getInstance().auth(activity, initCallBack);
        }

        // startActivity returns before the guide activity runs, so on that path this call can find
        // authorization still pending. In that case the info block is skipped.
        printSDKInfo();
    }


    /**********************************************************************************************************************************
     *
     * 外 → 内
     *
     **********************************************************************************************************************************/
    //接口描述：调用登陆 接口
    public static void login(Activity activity, final YX116LoginCallBack loginCallBack) {
        // Defaults to false, the opposite of isGuide, so unreadable settings skip the
        // duplicate-login check.
        boolean isCheckLogin = false;
        if (DEBUG) {
            Log.i(TAG, "-------------login-------------star");
            Log.i(TAG, "-------------login-------------activity:" + activity);
            Log.i(TAG, "-------------login-------------loginCallBack:" + loginCallBack);
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Log.e(TAG, "警告：-------------login-------------请在主线程中调用yx116SDK.login接口");
            }
        }
        // Remembers the most recent non-null activity passed to login that differs from the stored
        // one. getLoginActivity returns this activity.
        if (activity != null && activity != YX116SDKManager.getInstance().getLoginActivity()) {
            YX116SDKManager.getInstance().setLoginActivity(activity);
        }

        try {
            Properties prop = new Properties();
            InputStream is = activity.getResources().getAssets().open("yx116_setting.ini");
            prop.load(is);
            is.close();
            isCheckLogin = Boolean.parseBoolean((prop.get("isCheckLogin").toString()));
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

        // The auth gate runs after the settings read. An unauthorized call shows a toast and
        // returns without reaching LoginController or invoking the callback.
        if (!isAuth()) {
            if (DEBUG) {
                Log.e(TAG, "警告-------------init未成功，请先调用init接口，取消login接口的调用");
            }
            Toast.makeText(activity, "116-请先初始化SDK，取消登录操作", Toast.LENGTH_LONG).show();
            return;
        }
        if (DEBUG) {
            if (isCheckLogin) {
                Log.i(TAG, "-------------login-------------需要验证是否处于登录");
            }
        }
        // Both conditions must hold. With isCheckLogin false, a second login while already logged
        // in still proceeds to LoginController.
        if (isCheckLogin && isLogin()) {
            if (DEBUG) {
                Log.i(TAG, "-------------login-------------当前处于登录状态，取消login接口的调用");
            }
            Toast.makeText(activity, "116-当前处于登录状态,请勿重复登录", Toast.LENGTH_LONG).show();
            return;
        }
        // The reset happens only after both guards pass, so a refused login leaves the flag
        // untouched.
        StatusHelper.getInstance(activity).saveBooleanKey("pay_interface_status", false);
        LoginController.getInstance().Login(activity, loginCallBack);
    }

    public static void loginDefault(Activity activity, final YX116LoginCallBack loginCallBack) {
        if (DEBUG) {
            Log.i(TAG, "-------------loginDefault-------------");
        }
    }


    //接口描述：调用支付接口
    public static void pay(Activity activity, final YX116PayParams payParams, final YX116PayCallBack payCallBack) {
        if (DEBUG) {
            Log.i(TAG, "-------------pay-------------star");
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Log.e(TAG, "警告：-------------pay-------------请在主线程中调用yx116SDK.pay接口");
            }
        }
        // Login is checked before the parameters, so a caller who is not logged in gets the login
        // toast even when payParams is null. No refusal in this method invokes payCallBack.
        if (!isLogin()) {
            if (DEBUG) {
                if (payParams != null) {
                    Log.e(TAG, "警告：-------------pay-------------未处于登录状态，请先登录");
                }
            }
            Toast.makeText(activity, "116-请先登录", Toast.LENGTH_LONG).show();

            return;
        }

        if (payParams == null) {
            if (DEBUG) {
                if (payParams != null) {
                    Log.e(TAG, "警告：-------------pay-------------YX116PayParams:null 支付参数对象 null");
                }
            }
            Toast.makeText(activity, "116-支付参数不得为空", Toast.LENGTH_LONG).show();
        } else {
            if (DEBUG) {
                Log.i(TAG, "-------------pay-------------Extra:" + payParams.getExtra());
                Log.i(TAG, "-------------pay-------------Gamename:" + payParams.getGamename());
                Log.i(TAG, "-------------pay-------------GameServerId:" + payParams.getGameServerId());
                Log.i(TAG, "-------------pay-------------GameServerName:" + payParams.getGameServerName());
                Log.i(TAG, "-------------pay-------------Orderid:" + payParams.getOrderid());
                Log.i(TAG, "-------------pay-------------OrderTime:" + payParams.getOrderTime());
                Log.i(TAG, "-------------pay-------------ProductDesc:" + payParams.getProductDesc());
                Log.i(TAG, "-------------pay-------------Productname:" + payParams.getProductname());
                Log.i(TAG, "-------------pay-------------Rolename:" + payParams.getRolename());
                Log.i(TAG, "-------------pay-------------Rolenid:" + payParams.getRolenid());
                Log.i(TAG, "-------------pay-------------Userid:" + payParams.getUserid());
                Log.i(TAG, "-------------pay-------------Username:" + payParams.getUsername());
                Log.i(TAG, "-------------pay-------------Amount:" + payParams.getAmount());
            }
            // Compares the order's username with the channel's current user. For example, an order
            // built for "a" after the session switched to "b" stops here with a toast and never
            // reaches PayController.
            if (!payParams.getUsername().equals(getUserName())) {
                if (DEBUG) {
                    Log.e(TAG, "警告：-------------pay-------------UserNameError 用户名错误，请检查 YX116LogoutCallBack 的 onSwitch、onLogoutSuccess、onLogoutFail回调 是否正确接入");
                }
                Toast.makeText(activity, "116-支付用户名错误，请联系客服", Toast.LENGTH_LONG).show();
                return;
            }
            PayController.getInstance().Pay(activity, payParams, payCallBack);
        }
    }

    //接口描述：设置游戏角色信息
    public static void setUserGameRole(Context context, String userName, String serviceid, String serviceName, String rolename, String roleId, int roleLevel) {
        if (DEBUG) {
            Log.i(TAG, "-------------setUserGameRole-------------star");
            Log.i(TAG, "-------------setUserGameRole-------------context:" + context);
            Log.i(TAG, "-------------setUserGameRole-------------userName:" + userName);
            Log.i(TAG, "-------------setUserGameRole-------------serviceid:" + serviceid);
            Log.i(TAG, "-------------setUserGameRole-------------serviceName:" + serviceName);
            Log.i(TAG, "-------------setUserGameRole-------------rolename:" + rolename);
            Log.i(TAG, "-------------setUserGameRole-------------roleId:" + roleId);
            Log.i(TAG, "-------------setUserGameRole-------------roleLevel:" + roleLevel);
        }
        // Not being logged in only logs a warning. The role data is forwarded to RoleController
        // either way.
        if (!isLogin()) {
            if (DEBUG) {
                Log.e(TAG, "警告：-------------setUserGameRole-------------未处于登录状态，请先登录");
            }
        }
        RoleController.getInstance().setUserGameRole(context, userName, serviceid, serviceName, rolename, roleId, roleLevel);
    }


    //接口描述：是否处于登录状态
    public static boolean isLogin() {
        if (DEBUG) {
            Log.i(TAG, "-------------isLogin-------------");
        }
        return LoginController.getInstance().isLogin();
    }

    //接口描述：是否经过初始化成功 如果未成功，请多判断次
    public static boolean isAuth() {
        if (DEBUG) {
            Log.i(TAG, "-------------isAuth-------------");
        }
        // This is the gate that login and printSDKInfo consult before doing anything.
        return AuthController.getInstance().isAuthed();
    }

    //接口描述：游戏内logout账户
    public static void logoutAccount() {
        if (DEBUG) {
            Log.i(TAG, "-------------logoutAccount-------------");
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Log.e(TAG, "警告：-------------logoutAccount-------------请在主线程中调用yx116SDK.logoutAccount接口");
            }
        }
        LoginController.getInstance().logoutAccount();
    }

    //Logout 回调，登出后 回调
    public static void registerLogoutCallBack(YX116LogoutCallBack logoutCallBack) {
        if (DEBUG) {
            Log.i(TAG, "-------------registerLogoutCallBack-------------logoutCallBack:" + logoutCallBack);
        }
        // LoginController keeps the logout callback. The pay username check relies on the game
        // updating its user through these callbacks.
        LoginController.getInstance().registerLogoutCallBack(logoutCallBack);
    }


    /**********************************************************************************************************************************
     *
     * 外 → 内 结束
     *
     **********************************************************************************************************************************/


    /**********************************************************************************************************************************
     *
     * 内 → 外
     *
     **********************************************************************************************************************************/


    //接口调用：在业务Create代理方法内调用
    public static void onCreate(Activity activity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onCreate-------------mActivity:" + activity);
        }
        AnalyticsModule.getInstance().onCreate(activity);
    }

    //接口调用：在业务Resume代理方法内调用
    public static void onResume(Activity activity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onResume-------------mActivity:" + activity);
        }
        // ActivityTracker is told which activity resumed before analytics is notified. onPause
        // calls the tracker without passing an activity.
        ActivityTracker.getInstance().onResume(activity);
        AnalyticsModule.getInstance().onResume(activity);
    }

    //接口调用：在业务Pause代理方法内调用
    public static void onPause(Activity activity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onPause-------------mActivity:" + activity);
        }
        ActivityTracker.getInstance().onPause();
        AnalyticsModule.getInstance().onPause(activity);
    }

    //接口调用：在业务Stop代理方法内调用
    public static void onStop(Activity activity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onStop-------------mActivity:" + activity);
        }
        AnalyticsModule.getInstance().onStop(activity);
    }

    //接口调用：在业务Restart代理方法内调用
    public static void onRestart(Activity activity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onRestart-------------mActivity:" + activity);
        }
        AnalyticsModule.getInstance().onRestart(activity);
    }

    //接口调用：在业务Start代理方法内调用
    public static void onStart(Activity activity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onStart-------------mActivity:" + activity);
        }
        AnalyticsModule.getInstance().onStart(activity);
    }

    //接口调用：在业务NewIntent代理方法内调用
    public static void onNewIntent(Activity activity, Intent intent) {
        if (DEBUG) {
            Log.i(TAG, "-------------onNewIntent-------------mActivity:" + activity + "intent:" + intent);
        }
        AnalyticsModule.getInstance().onNewIntent(activity, intent);
    }


    //接口调用：在业务ActivityResult代理方法内调用
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (DEBUG) {
            Log.i(TAG, "-------------onActivityResult-------------mActivity:" + activity);
        }
        AnalyticsModule.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }


    //接口调用：在业务Destroy代理方法内调用
    public static void onDestroy(Activity activity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onDestroy-------------mActivity:" + activity);
        }
        AnalyticsModule.getInstance().onDestroy(activity);
    }


    //接口调用：在业务BackPressed代理方法内调用
    public static void onBackPressed() {
        if (DEBUG) {
            Log.i(TAG, "-------------onBackPressed -------------");
        }
        AnalyticsModule.getInstance().onBackPressed();
    }


    //接口描述：退出
    public static void exit(Context context, YX116ExitCallBack exitCallBack) {
        if (DEBUG) {
            Log.i(TAG, "-------------exit -------------mContext:" + context + "------------mYDExitCallBack:" + exitCallBack);
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Log.e(TAG, "警告：-------------exit-------------请在主线程中调用YDMergeSDK.exit接口");
            }
        }

        // Exit handling belongs entirely to the channel controller, which receives the callback as
        // given.
        ChannelController.getInstance().exit(context, exitCallBack);
    }


    //接口描述：返回用户名
    public static String getUserName() {
        if (DEBUG) {
            Log.i(TAG, "-------------getUserName -------------");
        }
        // Returned straight from the channel controller. pay compares an order's username against
        // this value.
        return ChannelController.getInstance().getUserName();
    }

    //接口描述：返回GameId
    public static String getGameId() {
        if (DEBUG) {
            Log.i(TAG, "-------------getGameId -------------");
        }
        return ChannelController.getInstance().getGameId();
    }

    //接口描述：返回token
    public static String getToken() {
        if (DEBUG) {
            Log.i(TAG, "-------------getToken -------------");
        }
        return ChannelController.getInstance().getToken();
    }


    //深渠道
    public static String getDeepChannel() {
        if (DEBUG) {
            Log.i(TAG, "-------------getDeepChannel -------------");
        }
        // This getter and the ones that follow read values held by YX116SDKManager, the manager
        // that auth initializes with the caller's config.
        return YX116SDKManager.getInstance().getDeepChannel();
    }

    //浅渠道
    public static String getNextChannel() {
        if (DEBUG) {
            Log.i(TAG, "-------------getNextChannel -------------");
        }
        return YX116SDKManager.getInstance().getNextChannel();
    }

    //游戏名
    public static String getGameName() {
        if (DEBUG) {
            Log.i(TAG, "-------------getGameName -------------");
        }
        return YX116SDKManager.getInstance().getGameName();
    }

    //聚合提供 接入游戏id
    public static String getPId() {
        if (DEBUG) {
            Log.i(TAG, "-------------getPId -------------");
        }
        return YX116SDKManager.getInstance().getPid();
    }

    //聚合提供 接入游戏 key
    public static String getPKey() {
        if (DEBUG) {
            Log.i(TAG, "-------------getPKey -------------");
        }
        return YX116SDKManager.getInstance().getPKey();
    }

    //当前接入游戏 的游戏版本
    public static String getAppVersion() {
        if (DEBUG) {
            Log.i(TAG, "-------------getAppVersion -------------");
        }
        return YX116SDKManager.getInstance().getAppVersion();
    }

    //返回横/竖屏游戏的类型
    public static int getScreenType() {
        if (DEBUG) {
            Log.i(TAG, "-------------getScreenType -------------");
        }
        return YX116SDKManager.getInstance().getScreenType();
    }

    //返回是否为全屏游戏
    public static boolean getFullScreen() {
        if (DEBUG) {
            Log.i(TAG, "-------------getFullScreen -------------");
        }
        return YX116SDKManager.getInstance().getFullScreen();
    }

    //返回是否需要显示切换按钮
    public static boolean getAccountSwitch() {
        if (DEBUG) {
            Log.i(TAG, "-------------getAccountSwitch -------------");
        }
        return YX116SDKManager.getInstance().getAccountSwitch();
    }

    //返回简介
    public static String getIntroduction() {
        if (DEBUG) {
            Log.i(TAG, "-------------getIntroduction -------------");
        }
        return YX116SDKManager.getInstance().getIntroduction();
    }

    //返回来源id
    public static String getSourceId() {
        if (DEBUG) {
            Log.i(TAG, "-------------getSourceId -------------");
        }
        return YX116SDKManager.getInstance().getSourceId();
    }

    //返回其他参数
    public static String getOther() {
        if (DEBUG) {
            Log.i(TAG, "-------------getOther -------------");
        }
        return YX116SDKManager.getInstance().getOther();
    }

    //返回参数
    public static String getParam() {
        if (DEBUG) {
            Log.i(TAG, "-------------getParam -------------");
        }
        return YX116SDKManager.getInstance().getParam();
    }

    //聚合fix版本号
    public static String getUSuperSDKVersion() {
        if (DEBUG) {
            Log.i(TAG, "-------------getUSuperSDKVersion -------------");
        }

        // Fixed literal. Unlike the channel versions below, it is not read from ChannelController.
        return "1.1";
    }

    //渠道fix版本号
    public static String getUSDKVersion() {
        if (DEBUG) {
            Log.i(TAG, "-------------getUSDKVersion -------------");
        }

        return ChannelController.getInstance().getFixSDKVersion();

    }

    //聚合版本号
    public static String getSuperSDKVersion() {
        if (DEBUG) {
            Log.i(TAG, "-------------getSuperSDKVersion -------------");
        }

        return "1.1";
    }

    //获取渠道版本号
    public static String getSDKVersion() {
        if (DEBUG) {
            Log.i(TAG, "-------------getSDKVersion -------------");
        }
        return ChannelController.getInstance().getSDKVersion();
    }

    //回到主线程
    public static void runOnMainThread(Runnable runnable) {
        if (DEBUG) {
            Log.i(TAG, "-------------runOnMainThread -------------");
        }
        // Delegates to the manager, so posting behaviour is whatever YX116SDKManager implements.
        YX116SDKManager.getInstance().runOnMainThread(runnable);
    }


    //appAttachBaseContext 接口, application中接口调用 ,在balseContext 中调用
    public static void appAttachBaseContext(Application application, Context context) {
        // 初始化Debug状态
        initDebugStatus(application);

        //初始化日志
        PUDApi.initLog(application, false, false);

        // DEBUG has already been set by initDebugStatus above, so this check and every later one
        // use the configured value.
        if (DEBUG) {
            Log.i(TAG, "-------------appAttachBaseContext -------------application:" + application + "-----------context:" + context);
        }
        // PluginFactory is initialized with the context before the init calls of the six
        // controllers that follow.
        PluginFactory.getInstance().init(context);
        AuthController.getInstance().init();
        LoginController.getInstance().init();
        PayController.getInstance().init();
        RoleController.getInstance().init();
        AnalyticsModule.getInstance().init();
        ChannelController.getInstance().init();

        // Defaults to true, so missing settings still enable hot-fix handling.
        boolean isHotFix = true;
        try {
            Properties prop = new Properties();
            InputStream is = context.getResources().getAssets().open("yx116_setting.ini");
            prop.load(is);
            is.close();
            isHotFix = Boolean.parseBoolean((prop.get("HotFix").toString()));
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        if (isHotFix){
            //初始化热更
            DroidFix.init(context);
            // Any stored build marker other than "3" is overwritten with "3", and the patch path,
            // update status and both update-version keys are removed. As a result, no patch is
            // installed on this launch, and the marker matches on the next one.
            if (!YX116FixSharedPreferences.getInstance(context).loadKey("patch_version_build").equals("3")){
                YX116FixSharedPreferences.getInstance(context.getApplicationContext()).saveKey("patch_version_build", "3");
                YX116FixSharedPreferences.getInstance(context).removeKey("patch_path_now");
                YX116FixSharedPreferences.getInstance(context).removeKey("patch_path_updata_status");
                YX116FixSharedPreferences.getInstance(context).removeKey("patch_version_super_updata");
                YX116FixSharedPreferences.getInstance(context).removeKey("patch_version_sdk_updata");
            }else {
                // Rewrites the same marker, then builds the patch path from patch_path_now. For
                // example, a stored "/data/p" gives "/data/p" plus the separator plus
                // SdkConfig.patchApkName.
                YX116FixSharedPreferences.getInstance(context.getApplicationContext()).saveKey("patch_version_build", "3");
                String patchPath = YX116FixSharedPreferences.getInstance(context).loadKey("patch_path_now") + File.separator + SdkConfig.patchApkName;
                //手动加载
                File patch = new File(patchPath);
                // The built path always contains the separator and the file name, so it is never
                // empty. The exists check is what decides whether DroidFix.installPatch runs.
                if (!TextUtils.isEmpty(patchPath) && patch.exists()) {
                    DroidFix.installPatch(context, patch);
                }
            }
        }

        // Analytics receives the attach call last, after any patch has been installed.
        AnalyticsModule.getInstance().appAttachBaseContext(application, context);
    }


    //接口调用：在业务Create代理方法内调用
    public static void appOnCreate(Application mApplication) {
        if (DEBUG) {
            Log.i(TAG, "-------------appOnCreate -------------mApplication:" + mApplication);
        }
        // SdkInitializer runs only in non-debug mode.
        if (!DEBUG) {
            SdkInitializer.getInstance().init(mApplication.getApplicationContext());
        }

        //初始化hook
        PUDApi.initHook(mApplication.getBaseContext());
        // Hook setup with the base context happens before analytics receives appOnCreate.
        AnalyticsModule.getInstance().appOnCreate(mApplication);
    }

    public static void onConfigurationChanged(Application mApplication, Configuration mConfiguration) {
        if (DEBUG) {
            Log.i(TAG, "-------------onConfigurationChanged -------------mApplication:" + mApplication + "----------mConfiguration:" + mConfiguration);
        }
        AnalyticsModule.getInstance().onConfigurationChanged(mApplication, mConfiguration);
    }

    public static String getFixPatchDir(Context mContext) {
        if (DEBUG) {
            Log.i(TAG, "-------------getFixPatchDir -------------");
        }
        // Returns null when no patch directory is stored. Otherwise it returns the patch file path
        // without checking that the file exists, unlike appAttachBaseContext.
        String patchDir = YX116FixSharedPreferences.getInstance(mContext).loadKey("patch_path_now");
        if (TextUtils.isEmpty(patchDir))
            return null;
        return patchDir + File.separator + SdkConfig.patchApkName;
    }


    public static String getFixResDir(Context mContext) {
        if (DEBUG) {
            Log.i(TAG, "-------------getFixResDir -------------");
        }
        String resPath = null;
        try {

            String dir = YX116FixSharedPreferences.getInstance(mContext).loadKey("patch_path_now");
            if (TextUtils.isEmpty(dir)) {
                if (DEBUG) {
                    Log.i("热更log：", "返回空address");
                }

            } else {
                // The stored update status must parse as an integer. A non-numeric value throws
                // NumberFormatException, which the catch turns into a null result.
                int status = Integer.parseInt(YX116FixSharedPreferences.getInstance(mContext).loadKey("patch_path_updata_status"));
                if (DEBUG) {

                    Log.i("热更log：", "dir : " + dir);
                    Log.i("热更log：", "status : " + status);
                    Log.i("热更log：", "TextUtils.isEmpty(dir) : " + TextUtils.isEmpty(dir));
                    Log.i("热更log：", "new File(dir + File.separator + YX116Constants.YL_RES_NAME).exists() : " + !new File(dir + File.separator + SdkConfig.resApkName).exists());
                    Log.i("热更log：", "status != YX116ResponseConstants.STATUS_FIX_UPDATA_ALL : " + (status != 3));
                }

                // Both conditions are required. With dir "/data/p", status 3 and the resource file
                // present, the result is "/data/p" plus the separator plus SdkConfig.resApkName,
                // while status 2 or a missing file yields null.
                if (new File(dir + File.separator + SdkConfig.resApkName).exists() && status == 3) {
                    String address = dir + File.separator + SdkConfig.resApkName;
                    if (DEBUG) {
                        Log.i("热更log：", "resPath : " + address);
                    }
                    resPath = address;
                } else {
                    if (DEBUG) {
                        Log.i("热更log：", "返回空地址");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resPath;
    }

    public static Activity getMainActivity() {
        // Returns the activity reference held by YX116SDKManager. The login activity below is the
        // one updated by login.
        return YX116SDKManager.getInstance().getMainActivity();
    }

    public static Activity getLoginActivity() {
        return YX116SDKManager.getInstance().getLoginActivity();
    }
    /**********************************************************************************************************************************
     *
     * 内 → 外 结束
     *
     **********************************************************************************************************************************/

    /**
     * 是否Debug版本
     */
    public static boolean isDebug(){
        // Reflects the value read in initDebugStatus, and stays false until appAttachBaseContext
        // has run with a usable Debug entry.
        return DEBUG;
    }
}
