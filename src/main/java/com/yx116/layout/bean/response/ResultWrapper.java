package com.yx116.layout.bean.response;

/**
 * Every answer of the SDK's servers: state "1" on success, else errcMsg says why; data holds the
 * answer.
 */
public class ResultWrapper<T> {

    private String state;
    private String errcMsg;
    private T data;

    public String getState() {
        return state;
    }

    public String getErrcMsg() {
        return errcMsg;
    }

    public T getData() {
        return data;
    }
}
