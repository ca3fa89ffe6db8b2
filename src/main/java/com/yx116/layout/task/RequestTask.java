package com.yx116.layout.task;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.channel.base.BaseYLException;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.util.InputValidator;

/**
 * Runs one request: the callback's doInBackground off the main thread, then its onResponse on it
 * with code 1 (the server accepted it; its answer), 2 (it failed or the server refused it; the
 * message, the server's own where it gave one) or 3 (no network).
 * A cancelled task reports nothing.
 */
public class RequestTask extends AsyncTask<Void, Void, Integer> {

    private final Context mContext;
    private final RequestCallBack mCallBack;
    private Object mResult;
    private String mMessage = "";

    public RequestTask(Context context, RequestCallBack callBack) {
        mContext = context;
        mCallBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        mCallBack.onPreExecute();
    }

    @Override
    protected Integer doInBackground(Void... params) {
        if (!InputValidator.isNetworkConnected(mContext)) {
            mMessage = "您的网络未连接，请先连接网络";
            return 3;
        }
        try {
            mResult = mCallBack.doInBackground();
            if (mResult instanceof ResultWrapper && !"1".equals(((ResultWrapper<?>) mResult).getState())) {
                mMessage = ((ResultWrapper<?>) mResult).getErrcMsg();
                return 2;
            }
            return 1;
        } catch (BaseYLException e) {
            mMessage = e.getMessage();
            return 2;
        }
    }

    @Override
    protected void onPostExecute(Integer code) {
        mCallBack.onResponse(code, mMessage, mResult);
    }

    public void onCancel() {
        cancel(true);
    }
}
