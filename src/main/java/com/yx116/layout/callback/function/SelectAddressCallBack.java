package com.yx116.layout.callback.function;

/** The address the player picked: its names and its wheel positions, each as "province-city-district". */
public interface SelectAddressCallBack {
    void onSelectAddressResult(String addressText, String position);
}
