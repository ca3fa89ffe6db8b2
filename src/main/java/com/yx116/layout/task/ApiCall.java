package com.yx116.layout.task;

import com.syvavel.channel.base.BaseYLException;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.callback.function.RequestCallBack;

/**
 * A RequestTask's work when it is one server call: the callback, if any, hears (1, the answer) or
 * (2, the message); a failed call is reported with the given message.
 */
public abstract class ApiCall implements RequestCallBack {

    private final String failure;
    private final ActionCallBack callBack;

    protected ApiCall(String failure, ActionCallBack callBack) {
        this.failure = failure;
        this.callBack = callBack;
    }

    protected abstract Object call() throws Exception;

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground() throws BaseYLException {
        try {
            return call();
        } catch (Exception e) {
            throw new RequestException(failure);
        }
    }

    @Override
    public void onResponse(int code, String message, Object result) {
        if (callBack != null) {
            callBack.onActionResult(code == 1 ? 1 : 2, code == 1 ? result : message);
        }
    }
}
