package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.manager.AccountCleaner;
import com.yx116.layout.manager.AccountListeners;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.manager.FloatWindowManager;
import com.yx116.layout.storage.AccountStore;
import com.yx116.layout.task.ApiCall;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;
import com.yx116.layout.util.ToastUtils;

/**
 * Login in normal mode (LoginLoader's twin without the aggregate step): the user server's login,
 * then the account is stored, the session kept and the float logo shown; the callback hears
 * (1, UserInfo), and two seconds later the game's listener hears onLoginSuccess. On failure the
 * message, (2, null) and onLoginFail.
 */
public class SwitchLoginRequest extends BaseAsyncTask2 {

    private RequestTask task;

    public SwitchLoginRequest(Context context) {
        super(context);
    }

    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    public void login(final String userName, final String password, final ActionCallBack callback) {
        cancelTask();
        task = new RequestTask(mContext, new ApiCall("登陆异常，请检查网络是否正常，稍后重试！", null) {
            @Override
            protected Object call() throws Exception {
                return ApiClient.login(new TypeToken<ResultWrapper<UserInfo>>() { }.getType(), userName, password);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(int code, String message, Object result) {
                if (code != 1) {
                    DialogManager2.getInstance().hideLoading();
                    failed(mContext, message, "(Nimbus)登陆异常，请检查网络是否正常，稍后重试！", callback);
                    if (AccountListeners.getInstance().getLoginCallBack() != null) {
                        AccountListeners.getInstance().getLoginCallBack().onLoginFail();
                    }
                    return;
                }
                final UserInfo data = ((ResultWrapper<UserInfo>) result).getData();
                keep(mContext, data, userName, password, callback);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogManager2.getInstance().hideLoading();
                        AccountCleaner.getInstance().clearAccount(mContext, null);
                        if (AccountListeners.getInstance().getLoginCallBack() != null) {
                            AccountListeners.getInstance().getLoginCallBack()
                                    .onLoginSuccess(new UserInfo(data.getUserName(), data.getToken()));
                        }
                    }
                }, 2000);
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** A refused login or registration: the server's message (else the fixed one), then (2, null). */
    static void failed(Context context, String message, String fixed, ActionCallBack callback) {
        ToastUtils.show(context, TextUtils.isEmpty(message) ? fixed : message, Toast.LENGTH_SHORT);
        if (callback != null) {
            callback.onActionResult(2, null);
        }
    }

    /**
     * An account that logged in or registered: stored with its password, kept as the session, the
     * float logo shown; then the callback hears (1, the server's user).
     */
    static void keep(Context context, UserInfo data, String account, String password, ActionCallBack callback) {
        UserInfo info = new UserInfo(data, false);
        info.setPassword(password);
        info.setAccount(account);
        info.setLastLoginTime(System.currentTimeMillis() + "");
        new AccountStore(context).save(info);
        UserSession.setUserInfo(new UserInfo(info, false));
        FloatWindowManager.getInstance().showFloat(context);
        AccountCleaner.getInstance().clearLocalAccount(context);
        if (callback != null) {
            callback.onActionResult(1, data);
        }
    }
}
