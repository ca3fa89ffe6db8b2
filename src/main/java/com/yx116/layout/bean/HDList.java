package com.yx116.layout.bean;

import java.util.ArrayList;

/** One page of events and how many there are in all. */
public class HDList {

    private ArrayList<HDInfo> data;
    private int total;

    public ArrayList<HDInfo> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
