/*
 * Lazy singleton holding one YX116InitCallBack. Setting a callback again overwrites the previous
 * one, and getCallBack returns null until one is set.
 */
package com.yx116.gamesdk.manager;

import com.yx116.gamesdk.callback.YX116InitCallBack;

/**
 * 保存游戏的初始化回调，引导页授权结束后取出
 */
public class CallbackManager {
    private static CallbackManager instance;
    private YX116InitCallBack initCallBack;

    public static CallbackManager getInstance() {
        if (instance == null) {
            instance = new CallbackManager();
        }
        return instance;
    }

    public void setInitCallBack(YX116InitCallBack callBack) {
        initCallBack = callBack;
    }

    public YX116InitCallBack getCallBack() {
        return initCallBack;
    }
}
