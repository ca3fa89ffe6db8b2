/*
 * Static entry point that a host app calls in a fixed order: authorization first, then login, then
 * pay. authorization reads a config map, checks or refreshes a bundled resource file, copies
 * settings into the global YDContants fields and persists some of them, then sets the init flag.
 * login refuses to start until that flag is true, and pay refuses until UserHelper holds a user.
 * Each caller callback is stored in the CallBackManager singleton and fired later, either from
 * these methods or from other code that reads it back.
 */
package com.syvavel.channel.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvavel.channel.base.BaseYLException;
import com.syvavel.channel.bean.PayOrderInfo;
import com.syvavel.channel.bean.UserInfo;
import com.syvavel.channel.bean.response.DeepCreateResponse;
import com.syvavel.channel.callback.AuthCallBack;
import com.syvavel.channel.callback.ExitCallBack;
import com.syvavel.channel.callback.LoginCallBack;
import com.syvavel.channel.callback.LogoutAccountCallBack;
import com.syvavel.channel.callback.PayCallBack;
import com.syvavel.channel.callback.RegisterCallBack;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.constant.FileConstants;
import com.syvavel.channel.constant.VersionConstants;
import com.syvavel.channel.constant.YDContants;
import com.syvavel.channel.control.deep.DeepCreateOrderControl;
import com.syvavel.channel.control.deep.DeepSubmitRoleControl;
import com.syvavel.channel.database.AppSharedPreferences;
import com.syvavel.channel.database.UserHelper;
import com.syvavel.channel.manager.CallBackManager;
import com.syvavel.channel.manager.DialogManager;
import com.syvavel.channel.manager.TipManager;
import com.syvavel.channel.manager.YDActivityManager;
import com.syvavel.channel.util.CheckUtil;
import com.syvavel.channel.util.FileUtil;
import com.syvavel.channel.util.Md5Util;
import com.syvavel.channel.util.ToastUtil;

import java.io.File;
import java.util.HashMap;

public class MainSdk {
    /**
     * Written only by authorization: true after every step succeeds, false after any failure.
     * login reads it through isInited.
     */
    private static boolean isInited = false;

