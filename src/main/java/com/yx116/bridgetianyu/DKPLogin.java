/*
 * Implements ILogin as a pure pass-through. Login, default login, logout, logout-callback
 * registration and the login check each go straight to the DKPSDK singleton, and this class keeps
 * no login state itself.
 */
package com.yx116.bridgetianyu;

import android.app.Activity;

import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;
import com.yx116.gamesdk.face.ILogin;

public class DKPLogin implements ILogin {
    @Override
    public void Login(Activity context, YX116LoginCallBack loginCallBack) {
        DKPSDK.getInstance().login(context, loginCallBack);
    }

    @Override
    public void LoginDefault(Activity activity, YX116LoginCallBack loginCallBack) {
        // LoginDefault goes to DKPSDK.loginDefault rather than the login used by Login; both take
        // the same callback type.
        DKPSDK.getInstance().loginDefault(activity,loginCallBack);
    }


    @Override
    public void logoutAccount() {
        DKPSDK.getInstance().logoutAccount();
    }

    @Override
    public void registerLogoutCallBack(YX116LogoutCallBack logoutCallBack) {
        DKPSDK.getInstance().registerLogoutCallBack(logoutCallBack);
    }

    @Override
    public boolean isLogin() {
        return DKPSDK.getInstance().isLogin();
    }
}
