/*
 * Receives the session-connect result for a RegisterLoader and finishes registration, hiding the
 * loading dialog first whatever the outcome. On status 1, with user info already set by the
 * register request, it saves the account, reports status 1 to the caller, fills UserSession, shows
 * the float window and clears the local and stored account state. It then passes the session user
 * name and token straight to the register listener. Otherwise it toasts the error text or a
 * fallback message, reports status 2, and calls onRegisterFail.
 */
package com.yx116.layout.request;

import android.text.TextUtils;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.bean.response.DeepLoginResponse;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.AccountCleaner;
import com.yx116.layout.manager.AccountListeners;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.manager.FloatWindowManager;
import com.yx116.layout.storage.AccountStore;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.util.ToastUtils;

class RegisterCallback implements ActionCallBack {

    final RegisterLoader task;

    RegisterCallback(RegisterLoader loader) {
        task = loader;
        // never true; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int statusCode, Object obj) {
        DialogManager2.getInstance().hideLoading();
        // userInfo stays null until RegisterRequestCallBack accepts a reply, so status 1 without
        // it takes the failure path.
        if (statusCode == 1 && task.userInfo != null) {
            DeepLoginResponse deepLoginResponse = (DeepLoginResponse) obj;

            AccountStore store = new AccountStore(task.mContext);
            UserInfo info = new UserInfo(task.userInfo, false);
            info.setPassword(task.password);
            info.setAccount(task.userName);
            // Stored as epoch milliseconds turned into a decimal string.
            info.setLastLoginTime(System.currentTimeMillis() + "");

            store.save(info);

            if (task.callback != null) {
                task.callback.onActionResult(
                        1, task.userInfo);
            }

            UserSession.setUserInfo(new UserInfo(info, false));
            UserSession.setDeepUserInfo(new UserInfo(deepLoginResponse.getUsername(), deepLoginResponse.getToken()));

            FloatWindowManager.getInstance().showFloat(task.mContext);

            AccountCleaner.getInstance().clearLocalAccount(task.mContext);
            // Login defers this call and the listener notice by two seconds through a timer;
            // registration does both at once.
            AccountCleaner.getInstance().clearAccount(task.mContext, null);

            if (AccountListeners.getInstance().getRegisterCallBack() != null) {
                UserInfo info2 = new UserInfo(deepLoginResponse.getUsername(), deepLoginResponse.getToken());
                AccountListeners.getInstance().getRegisterCallBack()
                        .onRegisterSuccess(info2);
            }
            return;
        }

        // otherwise obj is the error message
        String errorMessage = (String) obj;

        // A null or empty message falls back to a fixed registration network-error toast.
        if (TextUtils.isEmpty(errorMessage)) {
            ToastUtils.show(task.mContext, "(Nimbus)注册异常，请检查网络是否正常，稍后重试！",
                    Toast.LENGTH_SHORT);
        } else {
            ToastUtils.show(task.mContext, errorMessage, Toast.LENGTH_SHORT);

        }

        if (task.callback != null) {
            task.callback.onActionResult(2, null);
        }

        if (AccountListeners.getInstance().getRegisterCallBack() != null) {
            AccountListeners.getInstance().getRegisterCallBack().onRegisterFail();
        }
    }

}
