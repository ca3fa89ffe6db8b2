package com.yx116.layout.task;

import android.content.Context;

/** A request class: holds the Context its RequestTasks run with. */
public class BaseAsyncTask2 {

    public Context mContext;

    public BaseAsyncTask2(Context context) {
        mContext = context;
    }
}
