/*
 * Implemented by the type 2 plugin. LoginController forwards Login, logoutAccount,
 * registerLogoutCallBack and isLogin; it has no method that calls LoginDefault.
 */
package com.yx116.gamesdk.face;

import android.app.Activity;

import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;

/**
 * 插件：登录、注销
 */
public interface ILogin {
    void Login(Activity activity, YX116LoginCallBack callBack);

    void LoginDefault(Activity activity, YX116LoginCallBack callBack);

    void logoutAccount();

    void registerLogoutCallBack(YX116LogoutCallBack callBack);

    boolean isLogin();
}
