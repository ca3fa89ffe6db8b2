/*
 * Implemented by the type 5 plugin; ChannelController returns "" in place of these answers only
 * when no plugin is loaded.
 */
package com.yx116.gamesdk.face;

import android.content.Context;

import com.yx116.gamesdk.callback.YX116ExitCallBack;

/**
 * 插件：退出与渠道信息
 */
public interface IOther {
    void exit(Context context, YX116ExitCallBack callBack);

    String getSDKVersion();

    String getFixSDKVersion();

    String getGameId();

    String getUserName();

    String getToken();
}
