/*
 * Receives the user data load result for AccountMainFragment. On type 1 it copies the current
 * session token into the new UserInfo, so the session keeps its token after the swap, stores the
 * object as the session user and as the fragment's userInfo, and redraws. Other types are ignored.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.UserInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.data.UserSession;

class UserInfoUpdateCallback implements ActionCallBack {
        final AccountMainFragment fragment;

        UserInfoUpdateCallback(AccountMainFragment accountMainFragment) {
            fragment = accountMainFragment;
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

        @Override
        public void onActionResult(int actionType, Object actionDesc) {
            if (actionType == 1) {
                UserInfo info = (UserInfo) actionDesc;
                info.setToken(UserSession.getUserInfo().getToken());
                UserSession.setUserInfo(info);
                fragment.userInfo = info;
                fragment.refreshUserInfo(info);
            }
        }
    }
