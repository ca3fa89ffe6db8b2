/*
 * Implemented by the type 1 plugin; AuthController calls auth after the update check.
 */
package com.yx116.gamesdk.face;

import android.content.Context;

import com.yx116.gamesdk.callback.YX116InitCallBack;

/**
 * 插件：初始化（授权）
 */
public interface IAuth {
    void auth(Context context, YX116InitCallBack callBack);

    boolean isAuthed();
}
