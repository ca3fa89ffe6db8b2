package com.tygrm.sdk.bean;

/**
 * Stand-in for the outside channel SDK's pay result message.
 */
public class TYRPayBean {
    private final String msg;

    public TYRPayBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
