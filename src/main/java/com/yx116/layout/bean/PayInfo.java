package com.yx116.layout.bean;

import java.io.Serializable;

/** A way to pay that the pay server offers: its id, name, bank code and icon. */
public class PayInfo implements Serializable {

    private int id;
    private String payname;
    private String paybank;
    private String payimg;

    public int getId() {
        return id;
    }

    public String getPayname() {
        return payname;
    }

    public String getPaybank() {
        return paybank;
    }

    public String getPayimg() {
        return payimg;
    }
}
