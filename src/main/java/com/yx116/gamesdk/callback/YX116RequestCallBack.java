/*
 * doInBackground may throw YX116Exception; onResponse receives a status code, a message and a
 * result object whose type the caller agrees on.
 */
package com.yx116.gamesdk.callback;

import com.yx116.gamesdk.api.YX116Exception;

/**
 * 异步请求的回调：doInBackground 在后台线程执行请求，onResponse 在主线程收到结果
 */
public interface YX116RequestCallBack {
    void onPreExecute();

    Object doInBackground() throws YX116Exception;

    void onResponse(int statusCode, String msg, Object model);
}
