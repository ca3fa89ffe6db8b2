package com.syvavel.channel.imageloader;

import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Sizes for decoding an image no larger than the view that shows it.
 */
public class ImageSizeUtil {

	public static class ImageSize {
		public int width;
		public int height;
	}

	/**
	 * The view's laid-out size, else its layout size, else the screen's.
	 */
	public static ImageSize getImageViewSize(ImageView imageView) {
		ImageSize imageSize = new ImageSize();
		DisplayMetrics metrics = imageView.getContext().getResources().getDisplayMetrics();
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		imageSize.width = imageView.getWidth() > 0 ? imageView.getWidth()
				: lp != null && lp.width > 0 ? lp.width : metrics.widthPixels;
		imageSize.height = imageView.getHeight() > 0 ? imageView.getHeight()
				: lp != null && lp.height > 0 ? lp.height : metrics.heightPixels;
		return imageSize;
	}

	/**
	 * The sample size that brings the decoded image down to about the requested size.
	 */
	public static int caculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		if (options.outWidth > reqWidth || options.outHeight > reqHeight) {
			int widthRadio = Math.round(options.outWidth * 1.0f / reqWidth);
			int heightRadio = Math.round(options.outHeight * 1.0f / reqHeight);
			inSampleSize = Math.max(widthRadio, heightRadio);
		}
		return inSampleSize;
	}
}
