/*
 * Performs the first login step inside a RequestTask. doInBackground calls ApiClient.login with
 * the stored user name and password and parses the reply as ResultWrapper<UserInfo>. In
 * onResponse, code 1 with state "1" stores the returned UserInfo on the loader and connects a new
 * SessionConnector with its user name, token and device identifier, handing the result to
 * LoginCallback. Any other outcome hides the loading dialog, toasts the error or a fallback
 * message, reports status 2 to the caller, and calls onLoginFail on the registered listener.
 */
package com.yx116.layout.request;

import android.text.TextUtils;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.bean.response.ResultWrapper;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.manager.AccountListeners;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.request.session.SessionConnector;
import com.yx116.layout.task.RequestException;
import com.yx116.layout.util.DeviceUtil;
import com.yx116.layout.util.ToastUtils;

class LoginRequestCallBack implements RequestCallBack {

    final LoginLoader task;

    LoginRequestCallBack(LoginLoader loader) {
        super();

        this.task = loader;
        // never true; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public Object doInBackground() throws RequestException {
        Object obj = null;
        try {
            // LoginTypeToken supplies the full generic type, so the reply parses into
            // ResultWrapper<UserInfo>.
            obj = ApiClient.login(
                    new LoginTypeToken(this).getType(),
                    task.userName, task.password);

        } catch (Exception e) {
            // Every exception from the call or from parsing becomes one RequestException with a
            // fixed network-error message.
            throw new RequestException("登陆异常，请检查网络是否正常，稍后重试！");
        }

        return obj;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onResponse(int code, String err, Object obj) {
        if (code == 1) {
            @SuppressWarnings("unchecked")
            ResultWrapper<UserInfo> resultWrapper = (ResultWrapper<UserInfo>) obj;

            // A successful transfer is not enough: a null wrapper or any state other than "1"
            // counts as a failed login, and getState must be non-null for equals to run.
            if (resultWrapper == null || !resultWrapper.getState().equals("1")) {
                DialogManager2.getInstance().hideLoading();

                if (TextUtils.isEmpty(err)) {
                    ToastUtils.show(task.mContext, "(Nimbus)登陆异常，请检查网络是否正常，稍后重试！",
                            Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(task.mContext, err, Toast.LENGTH_SHORT);
                }

                if (task.callback != null) {
                    task.callback.onActionResult(2, null);
                }

                if (AccountListeners.getInstance().getLoginCallBack() != null) {
                    AccountListeners.getInstance().getLoginCallBack()
                            .onLoginFail();
                }

            } else {
                // The loading dialog stays open through the session step; on success
                // LoginSuccessHandler hides it.
                task.userInfo = resultWrapper.getData();
                task.sessionConnector = new SessionConnector(task.mContext);
                task.sessionConnector.connect(task.userInfo.getUserName(),
                        task.userInfo.getToken(),
                        DeviceUtil.getIMEI(task.mContext), task.loginCallback);
            }

        } else {
            // Any code other than 1 gets the same failure handling as a rejected reply.
            DialogManager2.getInstance().hideLoading();

            if (TextUtils.isEmpty(err)) {
                ToastUtils.show(task.mContext, "(Nimbus)登陆异常，请检查网络是否正常，稍后重试！",
                        Toast.LENGTH_SHORT);
            } else {
                ToastUtils.show(task.mContext, err, Toast.LENGTH_SHORT);
            }
            if (task.callback != null) {
                task.callback.onActionResult(2, null);
            }
            if (AccountListeners.getInstance().getLoginCallBack() != null) {
                AccountListeners.getInstance().getLoginCallBack().onLoginFail();
            }
        }
    }

}
