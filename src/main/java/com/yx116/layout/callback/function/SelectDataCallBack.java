package com.yx116.layout.callback.function;

/** The date the player picked, as "y-m-d". */
public interface SelectDataCallBack {
    void onSelectDataResult(String date);
}
