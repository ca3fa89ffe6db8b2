/*
 * Listener for ImageUploader that turns an uploaded file name into an image address for the
 * ImageUploadTask's listener. The name "Upload Fail" instead shows a busy toast and reports 2.
 */
package com.yx116.layout.request;

import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.util.ToastUtils;

class ImageUploadCallback implements ActionCallBack {
    final ImageUploadTask owner;

    ImageUploadCallback(ImageUploadTask imageUploadTask) {
        this.owner = imageUploadTask;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int result, Object data) {
        // The address is prefix + "image_" + name + suffix, so a name "abc" becomes the prefix
        // followed by image_abc.jpeg.
        String prefix = "http://images.example/CloudPhoto/";
        String suffix = ".jpeg";
        // Results other than 1 are not forwarded to the listener.
        if (result == 1) {
            String fileName = (String) data;
            // Comparing from the literal side means a null name does not throw here.
            if ("Upload Fail".equals(fileName)) {
                ToastUtils.show(this.owner.mContext, "(Acme)系统繁忙", Toast.LENGTH_SHORT);
                if (this.owner.callback != null) {
                    this.owner.callback.onActionResult(2, null);
                    return;
                }
                return;
            }
            if (this.owner.callback != null) {
                this.owner.callback.onActionResult(1, prefix + "image_" + fileName + suffix);
            }
        }
    }
}
