package com.yx116.layout.bean;

/** One pay record: when it finished, its mode (0 a top-up, else spending) and its amount. */
public class PayRecord {

    private String recharge_finishTime;
    private int recharge_mode;
    private String recharge_amount;

    public String getRecharge_finishTime() {
        return recharge_finishTime;
    }

    public int getRecharge_mode() {
        return recharge_mode;
    }

    public String getRecharge_amount() {
        return recharge_amount;
    }
}
