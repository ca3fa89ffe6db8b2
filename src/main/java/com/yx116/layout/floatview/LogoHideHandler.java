/*
 * Receives the message from HideTimerTask on the Looper thread where it was built and puts the
 * logo into its half-hidden state at the matching edge.
 */
package com.yx116.layout.floatview;

import android.os.Handler;
import android.os.Message;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;

class LogoHideHandler extends Handler {
    final LogoFloatView logoFloat;

    LogoHideHandler(LogoFloatView logoFloat) {
        this.logoFloat = logoFloat;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int[] location = new int[2];
        logoFloat.getLocationOnScreen(location);
        // The left case wins when x is within 10 px of leftEdge: hideState 1, left-hide icon, 60%
        // alpha, moved to 0. Past half the width gives hideState 2, the right-hide icon and a move
        // to screenWidth. In between, for example width 1080, leftEdge 0 and x 300, nothing
        // changes.
        if (location[0] <= (10 + logoFloat.leftEdge)) {
            logoFloat.hideState = 1;
            logoFloat.floatImage.setBackgroundDrawable(ReflectResource.getInstance(logoFloat.context).getDrawable("ic_float_hide_left"));
            logoFloat.contentLayout.setAlpha(0.6f);
            logoFloat.moveToX(0);
        } else if (location[0] > (logoFloat.screenWidth / 2)) {
            logoFloat.hideState = 2;
            logoFloat.floatImage.setBackgroundDrawable(ReflectResource.getInstance(logoFloat.context).getDrawable("ic_float_hide_right"));
            logoFloat.contentLayout.setAlpha(0.6f);
            logoFloat.moveToX(logoFloat.screenWidth);
        }
    }
}
