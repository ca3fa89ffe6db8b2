package com.yx116.layout.bean.response;

/** The aggregate login's answer: the aggregate user name and token. */
public class DeepLoginResponse extends ResultWrapper<Object> {

    private String username;
    private String token;

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
