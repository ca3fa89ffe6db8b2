package com.yx116.layout.bean;

import java.util.ArrayList;

/** One page of gifts and how many there are in all. */
public class GameGiftList {

    private ArrayList<GameGift> data;
    private int total;

    public ArrayList<GameGift> getData() {
        return data;
    }

    public void setData(ArrayList<GameGift> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
