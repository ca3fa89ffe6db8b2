package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvavel.channel.base.BaseYLException;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.manager.AccountCleaner;
import com.yx116.layout.manager.AccountListeners;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.manager.FloatWindowManager;
import com.yx116.layout.storage.AccountStore;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestException;
import com.yx116.layout.task.RequestTask;
import com.yx116.layout.util.ToastUtils;

/**
 * Registration in normal mode (RegisterLoader's twin without the aggregate step): the account is
 * stored and logged in, the callback hears (1, UserInfo) and the game's listener
 * onRegisterSuccess; on failure the message, (2, null) and onRegisterFail.
 */
public class AccountRegisterTask extends BaseAsyncTask2 {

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
        cancelTask();
        task = new RequestTask(mContext, new RequestCallBack() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Object doInBackground() throws BaseYLException {
                try {
                    return ApiClient.register(new com.google.gson.reflect.TypeToken<ResultWrapper<UserInfo>>() {
                    }.getType(), userName, password, code, isReg);
                } catch (Exception e) {
                    throw new RequestException("注册异常，请检查网络是否正常，稍后重试！");
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(int result, String message, Object answer) {
                DialogManager2.getInstance().dismissLoading();
                if (result != 1) {
                    ToastUtils.show(mContext, TextUtils.isEmpty(message)
                            ? "(Nimbus)注册异常，请检查网络是否正常，稍后重试！" : message, Toast.LENGTH_SHORT);
                    if (callback != null) {
                        callback.onActionResult(2, null);
                    }
                    if (AccountListeners.getInstance().getRegisterListener() != null) {
                        AccountListeners.getInstance().getRegisterListener().onRegisterFail();
                    }
                    return;
                }
                UserInfo data = ((ResultWrapper<UserInfo>) answer).getData();
                UserInfo info = new UserInfo(data, false);
                info.setPassword(password);
                info.setAccount(userName);
                info.setLastLoginTime(System.currentTimeMillis() + "");
                new AccountStore(mContext).save(info);
                if (callback != null) {
                    callback.onActionResult(1, data);
                }
                UserSession.saveAccount(new UserInfo(info, false));
                FloatWindowManager.getInstance().showFloat(mContext);
                AccountCleaner.getInstance().clearLocalAccount(mContext);
                AccountCleaner.getInstance().clearAccount(mContext, null);
                if (AccountListeners.getInstance().getRegisterListener() != null) {
                    AccountListeners.getInstance().getRegisterListener()
                            .onRegisterSuccess(new UserInfo(data.getUserName(), data.getToken()));
                }
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
