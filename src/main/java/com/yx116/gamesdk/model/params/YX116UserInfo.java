/*
 * Mutable bean holding the user id, user name and session token strings handed to the game after
 * login. Each has a getter and setter, and none is validated.
 */
package com.yx116.gamesdk.model.params;

/**
 * 登录成功后交给游戏的用户信息
 */
public class YX116UserInfo {
    private String userId;
    private String userName;
    /**
     * The session credential. A null here is stored and returned unchanged.
     */
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
