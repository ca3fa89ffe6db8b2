package com.yx116.layout.bean.response;

/**
 * Every answer of the SDK's servers: state "1" on success, else errcMsg says why; data holds the
 * answer.
 */
public class ResultWrapper<T> extends com.syvavel.channel.bean.response.ResultWrapper {

    private T data;

    public T getData() {
        return data;
    }
}
