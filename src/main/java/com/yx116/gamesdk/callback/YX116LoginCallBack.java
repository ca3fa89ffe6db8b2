/*
 * Success carries a YX116UserInfo; failure and cancel carry no details.
 */
package com.yx116.gamesdk.callback;

import com.yx116.gamesdk.model.params.YX116UserInfo;

/**
 * 登录结果回调
 */
public interface YX116LoginCallBack {
    void onLoginSuccess(YX116UserInfo userInfo);

    void onLoginFailed();

    void onLoginCanceled();
}
