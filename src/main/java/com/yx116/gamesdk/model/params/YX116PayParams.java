/*
 * Plain mutable bean for the order details a game supplies when it starts a payment: amount, order
 * id and time, product, server, role and user identity, and a free-form extra string. Every field
 * has a matching getter and setter. Nothing is checked, trimmed or converted here, so formats,
 * required fields and rounding are left to whoever reads the bean.
 */
package com.yx116.gamesdk.model.params;

/**
 * 游戏下单时传入的支付参数（amount 单位为元）
 */
public class YX116PayParams {
    /**
     * A binary double, so an amount like 0.1 is not held exactly. Any conversion to whole or
     * smallest units must choose its own rounding.
     */
    private double amount;
    /**
     * Opaque pass-through text that this class neither reads nor limits.
     */
    private String extra;
    private String gamename;
    private String gameServerId;
    private String gameServerName;
    private String orderid;
    /**
     * Kept as a string with no format enforced, so the same instant can arrive written in
     * different ways.
     */
    private String orderTime;
    private String productDesc;
    private String productname;
    private String rolename;
    private String rolenid;
    private String userid;
    private String username;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGameServerId() {
        return gameServerId;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public String getGameServerName() {
        return gameServerName;
    }

    public void setGameServerName(String gameServerName) {
        this.gameServerName = gameServerName;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolenid() {
        return rolenid;
    }

    public void setRolenid(String rolenid) {
        this.rolenid = rolenid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
