/*
 * Keeps, in one lazily created instance, the switch-account and logout listeners that DKPSDK.auth
 * registers with MainSDK. Each listener looks up the logout callback in YX116CallBackManager when
 * its event fires, so a callback registered later through DKPSDK.registerLogoutCallBack still
 * receives events. If no callback is registered, the event is only logged. A failed switch is
 * reported as a logout failure, because the registered callback has no separate switch-failure
 * method.
 */
package com.yx116.bridgetianyu;

import android.util.Log;

import com.telvenex.pridarex.callback.LogoutCallBack;
import com.telvenex.pridarex.callback.SwitchAccountCallBack;

public class DeepCallBackManager {
    private static DeepCallBackManager callBackManager;

    /**
     * Private, so getInstance is the only way to obtain the instance.
     */
    private DeepCallBackManager() {
    }


    /**
     * switchSuccess maps to onSwitch and switchFaild maps to onLogoutFail.
     */
    private SwitchAccountCallBack switchAccountCallBack = new SwitchAccountCallBack() {
        @Override
        public void switchSuccess() {
            Log.i(DKPSDK.TAG, "Quick-switchSuccess");
            if(YX116CallBackManager.getInstance().getYDLogoutCallBack()!=null){
                YX116CallBackManager.getInstance().getYDLogoutCallBack().onSwitch();
            }
        }

        @Override
        public void switchFaild(String content) {
            //退出登录
            Log.i(DKPSDK.TAG, "Quick-switchFaild-"+content);
            if(YX116CallBackManager.getInstance().getYDLogoutCallBack()!=null){
                YX116CallBackManager.getInstance().getYDLogoutCallBack().onLogoutFail();
            }
        }
    };

    /**
     * Logout success and failure map directly to onLogoutSuccess and onLogoutFail.
     */
    private LogoutCallBack logoutAccountCallBack = new LogoutCallBack() {
        @Override
        public void LogoutSuccess() {
            Log.i(DKPSDK.TAG, "Quick-LogoutSuccess");
            if(YX116CallBackManager.getInstance().getYDLogoutCallBack()!=null){
                YX116CallBackManager.getInstance().getYDLogoutCallBack().onLogoutSuccess();
            }
        }

        @Override
        public void LogoutFaild(String content) {
            Log.i(DKPSDK.TAG, "Quick-LogoutFaild-"+content);
            if(YX116CallBackManager.getInstance().getYDLogoutCallBack()!=null) {
                YX116CallBackManager.getInstance().getYDLogoutCallBack().onLogoutFail();
            }
        }
    };


    public static DeepCallBackManager getInstance(){
        if(callBackManager==null){
            callBackManager = new DeepCallBackManager();
        }
        return callBackManager;
    }

    public LogoutCallBack getLogoutAccountCallBack() {
        return logoutAccountCallBack;
    }

    /**
     * A replacement takes effect in MainSDK only if it is set before DKPSDK.auth reads the getter.
     */
    public void setLogoutAccountCallBack(LogoutCallBack logoutAccountCallBack) {
        this.logoutAccountCallBack = logoutAccountCallBack;
    }

    public SwitchAccountCallBack getSwitchAccountCallBack() {
        return switchAccountCallBack;
    }

    public void setSwitchAccountCallBack(SwitchAccountCallBack switchAccountCallBack) {
        this.switchAccountCallBack = switchAccountCallBack;
    }
}
