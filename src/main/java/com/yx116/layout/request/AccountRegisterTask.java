/*
 * Runs one registration request at a time off the main thread and settles its outcome in the
 * response. Each register call cancels an unfinished earlier request. It then builds an ApiCall
 * that calls ApiClient.register with a ResultWrapper<UserInfo> type and runs it on the shared
 * thread pool. On response the loading dialog is hidden first, then either the failure path or the
 * success path reports the result.
 */
package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.manager.AccountCleaner;
import com.yx116.layout.manager.AccountListeners;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.task.ApiCall;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;

/**
 * Registration in normal mode (RegisterLoader's twin without the aggregate step): the account is
 * stored and logged in, the callback hears (1, UserInfo) and the game's listener
 * onRegisterSuccess; on failure the message, (2, null) and onRegisterFail.
 */
public class AccountRegisterTask extends BaseAsyncTask2 {

    /**
     * The request in flight, kept so that cancelTask and the next register call can stop it.
     */
    private RequestTask task;

    public AccountRegisterTask(Context context) {
        super(context);
    }

    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    public void register(final String userName, final String password, final String code, final boolean isReg,
                         final ActionCallBack callback) {
        // Cancelling first stops an older request still running from reporting to the shared
        // listeners after a newer registration has started.
        cancelTask();
        // The ApiCall gets a null callback; this onResponse reports results itself, through
        // SwitchLoginRequest and the register listener.
        task = new RequestTask(mContext, new ApiCall("注册异常，请检查网络是否正常，稍后重试！", null) {
            @Override
            protected Object call() throws Exception {
                return ApiClient.register(new TypeToken<ResultWrapper<UserInfo>>() { }.getType(), userName, password,
                        code, isReg);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(int result, String message, Object answer) {
                // Hidden on both paths, before anything is reported.
                DialogManager2.getInstance().hideLoading();
                if (result != 1) {
                    SwitchLoginRequest.failed(mContext, message, "(Nimbus)注册异常，请检查网络是否正常，稍后重试！", callback);
                    if (AccountListeners.getInstance().getRegisterCallBack() != null) {
                        AccountListeners.getInstance().getRegisterCallBack().onRegisterFail();
                    }
                    return;
                }
                // Only reached when result is 1, so the answer is cast to the parsed
                // ResultWrapper.
                UserInfo data = ((ResultWrapper<UserInfo>) answer).getData();
                SwitchLoginRequest.keep(mContext, data, userName, password, callback);
                AccountCleaner.getInstance().clearAccount(mContext, null);
                if (AccountListeners.getInstance().getRegisterCallBack() != null) {
                    // The listener gets a new UserInfo built from only the name and token, not the
                    // full object from the server.
                    AccountListeners.getInstance().getRegisterCallBack()
                            .onRegisterSuccess(new UserInfo(data.getUserName(), data.getToken()));
                }
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
