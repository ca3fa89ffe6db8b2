package com.yx116.layout.widget.selectzoneutils;

import android.content.Context;

/** The items a WheelView shows, and the size of their text. */
public class ArrayWheelAdapter<T> {

    private final T[] items;
    int textSize = 16;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItemText(int index) {
        return String.valueOf(items[index]);
    }
}
