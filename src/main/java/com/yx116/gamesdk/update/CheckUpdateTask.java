/*
 * Runs a version check against the server on a background RequestTask, then either shows an update
 * dialog or moves on to the hot update step. start stores the callback and the arguments, cancels
 * any unfinished request and launches a new one. This class is that request's callback: it
 * supplies doInBackground for the network call and receives the result in onResponse.
 */
package com.yx116.gamesdk.update;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.api.YX116Exception;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.controller.ChannelController;
import com.yx116.gamesdk.callback.YX116ActionCallBack;
import com.yx116.gamesdk.callback.YX116RequestCallBack;
import com.yx116.gamesdk.download.RequestTask;
import com.yx116.gamesdk.net.ApiClient;
import com.yx116.gamesdk.manager.ActionDispatchManager;
import com.yx116.gamesdk.manager.UpdateDialogManager;
import com.yx116.gamesdk.model.bean.UpdataResponse;
import com.yx116.gamesdk.utils.Utils;

public class CheckUpdateTask extends BaseUpdateTask implements YX116RequestCallBack {
    private RequestTask task;
    private String version;
    private String channel;
    private UpdataResponse mUpdataResponse;
    private YX116ActionCallBack callBack;

    public CheckUpdateTask(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void start(YX116ActionCallBack callBack, String version, String channel) {
        this.callBack = callBack;
        this.version = version;
        this.channel = channel;

        cancelTask();
        task = new RequestTask(mContext, this);
        // The thread-pool executor lets this request run alongside other AsyncTasks; otherwise
        // plain execute is used.
        if (Utils.hasHoneycomb()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResponse(int statusCode, String msg, Object model) {
        // The update dialog opens, and the method stops, only when status is 1 and updataStatus is
        // non-null and parses to 1. Any other status, a null model or a different updataStatus
        // falls through to the hot update request, which is sent with fixed "1.1" version
        // arguments. A non-numeric updataStatus makes parseInt throw.
        if (statusCode == 1) {
            mUpdataResponse = (UpdataResponse) model;
            if (mUpdataResponse != null && mUpdataResponse.getUpdataStatus() != null) {
                if (Integer.parseInt(mUpdataResponse.getUpdataStatus()) == 1) {
                    UpdateDialogManager.getInstance().showUpdateDialog(mContext, mUpdataResponse);
                    return;
                }
            }
        }

        ActionDispatchManager.getInstance().startHotUpdate(mContext, callBack, "1.1",
                ChannelController.getInstance().getSDKVersion(),
                "1.1",
                ChannelController.getInstance().getFixSDKVersion(),
                YX116SDK.getDeepChannel());
    }

    @Override
    public Object doInBackground() throws YX116Exception {
        try {
            // Any failure in the request or in parsing is replaced by a YX116Exception with a
            // retry message, and the original exception is dropped.
            return (UpdataResponse) ApiClient.postCheckUpdate(UpdataResponse.class, version, channel);
        } catch (Exception e) {
            throw new YX116Exception("升级检查失败，请重试！");
        }
    }

    /**
     * onCancel is called only when a task exists and has not finished, so calling start again
     * replaces a check that is still running.
     */
    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }
}
