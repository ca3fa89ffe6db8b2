/*
 * Two outcomes: success carries the new account, failure nothing.
 */
package com.yx116.layout.callback;

import com.yx116.layout.bean.UserInfo;

/** The game's registration listener. */
public interface RegisterCallBack {

    void onRegisterSuccess(UserInfo userInfo);

    void onRegisterFail();
}
