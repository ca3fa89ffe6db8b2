package com.yx116.layout.bean;

/** A way to reach customer service: type "1" QQ (content the number), "2" phone (content the number's text). */
public class CusContactWay {

    private String type;
    private String title;
    private String content;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
