/*
 * Starts a hot update by building a new HotUpdateTask for the given context. The task gets the
 * callback, the server's and the user's version strings, and the deep channel. Each call creates a
 * fresh task.
 */
package com.yx116.gamesdk.manager;

import android.content.Context;

import com.yx116.gamesdk.callback.YX116ActionCallBack;
import com.yx116.gamesdk.update.HotUpdateTask;

/**
 * 分发更新流程中的后续动作：整包更新检查之后开始热更
 */
public class ActionDispatchManager {
    private static ActionDispatchManager instance;

    public static ActionDispatchManager getInstance() {
        if (instance == null) {
            instance = new ActionDispatchManager();
        }
        return instance;
    }

    public void startHotUpdate(Context context, YX116ActionCallBack callBack, String superVersion, String sdkVersion,
                               String userSuperVersion, String userSdkVersion, String deepChannel) {
        new HotUpdateTask(context).start(callBack, superVersion, sdkVersion, userSuperVersion, userSdkVersion, deepChannel);
    }
}
