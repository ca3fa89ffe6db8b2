package com.yx116.layout.floatview;

import android.app.Activity;
import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.PointCallBack;
import com.yx116.layout.util.InputValidator;

/**
 * Registered by LogoFloatView while attached, to toggle the left/right dot.
 */
class LogoPointCallback implements PointCallBack {
    final LogoFloatView logoFloat;

    LogoPointCallback(LogoFloatView logoFloat) {
        this.logoFloat = logoFloat;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void hide(Object data) {
        logoFloat.pointLeft.setVisibility(View.INVISIBLE);
        logoFloat.pointRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void show(Object data) {
        // Uses the same side rule as LogoFloatView: past the midpoint shows the left dot,
        // otherwise the right one. When isMainThread() is false, the update is posted to the UI
        // thread instead, and only if the context is an Activity.
        if (InputValidator.isMainThread()) {
            float currentX = logoFloat.floatX;
            if (null != logoFloat.layoutParams) {
                currentX = logoFloat.layoutParams.x;
            }
            if (currentX > logoFloat.screenWidth / 2) {
                logoFloat.pointLeft.setVisibility(View.VISIBLE);
                logoFloat.pointRight.setVisibility(View.INVISIBLE);
            } else {
                logoFloat.pointLeft.setVisibility(View.INVISIBLE);
                logoFloat.pointRight.setVisibility(View.VISIBLE);
            }
        } else {
            if (logoFloat.context instanceof Activity) {
                ((Activity) logoFloat.context).runOnUiThread(new ShowPointRunnable(this));
            }
        }
    }
}
