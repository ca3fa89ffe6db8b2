package com.yx116.layout.bean;

import com.syvavel.channel.bean.PayVoucher;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The pay server's pre-order for a game order: what the pay center shows (product, amounts,
 * rebate), the ways to pay, the player's vouchers and coin balances, and the order fields it
 * hands on to the payment.
 */
public class PreOrderInfo implements Serializable {

    private String order;
    private String orderSign;
    private double amount;
    private double payAmount;
    private String rebate;
    private String productName;
    private String serverNum;
    private String serverName;
    private String playerId;
    private String playerName;
    private String extra;
    private ArrayList<PayInfo> payList;
    private ArrayList<PayVoucher> voucherList;
    private CoinData coinData;

    public String getOrder() {
        return order;
    }

    public String getOrderSign() {
        return orderSign;
    }

    public double getAmount() {
        return amount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getRebate() {
        return rebate;
    }

    public String getProductName() {
        return productName;
    }

    public String getServerNum() {
        return serverNum;
    }

    public String getServerName() {
        return serverName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getExtra() {
        return extra;
    }

    public ArrayList<PayInfo> getPayList() {
        return payList;
    }

    public ArrayList<PayVoucher> getVoucherList() {
        return voucherList;
    }

    public CoinData getCoinData() {
        return coinData;
    }

    /** The player's coin and ZS coin balances; a state of "0" means frozen. */
    public static class CoinData implements Serializable {
        private double coinNum;
        private String coinState;
        private double ZSCoinNum;
        private String ZSCoinState;

        public double getCoinNum() {
            return coinNum;
        }

        public void setCoinNum(double coinNum) {
            this.coinNum = coinNum;
        }

        public String getCoinState() {
            return coinState;
        }

        public double getZSCoinNum() {
            return ZSCoinNum;
        }

        public String getZSCoinState() {
            return ZSCoinState;
        }
    }
}
