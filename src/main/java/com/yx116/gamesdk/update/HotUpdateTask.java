/*
 * Asks the server whether a code patch is available and, if so, downloads and installs it. start
 * records the versions, resets bundleInfo and launches a RequestTask, whose doInBackground posts
 * the hot update request. onResponse copies the reply into bundleInfo, works out the patch folder
 * and starts a BundleDownloadTask, which reports back through mHandler. On success, the patch
 * details are saved to preferences, DroidFix installs the patch apk, and finishUpdate either hands
 * the result to the callback or, for a mandatory update, ends the process.
 */
package com.yx116.gamesdk.update;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.pudding.fixcore.DroidFix;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.api.YX116Exception;
import com.yx116.gamesdk.config.SdkConfig;
import com.yx116.gamesdk.callback.YX116ActionCallBack;
import com.yx116.gamesdk.callback.YX116RequestCallBack;
import com.yx116.gamesdk.download.BundleDownloadTask;
import com.yx116.gamesdk.download.RequestTask;
import com.yx116.gamesdk.net.ApiClient;
import com.yx116.gamesdk.manager.ActivityTracker;
import com.yx116.gamesdk.model.bean.BundleInfo;
import com.yx116.gamesdk.model.bean.HotUpdataResponse;
import com.yx116.gamesdk.utils.Utils;
import com.yx116.gamesdk.utils.YX116FixSharedPreferences;
import com.yx116.gamesdk.utils.YX116ToastUtil;

import java.io.File;

public class HotUpdateTask extends BaseUpdateTask implements YX116RequestCallBack {
    private RequestTask task;
    private String superVersion;
    private String sdkVersion;
    private String userSuperVersion;
    private String userSdkVersion;
    private String deepChannel;
    /**
     * Set in onResponse from the reply's mandatory flag and read in finishUpdate, where it chooses
     * between returning a callback result and a forced exit.
     */
    private boolean mandatory;
    private YX116ActionCallBack callBack;
    /**
     * Recreated on each start. onResponse fills it, the download task receives it, and the handler
     * reads its path and versions after success.
     */
    private BundleInfo bundleInfo;

    public HotUpdateTask(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void start(YX116ActionCallBack callBack, String superVersion, String sdkVersion, String userSuperVersion, String userSdkVersion, String deepChannel) {
        this.callBack = callBack;
        this.superVersion = superVersion;
        this.sdkVersion = sdkVersion;
        this.userSuperVersion = userSuperVersion;
        this.userSdkVersion = userSdkVersion;
        this.deepChannel = deepChannel;
        this.bundleInfo = new BundleInfo();

        cancelTask();
        task = new RequestTask(mContext, this);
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
        // The callback gets result 0 when the status is not 1, the model is null or its state is
        // null. A state of "0" means there is no patch and gives result 1. Any other numeric state
        // starts a download.
        if (statusCode == 1) {
            HotUpdataResponse mUpdataResponse = (HotUpdataResponse) model;
            if (mUpdataResponse != null && mUpdataResponse.getUpdataState() != null) {
                if (Integer.parseInt(mUpdataResponse.getUpdataState()) != 0) {
                    bundleInfo.setUpdataState(mUpdataResponse.getUpdataState());
                    bundleInfo.setSuperVersion(mUpdataResponse.getSuperver());
                    bundleInfo.setSdkVersion(mUpdataResponse.getSdkver());
                    bundleInfo.setDownLoadUrl(mUpdataResponse.getDownloadUrl());
                    bundleInfo.setMd5(mUpdataResponse.getMd5());

                    // The folder is <files dir>/YX116SDK/yx116FixPatch/<superver>/<sdkver>; for
                    // superver 2.0 and sdkver 3.1 it ends in yx116FixPatch/2.0/3.1.
                    String path = mContext.getApplicationContext().getFilesDir().getAbsolutePath() +
                            File.separator + SdkConfig.patchDir + File.separator + mUpdataResponse.getSuperver() + File.separator + mUpdataResponse.getSdkver();
                    File file = new File(path);
                    if (file.exists() && file.isDirectory())
                        file.delete();

                    bundleInfo.setPath(path);

                    // When mandatory update is 1, the loading indicator stays up until
                    // finishUpdate dismisses it, and the game exits afterwards whatever the
                    // outcome.
                    if (mUpdataResponse.getMandatoryUpdate() == 1) {
                        ActivityTracker.getInstance().showLoading(mContext, "加载中...");
                        mandatory = true;
                    } else {
                        mandatory = false;
                    }

                    // The download task gets mHandler, so it reports its outcome by posting
                    // messages that handleMessage below processes.
                    BundleDownloadTask bundleDownloadTask = new BundleDownloadTask(mContext, bundleInfo, mHandler);
                    if (Utils.hasHoneycomb()) {
                        bundleDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        bundleDownloadTask.execute();
                    }
                } else {
                    callBack.onActionResult(1, null);
                }
                return;
            }
        }
        callBack.onActionResult(0, null);
    }

    @Override
    public Object doInBackground() throws YX116Exception {
        try {
            return (HotUpdataResponse) ApiClient.postHotUpdate(HotUpdataResponse.class, superVersion, sdkVersion, userSuperVersion, userSdkVersion, deepChannel);
        } catch (Exception e) {
            // Any request failure becomes a YX116Exception with a fixed message, and the cause is
            // not kept.
            throw new YX116Exception("绑定手机号失败，请稍后重试！");
        }
    }

    /**
     * onCancel is called only on an existing, unfinished request, so a new start replaces one that
     * is still running.
     */
    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }


