package com.yx116.layout.manager;

import android.content.Context;

import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.data.UserSession;

/**
 * Clears what belongs to an account: its session (at logout and exit) and its red dots (at
 * logout, exit and when another account logs in).
 */
public class AccountCleaner {

    private static AccountCleaner instance;

    public static synchronized AccountCleaner getInstance() {
        if (instance == null) {
            instance = new AccountCleaner();
        }
        return instance;
    }

    /** Logout and exit: the session and the red dots. */
    public void cancelAll() {
        clearUserData();
        clearCache();
    }

    public void clearUserData() {
        UserSession.setUserInfo(null);
        UserSession.setDeepUserInfo(null);
    }

    /** The red dots, until the new account's user info says otherwise. */
    public void clearCache() {
        PointCallbackManager.getInstance().setVisibility(false, false, false);
    }

    /** An account has just logged in: the previous account's red dots go. */
    public void clearLocalAccount(Context context) {
        clearCache();
    }

    /** The logging-in screen has closed; nothing of the previous account is left to clear. */
    public void clearAccount(Context context, ActionCallBack callBack) {
    }

    public void onNoticeClosed(Context context) {
    }
}
