/*
 * Only the end of the slide-out animation acts: dismissImmediately runs there, so the picker stays
 * on screen while the animation plays. Start and repeat do nothing.
 */
package com.yx116.layout.dialog;

import android.view.animation.Animation;

/** Closes the date picker once its slide-out animation has run. */
class PickerDismissListener implements Animation.AnimationListener {

    final TimePickerDialog owner;

    PickerDismissListener(TimePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.dismissImmediately();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
