/*
 * Registered with UserCallbackManager by AccountMainFragment. When refreshView is called, it
 * ignores the UserInfo passed in and loads again through the fragment's loader, creating one if
 * needed; the result goes to the fragment's actionCallback.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.callback.UpdateUserMsgCallback;
import com.yx116.layout.request.CoinInfoRequest;

class UserMsgRefreshCallback implements UpdateUserMsgCallback {
        final AccountMainFragment fragment;

        UserMsgRefreshCallback(AccountMainFragment accountMainFragment) {
            fragment = accountMainFragment;
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

        @Override
        public void refreshView(UserInfo userInfo) {// 更新用户登录信息
            if (fragment.userDataLoader == null) {
                fragment.userDataLoader = new CoinInfoRequest(fragment.getContext());
            }
            fragment.userDataLoader.load(fragment.actionCallback);
        }
    }
