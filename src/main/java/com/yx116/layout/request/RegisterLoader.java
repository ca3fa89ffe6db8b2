/*
 * Starts an account registration. It stores the user name, password, code and caller's callback in
 * package-private fields, cancels any unfinished request, and runs a RequestTask with
 * RegisterRequestCallBack. That callback calls the API and then opens a session that
 * RegisterCallback finishes. Both callbacks read the fields back, so they are set before the task
 * starts.
 */
package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.UserInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.request.session.SessionConnector;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;
import com.yx116.layout.util.DeviceUtil;

public class RegisterLoader extends BaseAsyncTask2 {

    private RequestTask currentTask;

    String userName;
    String password;
    String code;

    ActionCallBack callback;

    UserInfo userInfo;

    SessionConnector sessionConnector;

    ActionCallBack registerCallback = new RegisterCallback(this);

    public RegisterLoader(Context context) {
        super(context);
        // never true; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Stops only the request task while it is still running.
     */
    public void cancelTask() {
        if (currentTask != null
                && currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            currentTask.onCancel();
        }
    }

    /**
     * isReg is passed unchanged through RegisterRequestCallBack to ApiClient.register as its last
     * argument.
     */
    public void register(String userName, String password, String code, boolean isReg,
                         ActionCallBack callback) {
        this.callback = callback;
        this.userName = userName;
        this.password = password;
        this.code = code;
        // Cleared so that the session step can count as a success only after this request stores
        // new user info.
        this.userInfo = null;

        this.cancelTask();

        RegisterRequestCallBack requestCallback = new RegisterRequestCallBack(this, isReg);
        currentTask = new RequestTask(mContext, requestCallback);
        // Uses the shared thread-pool executor when DeviceUtil reports parallel support; otherwise
        // the default execute.
        if (DeviceUtil.isParallelSupported()) {
            currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            currentTask.execute();
        }
    }

}
