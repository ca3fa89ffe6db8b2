package com.yx116.layout.bean;

/** The top banner's message: its text and the message id it opens (0: none). */
public class TopContentInfo {

    private long id;
    private String topContent;

    public long getId() {
        return id;
    }

    public String getTopContent() {
        return topContent;
    }
}
