package com.yx116.layout.bean;

/** One event: its title, when it was published, its picture and its page. */
public class HDInfo {

    private String h5link;
    private String article_title;
    private String publish_time;
    private String article_img_src;

    public String getH5link() {
        return h5link;
    }

    public String getArticle_title() {
        return article_title;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getArticle_img_src() {
        return article_img_src;
    }
}
