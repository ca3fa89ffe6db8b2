/*
 * Holds one gift as read-only data. No field has a setter, so fields are filled only by
 * reflection, as a JSON mapper does, and Serializable lets a whole gift be put into a Bundle or
 * Intent extra.
 */
package com.yx116.layout.bean;

import java.io.Serializable;

/** A gift pack: what it holds, its dates, how to use it, how many are left, and the player's key. */
public class GameGift implements Serializable {

    private int gift_id;
    private String gift_name;
    private String gift_content;
    private String gift_stime;
    private String gift_etime;
    private String gift_key;
    private String gift_method;
    private String pic;
    /**
     * be_left_num and total are plain counts as received; nothing here checks that the first is at
     * most the second.
     */
    private int be_left_num;
    private int total;

    public int getGift_id() {
        return gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_content() {
        return gift_content;
    }

    public String getGift_stime() {
        return gift_stime;
    }

    public String getGift_etime() {
        return gift_etime;
    }

    public String getGift_key() {
        return gift_key;
    }

    public String getGift_method() {
        return gift_method;
    }

    public String getPic() {
        return pic;
    }

    public int getBe_left_num() {
        return be_left_num;
    }

    public int getTotal() {
        return total;
    }
}
