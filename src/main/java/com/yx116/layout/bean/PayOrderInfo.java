package com.yx116.layout.bean;

/**
 * The game's order, as the game fills it for YX116SYGame.pay; the SDK adds the player's user name
 * and, in deep mode, the aggregate order id.
 */
public class PayOrderInfo {

    private String order;
    private String amount;
    private String productName;
    private String serverNum;
    private String serverName;
    private String playerId;
    private String playerName;
    private String extra;
    private String userName;

    public PayOrderInfo() {
    }

    public PayOrderInfo(PayOrderInfo info) {
        order = info.order;
        amount = info.amount;
        productName = info.productName;
        serverNum = info.serverNum;
        serverName = info.serverName;
        playerId = info.playerId;
        playerName = info.playerName;
        extra = info.extra;
        userName = info.userName;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getServerNum() {
        return serverNum;
    }

    public void setServerNum(String serverNum) {
        this.serverNum = serverNum;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
