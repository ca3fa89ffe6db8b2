package com.yx116.layout.bean;

import java.io.Serializable;

/** A message of the message tab; is_no_view tells whether it has been read. */
public class MessageInfoBean implements Serializable {

    private int id;
    private String content;
    private int is_no_view;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public int getIs_no_view() {
        return is_no_view;
    }

    public void setIs_no_view(int is_no_view) {
        this.is_no_view = is_no_view;
    }
}