    /**
     * Keeps the copy of the asset in the app's files directory in step with the expected MD5. An
     * existing file with a different digest is deleted and copied again, a missing file is copied,
     * and a matching file is left alone. Any failure is rethrown as BaseYLException with code 0,
     * so authorization reports the auth as failed.
     */
    private static void initResourceApk(Context context) throws BaseYLException {
        try {
            String resUri = context.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + FileConstants.YD_RES_URI;
            File resFile = new File(resUri);
            if (resFile.exists()) {
                String resMd5 = Md5Util.getMd5ByFile(resFile);
                if (!resMd5.equals(FileConstants.RES_MD5_VALUE)) {
                    resFile.delete();
                    FileUtil.assetFile2Out(context, FileConstants.YD_RES_NAME, resUri);
                }
            } else {
                FileUtil.assetFile2Out(context, FileConstants.YD_RES_NAME, resUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new BaseYLException(0, "酷龙资源包初始化异常");
        }
    }

    /**
     * Based on UserHelper.getUserInfo; logoutAccount clears that record, so this returns false
     * again afterwards.
     */
    public static boolean isLogin() {
        return UserHelper.getUserInfo() != null;
    }

    public static boolean isInited() {
        return isInited;
    }

    public static String getSDKVersion() {
        return VersionConstants.SDK_VERSION;
    }

    /**
     * Returns null until a deep user record exists; otherwise it builds a new UserInfo around that
     * record on every call.
     */
    public static UserInfo getUserInfo() {
        if (UserHelper.getDeepUserInfo() == null) {
            return null;
        }

        return new UserInfo(UserHelper.getDeepUserInfo(), false);
    }

    /**
     * The stored callback is fired at the end of logoutAccount.
     */
    public static void registerLogoutCallBack(LogoutAccountCallBack mLogoutAccountCallBack) {
        CallBackManager.getInstance().setLogoutAccountCallBack(mLogoutAccountCallBack);
    }

    public static void authorization(Context mContext, HashMap<String, String> dataMap,
                                     AuthCallBack mAuthCallBack) {
        CallBackManager.getInstance().setAuthCallBack(mAuthCallBack);

        try {
            // Keys are matched exactly. A missing or non-numeric Screentype makes parseInt throw,
            // which ends in onAuthFailed. Missing FullScreen or Switch values parse as false, and
            // missing string values stay null.
            int screentype = Integer.parseInt(dataMap.get("Screentype"));
            boolean fullScreen = Boolean.parseBoolean(dataMap.get("FullScreen"));
            boolean switchFunction = Boolean.valueOf(dataMap.get("Switch"));
            String pid = dataMap.get("Pid");
            String pkey = dataMap.get("PKey");
            String introduction = dataMap.get("Introduction");
            String sourceid = dataMap.get("SourceId");
            String other = dataMap.get("Other");
            // Runs before any YDContants field is written, so a resource failure leaves the
            // globals untouched by this call.
            initResourceApk(mContext);
            YDContants.PID = pid;
            YDContants.PKEY = pkey;
            YDContants.FULL_SCREEN = fullScreen;
            YDContants.SCREEN_TYPE = screentype;
            YDContants.SWITCH_FUNCTION = switchFunction;
            YDContants.PACKAGE_NAME = mContext.getPackageName();

            String introductionOld = AppSharedPreferences.getInstance(mContext).loadKey("INTRODUCTION");
            String otherOld = AppSharedPreferences.getInstance(mContext).loadKey(AppSharedPreferences.OTHER);
            String sourceidOld = AppSharedPreferences.getInstance(mContext).loadKey("SOURCEID");
            // If the incoming introduction is empty or "0" but a stored one is non-empty and not
            // "0", the stored introduction, other and sourceid all replace the incoming values
            // together. For example, incoming "0" with stored "abc" restores all three stored
            // values. If the stored introduction is also "0", the incoming values are kept, even
            // if they are null.
            if (TextUtils.isEmpty(introduction)
                    || introduction.equals("0")) {
                if (!TextUtils.isEmpty(introductionOld)
                        && !introductionOld.equals("0")) {
                    introduction = introductionOld;
                    other = otherOld;
                    sourceid = sourceidOld;
                }
            }
            // Saved only after the fallback, so storage keeps the last trio that had a real
            // introduction unless new values replace it.
            AppSharedPreferences.getInstance(mContext).saveKey(
                    "SOURCEID", sourceid);
            AppSharedPreferences.getInstance(mContext).saveKey(
                    "INTRODUCTION", introduction);
            AppSharedPreferences.getInstance(mContext).saveKey(
                    AppSharedPreferences.OTHER, other);

            YDContants.INTRODUCTION = introduction;
            YDContants.SOURCEID = sourceid;
            YDContants.OTHER = other;
        } catch (BaseYLException bE) {
            bE.printStackTrace();
            isInited = false;
            if (CallBackManager.getInstance().getAuthCallBack() != null) {
                CallBackManager.getInstance().getAuthCallBack().onAuthFailed();
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            isInited = false;
            if (CallBackManager.getInstance().getAuthCallBack() != null) {
                CallBackManager.getInstance().getAuthCallBack().onAuthFailed();
            }
            return;
        }

        // Reached only when every step in the try block completed.
        isInited = true;
        if (CallBackManager.getInstance().getAuthCallBack() != null) {
            CallBackManager.getInstance().getAuthCallBack().onAuthSuccess();
        }
    }

    /**
     * Callbacks are registered only when the SDK is initialised. SWITCH_FUNCTION, set during
     * authorization, chooses between UserHelper.autoLogin and UserHelper.login.
     */
    public static void login(Activity mActivity, LoginCallBack mLoginCallBack,
                             RegisterCallBack mRegisterCallBack) {
        if (isInited()) {
            CallBackManager.getInstance().setLoginCallBack(mLoginCallBack);
            CallBackManager.getInstance().setRegisterCallBack(mRegisterCallBack);
            if (!CheckUtil.checkNetworkConnection(mActivity)) {
                // With no network, the login callback just registered reports failure at once and
                // UserHelper is never called.
                CallBackManager.getInstance().getLoginCallBack().onLoginFail();
            } else {
                if (YDContants.SWITCH_FUNCTION) {
                    UserHelper.autoLogin(mActivity);
                } else {
                    UserHelper.login(mActivity);
                }
            }
        } else {
            // Before authorization succeeds, only a toast is shown; no callback is stored or
            // fired.
            ToastUtil.showToast("请联系客服：DLSY has not auth", mActivity);
        }
    }

    public static void pay(final Activity mActivity, final PayOrderInfo mPayOrderInfo,
                           final PayCallBack mPayCallBack) {
        // A user who is not logged in gets only a toast, and mPayCallBack is not called.
        if (!isLogin()) {
            ToastUtil.showToast("请联系客服：DLSY has not logged", mActivity);
        } else {
            // An empty or null result means the order passed validation; any other text is shown
            // to the user and the payment counts as cancelled.
            String vaildToast = CheckUtil.checkPayParamsVaild(mPayOrderInfo);
            if (!TextUtils.isEmpty(vaildToast)) {
                ToastUtil.showToast(vaildToast, mActivity);
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCancel();
                }
            } else {
                // The callback is stored only after validation passes, so a rejected order leaves
                // the previous one in CallBackManager.
                CallBackManager.getInstance().setPayCallBack(mPayCallBack);
                // The loading dialog stays up while the order is created and is closed first thing
                // in the result callback, whatever the outcome.
                Dialog mDialog = DialogManager.getInstance().showLoadingDialog(mActivity, "正在跳转安全支付...");
                final DeepCreateOrderControl mDeepCreateOrderControl = new DeepCreateOrderControl(
                        mActivity);
                mDeepCreateOrderControl.deepCreateOrder(mPayOrderInfo, new ActionCallBack() {
                    @Override
                    public void onActionResult(int actionCode, Object data) {
                        DialogManager.getInstance().closeLoadingDialog();
                        // Action code 1 carries a DeepCreateResponse; any other code carries a
                        // String message, and an empty one falls back to a generic toast.
                        if (actionCode == 1) {
                            DeepCreateResponse mDeepCreateResponse = (DeepCreateResponse) data;
                            // The server order id and the current user name are set on a
                            // PayOrderInfo built from the caller's order, which is then passed to
                            // the pay center screen.
                            PayOrderInfo payOrderInfoTemp = new PayOrderInfo(mPayOrderInfo);
                            payOrderInfoTemp.setOrder(mDeepCreateResponse.getOrderid());
                            payOrderInfoTemp.setUserName(UserHelper.getUserInfo().getUserName());
                            TipManager.tipToPayCenterActivity(mActivity, payOrderInfoTemp);
                        } else {
                            String msg = (String) data;
                            if (TextUtils.isEmpty(msg)) {
                                ToastUtil.showToast(mActivity, "支付异常，请稍后重试！", Toast.LENGTH_SHORT);
                            } else {
                                ToastUtil.showToast(mActivity, msg, Toast.LENGTH_SHORT);
                            }
                            if (mPayCallBack != null) {
                                mPayCallBack.onPayFailed();
                            }
                        }

                    }
                });
                // Cancelling the loading dialog stops the order task and reports onPayCancel
                // instead of waiting for a result.
                mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDeepCreateOrderControl.cancelTask();
                        if (mPayCallBack != null) {
                            mPayCallBack.onPayCancel();
                        }
                    }
                });
            }
        }
    }

    public static void closeSdkFloatWindow(Activity activity) {

    }

    public static void showSdkFloatWindow(Activity activity) {
        if (!DialogManager.getInstance().isAfterLandingShow()) {

        }
    }

    public static void submitUserGameRole(Context mContext, String userName,
                                          String roleId, String roleName, String serverNum, String level) {
        DeepSubmitRoleControl mDeepSubmitRoleControl = new DeepSubmitRoleControl(mContext);
        // Passes userName, level, roleName and serverNum in that order, with null as the last
        // argument.
        mDeepSubmitRoleControl.submitRoleData(userName, level, roleName, serverNum, null);
    }

    /**
     * Clears both user records, so isLogin turns false and getUserInfo returns null, then closes
     * SDK activities and dialogs before notifying the logout callback.
     */
    public static void logoutAccount() {
        UserHelper.setUserInfo(null);
        UserHelper.setDeepUserInfo(null);
        YDActivityManager.getInstance().closeAllActivity();
        DialogManager.getInstance().closeAllDialog();
        if (CallBackManager.getInstance().getLogoutAccountCallBack() != null) {
            CallBackManager.getInstance().getLogoutAccountCallBack().onLogout();
        }
    }

    public static void exit(Context mContext, ExitCallBack mExitCallBack) {
        // The callback is stored before the exit dialog is shown, so it is in place by the time
        // the dialog needs it.
        CallBackManager.getInstance().setExitCallBack(mExitCallBack);
        DialogManager.getInstance().showExitGameDialog(mContext);
    }

}
