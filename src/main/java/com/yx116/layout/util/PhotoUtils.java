package com.yx116.layout.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.yx116.layout.main.YX116SYGame;

import java.io.File;

/**
 * The avatar's photo: taken with the camera or picked from the gallery, then cropped by the
 * system's crop screen into a file of the app's photo folder, shared through the SDK's FileProvider.
 */
public class PhotoUtils {

    private static final int URI_GRANTS = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

    /** The content URI under which other apps may read and write file. */
    private static Uri uriOf(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".yx116.fileprovider", file);
    }

    /** The camera, writing its photo to out. */
    public static void takePhoto(Activity activity, int requestCode, File out) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, out));
        intent.addFlags(URI_GRANTS);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The gallery; the crop that follows writes to out. */
    public static void pickPhoto(Activity activity, int requestCode, File out) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** The crop screen for src, writing an outX x outY JPEG of aspect aspectX:aspectY to outPath. */
    public static Intent getCropIntent(Uri src, String outPath, int aspectX, int aspectY, int outX, int outY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outX);
        intent.putExtra("outputY", outY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(YX116SYGame.getApplicationContext(), new File(outPath)));
        intent.addFlags(URI_GRANTS);
        return intent;
    }

    /**
     * After the camera has written path: starts the crop (square of aspect, outX x outY) for
     * requestCode into a new file beside it, and returns that file's path; without crop, path.
     */
    public static String onPhotoFromCamera(Activity activity, int requestCode, String path, int outX, int outY,
                                           int aspect, boolean crop) {
        if (!crop) {
            return path;
        }
        String cropPath = path.replaceFirst("\\.jpg$", "") + "_crop.jpg";
        activity.startActivityForResult(getCropIntent(uriOf(activity, new File(path)), cropPath, aspect, aspect, outX,
                outY), requestCode);
        return cropPath;
    }

    /** The picture in file, scaled down by powers of two to fit maxWidth x maxHeight; null if there is none. */
    public static Bitmap getLocalImage(File file, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        while (options.outWidth / options.inSampleSize > maxWidth || options.outHeight / options.inSampleSize > maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
