/*
 * Fetches images over HTTP in two ways. One streams the response body straight into a file and
 * reports success as a boolean. The other decodes the body in memory into a Bitmap scaled down to
 * fit a given ImageView. Both open a plain HttpURLConnection, print and swallow any exception, and
 * close the input stream in finally, so a failure shows up only as false or null.
 */
package com.syvavel.channel.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//用于下载图片
public class DownloadImgUtils {
    //下载图片并保存到文件
    public static boolean downloadImgByUrl(String urlStr, File file) {
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            is = conn.getInputStream();
            fos = new FileOutputStream(file);
            // Copies in 512-byte chunks; read returns -1 only at end of stream and may fill fewer
            // than 512 bytes, so only the first len bytes of buf are written on each pass.
            byte[] buf = new byte[512];
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            // The finally block still runs after this return and closes both streams; any
            // exception before here, such as a malformed URL or an error thrown by getInputStream,
            // skips to the catch and ends with false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }

    public static Bitmap downloadImgByUrl(String urlStr, ImageView imageview) {
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            is = new BufferedInputStream(conn.getInputStream());
            // A network stream cannot be reread, so the mark with Integer.MAX_VALUE makes the
            // buffered stream keep every byte consumed by the bounds pass, letting reset rewind to
            // the start for the real decode.
            is.mark(Integer.MAX_VALUE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With this flag the first decode only fills outWidth and outHeight from the header
            // and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);
            // 获取图片的imageviews应该加载多大
            ImageSizeUtil.ImageSize imageSize = ImageSizeUtil
                    .getImageViewSize(imageview);
            // Compares the image size from the bounds pass with the view size; a result of 4, for
            // example, makes the second decode return a bitmap about a quarter of the width and
            // height.
            options.inSampleSize = ImageSizeUtil.caculateInSampleSize(options,
                    imageSize.width, imageSize.height);
            options.inJustDecodeBounds = false;
            is.reset();
            // 取到了压缩之后的bitmap
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
            conn.disconnect();// 断开连接
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached after any exception, so null means no bitmap could be produced.
        return null;
    }
}
