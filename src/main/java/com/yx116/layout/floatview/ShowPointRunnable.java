/*
 * Task that LogoPointCallback.show posts to the UI thread when it is called off the main thread.
 * It applies the same side rule the callback uses on the main thread.
 */
package com.yx116.layout.floatview;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;

class ShowPointRunnable implements Runnable {
    final LogoPointCallback pointCallback;

    ShowPointRunnable(LogoPointCallback pointCallback) {
        this.pointCallback = pointCallback;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void run() {
        // layoutParams.x, when present, takes precedence over floatX. For example, with
        // screenWidth 720, x 500 > 360 shows pointLeft and x 360 shows pointRight.
        // PointCallbackManager.isVisible is not consulted here.
        float currentX = pointCallback.logoFloat.floatX;
        if (null != pointCallback.logoFloat.layoutParams) {
            currentX = pointCallback.logoFloat.layoutParams.x;
        }
        if (currentX > pointCallback.logoFloat.screenWidth / 2) {
            pointCallback.logoFloat.pointLeft.setVisibility(View.VISIBLE);
            pointCallback.logoFloat.pointRight.setVisibility(View.INVISIBLE);
        } else {
            pointCallback.logoFloat.pointLeft.setVisibility(View.INVISIBLE);
            pointCallback.logoFloat.pointRight.setVisibility(View.VISIBLE);
        }
    }
}
