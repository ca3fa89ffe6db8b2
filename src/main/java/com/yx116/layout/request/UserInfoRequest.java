/*
 * Sends a profile change of nickname, gender and signature as one background request through
 * RequestTask and UserInfoUpdateCallback. Each call stores the caller's callback on this object,
 * cancels any unfinished earlier update, and starts a fresh task. The three values are captured by
 * the callback object when the task is built, so changing them afterward has no effect on a
 * request already started.
 */
package com.yx116.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.RequestTask;
import com.yx116.layout.util.TaskUtils;

/**
 * Starts the profile update task; callback is package-visible because UserInfoUpdateCallback reads it
 * when the response arrives.
 */
public class UserInfoRequest extends BaseAsyncTask2 {
    ActionCallBack callback;

    private RequestTask task;

    public UserInfoRequest(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Does nothing when no task exists or the last one has finished.
     */
    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    /**
     * 修改个人信息
     */
    public void updateUserInfo(ActionCallBack callback, final String nickname, final String gender, final String signature) {
        this.callback = callback;
        // An unfinished earlier update gets onCancel before the new task replaces it in the field.
        cancelTask();
        task = new RequestTask(mContext, new UserInfoUpdateCallback(this, nickname, gender, signature));
        // The thread pool lets this task run alongside other AsyncTasks, while execute() uses
        // AsyncTask's default serial executor.
        if (TaskUtils.useThreadPool()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }
}
