/*
 * doInBackground compresses and posts the picture off the main thread, and onPostExecute hands the
 * name or the failure text to the callback on the main thread. As with any AsyncTask, an instance
 * runs once. cancel interrupts the worker, and a cancelled task skips onPostExecute.
 */
package com.yx116.layout.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.syvavel.channel.callback.function.ActionCallBack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads a picture as JPEG to the image server's CloudPhoto store, which answers the name it
 * stored it under; reports (1, that name), or (1, "Upload Fail") when the upload failed.
 */
public class ImageUploader extends AsyncTask<Void, Void, String> {

    static final String UPLOAD_URL = "http://images.example/CloudPhoto/upload";
    private final Bitmap bitmap;
    private final ActionCallBack callback;

    public ImageUploader(Context context, Bitmap bitmap, ActionCallBack callback) {
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // Quality 80 of 100; the whole JPEG is held in memory before the connection opens.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
            HttpURLConnection connection = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
            // 15 seconds to connect and 15 to read; a timeout lands in the catch and becomes the
            // failure text.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The body is the raw JPEG bytes, not a multipart form.
            connection.setRequestProperty("Content-Type", "image/jpeg");
            OutputStream out = connection.getOutputStream();
            out.write(jpeg.toByteArray());
            out.close();
            // Any status other than 200 counts as failure, even another 2xx.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Upload Fail";
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream name = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int len; (len = in.read(buffer)) != -1; ) {
                name.write(buffer, 0, len);
            }
            in.close();
            // The server's body is decoded as UTF-8 and trimmed, so a trailing newline is not part
            // of the name.
            return name.toString("UTF-8").trim();
        } catch (Exception e) {
            return "Upload Fail";
        }
    }

    @Override
    protected void onPostExecute(String name) {
        // Runs on the main thread, and never for a cancelled task.
        callback.onActionResult(1, name);
    }

    public void cancel() {
        // Passing true interrupts the worker thread if it is blocked in the upload.
        cancel(true);
    }
}
