/*
 * ActionCallBack given to TopWarnView in TopWarnFloatView.createView. Any result, whatever its
 * code or data, makes FloatWindowManager remove the banner.
 */
package com.yx116.layout.floatview;

import com.ylwl.fixpatch.AntilazyLoad;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.FloatWindowManager;

class TopWarnActionCallback implements ActionCallBack {
    final TopWarnFloatView topWarnFloat;

    TopWarnActionCallback(TopWarnFloatView topWarnFloat) {
        this.topWarnFloat = topWarnFloat;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object data) {
        FloatWindowManager.getInstance().removeBanner();
    }
}
