package com.yx116.layout.task;

import android.content.Context;

import com.syvavel.channel.base.BaseAsyncTask;
import com.syvavel.channel.callback.function.RequestCallBack;

/**
 * Runs one request: the callback's doInBackground off the main thread, then its onResponse on it
 * with code 1 (the server accepted it; its answer), 2 (it failed or the server refused it; the
 * message, the server's own where it gave one) or 3 (no network). A cancelled task reports nothing.
 */
public class RequestTask extends BaseAsyncTask {

    public RequestTask(Context context, RequestCallBack callBack) {
        super(context, callBack);
    }
}
