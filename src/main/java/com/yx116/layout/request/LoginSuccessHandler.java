/*
 * Finishes a successful login on this handler's thread once DelayedSuccessTask posts to it. It
 * hides the loading dialog, calls clearAccount, and, if a login listener is registered, passes it
 * a UserInfo built from the session response's user name and token. The message contents are
 * ignored.
 */
package com.yx116.layout.request;

import android.os.Handler;
import android.os.Message;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.bean.response.DeepLoginResponse;
import com.yx116.layout.manager.AccountCleaner;
import com.yx116.layout.manager.AccountListeners;
import com.yx116.layout.manager.DialogManager2;

class LoginSuccessHandler extends Handler {
    final LoginCallback callback;
    final DeepLoginResponse loginResponse;

    LoginSuccessHandler(LoginCallback callback, DeepLoginResponse response) {
        super();
        this.callback = callback;
        this.loginResponse = response;
        // never true; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        DialogManager2.getInstance().hideLoading();

        AccountCleaner.getInstance().clearAccount(callback.task.mContext, null);

        if (AccountListeners.getInstance().getLoginCallBack() != null) {
            // Built from the session response, so the listener gets that user name and token
            // rather than the saved account record.
            UserInfo info = new UserInfo(loginResponse.getUsername(), loginResponse.getToken());
            AccountListeners.getInstance().getLoginCallBack()
                    .onLoginSuccess(info);
        }
    }
}
