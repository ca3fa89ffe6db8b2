/*
 * Three outcomes: success carries the account; failure and cancel carry nothing.
 */
package com.yx116.layout.callback;

import com.yx116.layout.bean.UserInfo;

/** The game's login listener. */
public interface LoginCallBack {

    void onLoginSuccess(UserInfo userInfo);

    void onLoginFail();

    void onLoginCancel();
}
