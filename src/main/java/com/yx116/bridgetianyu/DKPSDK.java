/*
 * Bridges the game-facing YX116 callback API onto the static MainSDK by converting parameters,
 * results and callbacks between the two. auth registers the login, switch-account and logout
 * listeners, builds a string config map from YX116SDK values and initializes MainSDK with an
 * Activity found from the given Context. login and loginDefault store the caller's login callback
 * in a static field, which the login listener set in auth reads when a result arrives, so auth is
 * expected to run before login. pay checks the requested username against MainSDK's current user
 * before building an order. The remaining methods forward lifecycle events and queries straight to
 * MainSDK.
 */
package com.yx116.bridgetianyu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.syvavel.channel.bean.PayOrderInfo;
import com.telvenex.pridarex.bean.UserInfoBean;
import com.telvenex.pridarex.callback.ExitCallBack;
import com.telvenex.pridarex.callback.InitCallBack;
import com.telvenex.pridarex.callback.LoginCallBack;
import com.telvenex.pridarex.callback.PayCallBack;
import com.telvenex.pridarex.main.MainSDK;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116ExitCallBack;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;
import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.model.params.YX116PayParams;
import com.yx116.gamesdk.model.params.YX116UserInfo;

import java.util.HashMap;

public class DKPSDK {
    /**
     * Public so DeepCallBackManager logs under the same tag.
     */
    public static String TAG = "TianYuManBa_SDK_LOG";
    private static DKPSDK instance;
    /**
     * Last non-null Activity passed to login or loginDefault; it stays null until then and is
     * reused by logoutAccount and onBackPressed.
     */
    private Activity mLoginActivity;
    /**
     * Static and overwritten on each login call, so only the most recent caller receives login
     * results.
     */
    private static YX116LoginCallBack mYx116LoginCallBack;
    /**
     * Creates the instance lazily on the first call and returns that same object on later calls.
     */
    public static DKPSDK getInstance(){
        if(instance==null){
            instance=new DKPSDK();
        }
        return instance;
    }