    // 3: 下载完成并安装补丁; 4、5: 更新失败; 6: 退出应用
    private Handler mHandler = new Handler() {
        {
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    // Stores the state, folder and both versions under fixed preference keys
                    // before the patch is installed.
                    YX116FixSharedPreferences.getInstance(mContext).saveKey("patch_path_updata_status", bundleInfo.getUpdataState());
                    YX116FixSharedPreferences.getInstance(mContext).saveKey("patch_path_now", bundleInfo.getPath());
                    YX116FixSharedPreferences.getInstance(mContext).saveKey("patch_version_super_updata", bundleInfo.getSuperVersion());
                    YX116FixSharedPreferences.getInstance(mContext).saveKey("patch_version_sdk_updata", bundleInfo.getSdkVersion());
                    // The patch apk is expected as yx116FixPatch.apk inside the folder chosen in
                    // onResponse.
                    File fileFix = new File(bundleInfo.getPath() + File.separator + SdkConfig.patchApkName);
                    DroidFix.installPatch(mContext, fileFix);
                    finishUpdate(1);
                    break;
                case 4:
                    finishUpdate(0);
                    break;
                case 5:
                    finishUpdate(0);
                    break;
                case 6:
                    exitApp();
                    break;
            }
        }
    };

    /**
     * Asks the system to kill this package's background processes, then kills its own process,
     * with System.exit(0) as a second way to end it.
     */
    private void exitApp() {
        android.app.ActivityManager mActivityManager = (android.app.ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = mContext.getPackageName();
        mActivityManager.killBackgroundProcesses(packageName);

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Result 1 means installed and 0 means failed. A non-mandatory update passes the result
     * straight to the callback. A mandatory one dismisses the loading view, shows a 2.5 second
     * toast, then posts message 6 after 3000 ms so that handleMessage calls exitApp. Any other
     * value only dismisses the loading view.
     */
    private void finishUpdate(int result) {
        if(mandatory){
            ActivityTracker.getInstance().dismissLoading();
            if(result == 1){
                YX116ToastUtil.showToast(mContext, "(YL)系统资源更新完毕，重启后生效，即将退出游戏",2500);
                mHandler.sendEmptyMessageDelayed(6, 3000);
            }else if(result == 0){
                YX116ToastUtil.showToast(mContext, "(YL)系统资源更新失败，重启后重新更新，即将退出游戏",2500);
                mHandler.sendEmptyMessageDelayed(6, 3000);
            }
        }else{
            callBack.onActionResult(result, null);
        }
    }
}
