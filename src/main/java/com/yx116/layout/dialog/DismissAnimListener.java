/*
 * Animation listener that calls the host AddressPickerDialog's dismissDirectly when an exit
 * animation ends, so the dialog closes only after the animation; start and repeat events are
 * ignored.
 */
package com.yx116.layout.dialog;

import android.view.animation.Animation;

import com.ylwl.fixpatch.AntilazyLoad;

class DismissAnimListener implements Animation.AnimationListener {
	final AddressPickerDialog host;

	DismissAnimListener(AddressPickerDialog host) {
		this.host = host;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		host.dismissDirectly();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
