package com.yx116.layout.bean;

import java.util.ArrayList;

/** One page of pay records and how many there are in all. */
public class PayRecordList {

    private ArrayList<PayRecord> list;
    private int total;

    public ArrayList<PayRecord> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
