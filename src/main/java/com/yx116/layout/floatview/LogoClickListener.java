/*
 * Click handler for the logo float view. It opens the user center through ActivityLauncher and
 * picks the starting fragment from PointCallbackManager's three visibility flags.
 */
package com.yx116.layout.floatview;

import android.os.Bundle;
import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.util.DeviceUtil;
import com.yx116.layout.manager.ActivityLauncher;
import com.yx116.layout.manager.PointCallbackManager;

class LogoClickListener implements View.OnClickListener{
    final LogoFloatView logoFloat;

    LogoClickListener(LogoFloatView logoFloat) {
        this.logoFloat = logoFloat;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View view) {
        // The flags are checked in order (first, second, third), so only the first true one sets
        // JUMP_TO. When none is true, the bundle stays null and null is what gets passed to
        // startUserCenter.
        Bundle bundle = null;
        if (PointCallbackManager.getInstance().isFirstVisible()) {
            bundle = new Bundle();
            bundle.putString("JUMP_TO", "GiftHomeFragment");
        } else if (PointCallbackManager.getInstance().isSecondVisible()) {
            bundle = new Bundle();
            bundle.putString("JUMP_TO", "HDHomeFragment");
        } else if (PointCallbackManager.getInstance().isThirdVisible()) {
            bundle = new Bundle();
            bundle.putString("JUMP_TO", "MessageHomeFragment");
        }
        ActivityLauncher.startUserCenter(DeviceUtil.getActivity(logoFloat.context), bundle);
    }
}
