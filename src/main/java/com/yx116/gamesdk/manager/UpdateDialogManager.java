/*
 * Shows the full-package update dialog and drives its download. The dialog's text comes from the
 * UpdataResponse. Tapping the download view builds a local path from the last segment of the
 * download URL, then starts a FileDownloadTask on the thread-pool executor with the expected MD5.
 * Progress callbacks add each chunk to a running total, shown beside the reported total size. A
 * failure shows a toast.
 */
package com.yx116.gamesdk.manager;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syvavel.channel.resource.ReflectResource;
import com.yx116.gamesdk.callback.YX116RequestCallBack;
import com.yx116.gamesdk.config.SdkConfig;
import com.yx116.gamesdk.download.FileDownloadTask;
import com.yx116.gamesdk.model.bean.UpdataResponse;
import com.yx116.gamesdk.utils.YX116ToastUtil;

import java.io.File;

/**
 * 整包更新弹窗（yx116_updata_layout）：显示更新说明，点击下载后把新的游戏包下载到
 * files/YX116SDK/yx116ApkTemp，并显示已下载的大小和总大小
 */
public class UpdateDialogManager {
    private static UpdateDialogManager instance;

    public static UpdateDialogManager getInstance() {
        if (instance == null) {
            instance = new UpdateDialogManager();
        }
        return instance;
    }

    public void showUpdateDialog(final Context context, final UpdataResponse response) {
        ReflectResource resource = ReflectResource.getInstance(context);
        View view = resource.getLayoutView("yx116_updata_layout");
        ((TextView) resource.getWidgetView(view, "yx116_updata_content")).setText(response.getContent());
        final TextView real = (TextView) resource.getWidgetView(view, "yx116_updata_real");
        final TextView sum = (TextView) resource.getWidgetView(view, "yx116_updata_sum");
        resource.getWidgetView(view, "yx116_updata_download").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = response.getDownloadUrl();
                // Example: a url ending in "/game.apk" gives <filesDir>/<tempDir>/game.apk. If the
                // url has no '/', lastIndexOf returns -1 and the whole url becomes the file name.
                String localPath = context.getFilesDir() + File.separator + SdkConfig.tempDir + File.separator
                        + url.substring(url.lastIndexOf('/') + 1);
                new FileDownloadTask(context, url, localPath, response.getMd5(), new YX116RequestCallBack() {
                    // Running total for this task only; each tap makes a new callback, so a new
                    // download counts from zero.
                    private long downloaded;

                    @Override
                    public void onPreExecute() {
                    }

                    @Override
                    public Object doInBackground() {
                        return null;
                    }

                    // 1: 进度 "本次读取的字节数&总字节数"; 2: 下载完成; 5: 下载失败
                    @Override
                    public void onResponse(int statusCode, String msg, Object model) {
                        if (statusCode == 1) {
                            String[] sizes = ((String) model).split("&");
                            // Example: model "4096&1048576" adds 4096 to downloaded, and the total
                            // of 1048576 bytes is shown as formatted by formatFileSize.
                            downloaded += Long.parseLong(sizes[0]);
                            real.setText(Formatter.formatFileSize(context, downloaded));
                            sum.setText(Formatter.formatFileSize(context, Long.parseLong(sizes[1])));
                        } else if (statusCode == 5) {
                            YX116ToastUtil.showToast("下载失败，请重试", context);
                        }
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The back key does not close the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }
}
