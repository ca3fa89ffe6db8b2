package com.yx116.layout.task;

import com.syvavel.channel.base.BaseYLException;

/** A request or set-up step that failed, with the message to show. */
public class RequestException extends BaseYLException {

    public RequestException(String message) {
        super(message);
    }

    public RequestException(int errorCode, String message) {
        super(errorCode, message);
    }
}
