package com.yx116.layout.data;

import android.app.Activity;
import android.content.Context;

import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.storage.AccountStore;

import java.util.ArrayList;

/**
 * The logged-in player: the user server's account (userInfo) and, in deep mode, the aggregate
 * account (deepUserInfo); and the ways into the login screens.
 */
public class UserSession {

    private static UserInfo userInfo;
    private static UserInfo deepUserInfo;

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static UserInfo getDeepUserInfo() {
        return deepUserInfo;
    }

    public static void setDeepUserInfo(UserInfo info) {
        deepUserInfo = info;
    }

    public static void setToken(String token) {
        if (userInfo != null) {
            userInfo.setToken(token);
        }
    }

    /** Logs in again with the account stored last; without one, the login form. */
    public static void autoLogin(Activity activity) {
        UserInfo last = lastAccount(activity);
        if (last == null) {
            returnToLogin(activity);
        } else {
            autoLogin(activity, last.getAccount(), last.getPassword());
        }
    }

    public static void autoLogin(Context context, String account, String password) {
        DialogManager2.getInstance().login(context, account, password, false);
    }

    /** The login form, filled with the account stored last. */
    public static void returnToLogin(Context context) {
        UserInfo last = lastAccount(context);
        DialogManager2.getInstance().showAutoLogin(context, last == null ? "" : last.getAccount(),
                last == null ? "" : last.getPassword());
    }

    private static UserInfo lastAccount(Context context) {
        AccountStore store = new AccountStore(context);
        ArrayList<UserInfo> accounts = store.loadAccounts();
        store.close();
        return accounts.isEmpty() ? null : accounts.get(0);
    }
}
