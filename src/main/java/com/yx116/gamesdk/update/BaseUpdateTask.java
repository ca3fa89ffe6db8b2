/*
 * Base for update tasks. It stores the constructor's Context in a protected field for subclasses.
 */
package com.yx116.gamesdk.update;

import android.content.Context;

/**
 * 更新任务的基类：保存发起更新的 Context
 */
public class BaseUpdateTask {
    protected Context mContext;

    public BaseUpdateTask(Context context) {
        mContext = context;
    }
}
