package com.yx116.layout.bean;

/** An advert: its picture and the page it opens. */
public class Carousel {

    private String carousel_image;
    private String carousel_link;

    public String getCarousel_image() {
        return carousel_image;
    }

    public String getCarousel_link() {
        return carousel_link;
    }
}
