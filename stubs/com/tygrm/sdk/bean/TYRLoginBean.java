package com.tygrm.sdk.bean;

/**
 * Stand-in for the outside channel SDK's login result: the channel user id and token.
 */
public class TYRLoginBean {
    private final String sID;
    private final String token;

    public TYRLoginBean(String sID, String token) {
        this.sID = sID;
        this.token = token;
    }

    public String getsID() {
        return sID;
    }

    public String getToken() {
        return token;
    }
}
