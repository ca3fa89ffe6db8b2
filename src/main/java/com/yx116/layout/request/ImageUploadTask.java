/*
 * Runs image uploads through ImageUploader. uploadImage stores the caller's listener, cancels an
 * unfinished earlier upload and starts a new uploader. Its ImageUploadCallback turns the returned
 * name into an address for that listener.
 */
package com.yx116.layout.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.task.BaseAsyncTask2;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.upload.ImageUploader;
import com.yx116.layout.util.DeviceUtil;

public class ImageUploadTask extends BaseAsyncTask2 {

    /**
     * ImageUploadCallback reads this when the upload completes, so it is set before the uploader
     * starts.
     */
    ActionCallBack callback;
    private ImageUploader uploader;

    public ImageUploadTask(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void cancelUpload() {
        // Only an uploader that exists and has not finished is cancelled.
        if (uploader != null && uploader.getStatus() != AsyncTask.Status.FINISHED) {
            uploader.cancel();
        }
    }

    public void uploadImage(Bitmap bitmap, ActionCallBack uploadCallback) {
        this.callback = uploadCallback;
        cancelUpload();
        uploader = new ImageUploader(mContext, bitmap, new ImageUploadCallback(this));
        if (DeviceUtil.isParallelSupported()) {
            uploader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            uploader.execute();
        }
    }
}
