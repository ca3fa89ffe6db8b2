/*
 * Implemented by the type 3 plugin; PayController hands it the activity, params and callback
 * unchanged.
 */
package com.yx116.gamesdk.face;

import android.app.Activity;

import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.model.params.YX116PayParams;

/**
 * 插件：支付
 */
public interface IPay {
    void Pay(Activity activity, YX116PayParams params, YX116PayCallBack callBack);
}
