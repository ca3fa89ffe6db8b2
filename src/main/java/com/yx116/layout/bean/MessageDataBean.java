package com.yx116.layout.bean;

import java.util.ArrayList;

/** One page of messages and how many there are in all. */
public class MessageDataBean {

    private ArrayList<MessageInfoBean> data;
    private int total;

    public ArrayList<MessageInfoBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
