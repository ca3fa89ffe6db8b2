/*
 * Runs when the logout confirmation is accepted. It clears stored user data and the cache through
 * AccountCleaner, drops the session user and token, finishes all registered activities, dismisses
 * dialogs and removes floating windows, then tells the registered logout callback.
 */
package com.yx116.layout.account;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.manager.AccountCleaner;
import com.yx116.layout.manager.AccountListeners;
import com.yx116.layout.manager.ActivityRegistry;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.manager.FloatWindowManager;

class LogoutClickListener implements View.OnClickListener {
        final AccountMainFragment fragment;

        LogoutClickListener(AccountMainFragment accountMainFragment) {
            fragment = accountMainFragment;
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

                @Override
                public void onClick(View v) {
                    // 初始化数据
                    AccountCleaner.getInstance().clearUserData();
                    AccountCleaner.getInstance().clearCache();

                    // The session is emptied after the cleanup calls, so anything that reads
                    // UserSession afterwards finds no user or token.
                    UserSession.setUserInfo(null);
                    UserSession.setToken(null);
                    ActivityRegistry.getInstance().finishAll();
                    DialogManager2.getInstance().dismissAll();
                    FloatWindowManager.getInstance().removeAllViews();
                    // The logout callback is optional and is called only when one is registered.
                    if (AccountListeners.getInstance().getLogoutAccountCallBack() != null) {
                        AccountListeners.getInstance().getLogoutAccountCallBack().onLogout();
                    }
                }
        }