    /**
     * Walks the ContextWrapper chain through getBaseContext until an Activity is found. An
     * Application context returns null, because its base context is neither an Activity nor a
     * ContextWrapper.
     */
    private Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity)cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper)cont).getBaseContext());

        return null;
    }

    public void auth(Context context, YX116InitCallBack authCallBack) {

        // Copies uid, username and token into a YX116UserInfo; every branch checks for null
        // because results can arrive before any login call has stored a callback.
        MainSDK.setLoginListener(new LoginCallBack() {
            @Override
            public void loginSuccess(UserInfoBean userInfoBean) {
                Log.i(TAG, "TianYuManBa-loginSuccess");
                YX116UserInfo userInfo = new YX116UserInfo();
                userInfo.setUserId(userInfoBean.getUid());
                userInfo.setUserName(userInfoBean.getUsername());
                userInfo.setToken(userInfoBean.getToken());
                if (mYx116LoginCallBack != null) {
                    mYx116LoginCallBack.onLoginSuccess(userInfo);
                }
            }

            @Override
            public void loginFaild(String errorMsg) {
                Log.i(TAG, "TianYuManBa-loginFaild-" + errorMsg);
                if (mYx116LoginCallBack != null) {
                    mYx116LoginCallBack.onLoginFailed();
                }
            }

            @Override
            public void loginCancel() {
                Log.i(TAG, "TianYuManBa-loginCancel");
                if (mYx116LoginCallBack != null) {
                    mYx116LoginCallBack.onLoginCanceled();
                }
            }
        });

        // The callback objects are fetched once here, so replacing them in DeepCallBackManager
        // after auth does not change what MainSDK holds.
        MainSDK.setSwitchAccountCallBack(DeepCallBackManager.getInstance().getSwitchAccountCallBack());
        MainSDK.setLogoutCallBack(DeepCallBackManager.getInstance().getLogoutAccountCallBack());

        // Non-string settings are turned into strings by concatenation, for example a boolean
        // switch becomes "true".
        HashMap<String,String> dataMap = new HashMap<>();
        dataMap.put("FullScreen",YX116SDK.getFullScreen()+"");
        dataMap.put("Pid",YX116SDK.getPId());
        dataMap.put("PKey",YX116SDK.getPKey());
        dataMap.put("Introduction",YX116SDK.getIntroduction());
        dataMap.put("SourceId",YX116SDK.getSourceId());
        dataMap.put("Other",YX116SDK.getOther());
        dataMap.put("Switch",YX116SDK.getAccountSwitch()+"");
        dataMap.put("DeepChannel",YX116SDK.getDeepChannel());
        dataMap.put("ScreenType",YX116SDK.getScreenType()+"");


        // With no Activity, auth reports failure at once and MainSDK.initSdk is never called.
        Activity activity = scanForActivity(context);
        if (activity == null) {
            authCallBack.onAuthFailed();
        } else {
            MainSDK.initSdk(activity, dataMap, new InitCallBack() {
                @Override
                public void initSuccess() {
                    Log.i(TAG, "TianYuManBa-initSuccess");
                    authCallBack.onAuthSuccess();
                }

                @Override
                public void initFaild() {
                    Log.i(TAG, "TianYuManBa-initFaild-");
                    authCallBack.onAuthFailed();
                }

            });

        }


    }

    /**
     * A null activity still goes to MainSDK.login, but mLoginActivity keeps the Activity from the
     * previous call.
     */
    public void login(Activity activity, YX116LoginCallBack loginCallBack) {
        if(activity!=null) {
            mLoginActivity = activity;
        }
        mYx116LoginCallBack = loginCallBack;
        MainSDK.login(activity);
    }

    /**
     * Behaves the same as login.
     */
    public void loginDefault(Activity activity, YX116LoginCallBack loginCallBack) {
        if(activity!=null) {
            mLoginActivity = activity;
        }
        mYx116LoginCallBack = loginCallBack;
        MainSDK.login(activity);
    }

    /**
     * If the requested username differs from MainSDK's current user, a toast is shown, cancel is
     * reported and no order is sent.
     */
    public void pay(Activity activity, YX116PayParams yX116PayParams, final YX116PayCallBack payCallBack) {
        //充值参数

        if (!yX116PayParams.getUsername().equals(getUserName())) {
            //参数不一致
            Toast.makeText(activity,"用户信息不正确，请退出游戏重新登录!(username)", Toast.LENGTH_SHORT).show();
            if (payCallBack != null) {
                payCallBack.onPayCancel();
            }
        } else {
            // Copies the fields one by one under different names, for example rolenid becomes the
            // player code and orderid becomes the order.
            PayOrderInfo payInfo = new PayOrderInfo();
            payInfo.setAmount(yX116PayParams.getAmount());
            payInfo.setProductName(yX116PayParams.getProductname());
            payInfo.setServerNum(yX116PayParams.getGameServerId());
            payInfo.setServerName(yX116PayParams.getGameServerName());
            payInfo.setPlayerCode(yX116PayParams.getRolenid());
            payInfo.setPlayerName(yX116PayParams.getRolename());
            payInfo.setOrder(yX116PayParams.getOrderid());
            payInfo.setExtra(yX116PayParams.getExtra());
            payInfo.setUserName(yX116PayParams.getUsername());

            // Only PaySuccess reports success; PayFail and PayUnknow both report onPayChecking, so
            // the caller treats them as pending rather than failed.
            MainSDK.pay(activity, payInfo, new PayCallBack() {
                @Override
                public void PaySuccess() {
                    Log.i(TAG, "TianYuManBa-PaySuccess");
                    payCallBack.onPaySuccess();
                }

                @Override
                public void PayFail(String message) {
                    Log.i(TAG, "TianYuManBa-PayFail-" + message);
                    payCallBack.onPayChecking();
                }

                @Override
                public void PayCancel() {
                    Log.i(TAG, "TianYuManBa-PayCancel");
                    payCallBack.onPayCancel();
                }

                @Override
                public void PayUnknow() {
                    Log.i(TAG, "TianYuManBa-PayUnknow");
                    payCallBack.onPayChecking();
                }
            });
        }
    }

    /**
     * Uses the Activity remembered at login, which is null if no login call has passed one.
     */
    public void logoutAccount() {
        MainSDK.logout(mLoginActivity);
    }

    /**
     * The callback is kept in YX116CallBackManager and looked up by DeepCallBackManager when each
     * event fires, so it can be registered before or after auth.
     */
    public void registerLogoutCallBack(YX116LogoutCallBack logoutCallBack) {
        YX116CallBackManager.getInstance().setYDLogoutCallBack(logoutCallBack);
    }

    public void setUserGameRole(Context context, String userName, String serviceId, String serviceName,
                                String rolename, String roleId, int roleLevel) {
        // roleId is passed before rolename, and the level becomes a string, for example 12 becomes
        // "12".
        MainSDK.upRoleMsg(context, serviceId, serviceName, roleId, rolename,roleLevel+"");
    }

    public void exit(Context context, final YX116ExitCallBack exitCallBack) {
        // Only exitSuccess is handled, and it is the one path that calls onExit.
        MainSDK.exit(context, new ExitCallBack() {
            @Override
            public void exitSuccess() {
               Log.i(TAG, "TianYuManBa-exitSuccess");
               exitCallBack.onExit();
            }
        });
    }


    public boolean isLogin() {
        return MainSDK.isLogin();
    }

    public boolean isAuthed() {
        return MainSDK.isAuth();
    }

    public String getGameId() {
        return "";
    }


    public String getToken() {
        return MainSDK.getToken();
    }

    public String getUserName() {
        return MainSDK.getUserName();
    }


    public String getSDKVersion(){
        return MainSDK.getSDKVersion();
    }

    public String getFixSDKVersion(){
        return MainSDK.getFixSDKVersion();
    }


    /**
     * This lifecycle method and the ones that follow pass their arguments to MainSDK unchanged.
     */
    public void onCreate(Activity activity) {
        MainSDK.onCreate(activity);
    }

    public void onStart(Activity activity) {
        MainSDK.onStart(activity);
    }

    public void onRestart(Activity activity) {
        MainSDK.onRestart(activity);
    }

    public void onPause(Activity activity) {
        MainSDK.onPause(activity);
    }

    public void onResume(Activity activity) {
        MainSDK.onResume(activity);
    }

    public void onStop(Activity activity) {
        MainSDK.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        MainSDK.onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent data) {
        MainSDK.onNewIntent(activity,data);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        MainSDK.onActivityResult(activity, requestCode, resultCode, data);

    }

    public void onBackPressed(Activity activity) {
        // Fall back to the activity remembered at login
        if(activity==null){
            activity=mLoginActivity;
        }
        // If both the argument and the remembered Activity are null, the back press is not
        // forwarded.
        if(activity!=null){
            MainSDK.onBackPressed(activity);
        }

    }

    /**
     * Application-level hooks are forwarded to MainSDK as well.
     */
    public void onAppCreate(Application application) {
        MainSDK.onAppCreate(application);
    }


    public void attachBaseContext(Application application, Context base) {
        MainSDK.attachBaseContext(application, base);
    }


    public void onConfigurationChanged(Application application, Configuration newConfig) {
        MainSDK.onConfigurationChanged(application, newConfig);
    }


    public void onTerminate(Application application) {
        MainSDK.onTerminate(application);
    }
}
