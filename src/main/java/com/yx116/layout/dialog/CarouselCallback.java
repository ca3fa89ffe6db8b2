/*
 * Receives the advert list for the exit dialog. On code 1 with a non-empty list, it points the
 * dialog's tap target at the first entry's link. It then loads that entry's image into the advert
 * view, over a placeholder background. Other codes and empty lists leave the default link and
 * image as they were.
 */
package com.yx116.layout.dialog;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.Carousel;
import com.syvavel.channel.callback.function.ActionCallBack;

import java.util.ArrayList;

class CarouselCallback implements ActionCallBack {
	final ExitGameDialog2 dialog;

	CarouselCallback(ExitGameDialog2 dialog) {
		this.dialog = dialog;
		if (Boolean.FALSE)
			System.out.println(AntilazyLoad.class);
	}

	public void onActionResult(int code, Object obj) {
		switch (code) {
		case 1:
			@SuppressWarnings("unchecked")
			ArrayList<Carousel> advertList = (ArrayList<Carousel>) obj;
			if (advertList != null && advertList.size() > 0) {
				Carousel advert = advertList.get(0);
				dialog.adLink = advert.getCarousel_link();
				dialog.advertImage.setBackgroundDrawable(ReflectResource.getInstance(dialog.mContext).getDrawable(
						"ic_ad_bg"));
				dialog.imageLoader.loadImage(advert.getCarousel_image(), dialog.advertImage, true);
			}
			break;
		}
	}
}
