package com.yx116.layout.util;

import android.content.Context;

import com.yx116.layout.main.YX116SYGame;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies files out of the assets and the file system; where photos for the avatar go. */
public class FileUtils {

    /** The app's own folder for photos taken or cropped (shared with the camera through PhotoUtils). */
    public static File getPhotoDir() {
        File dir = new File(YX116SYGame.getApplicationContext().getCacheDir(), "yx116_photo");
        dir.mkdirs();
        return dir;
    }

    public static void copyAsset(Context context, String assetName, String destPath) throws IOException {
        copy(context.getAssets().open(assetName), destPath);
    }

    public static void copyFile(Context context, String srcPath, String destPath) throws IOException {
        copy(new FileInputStream(srcPath), destPath);
    }

    static void copy(InputStream in, String destPath) throws IOException {
        File dest = new File(destPath);
        dest.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(dest);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
