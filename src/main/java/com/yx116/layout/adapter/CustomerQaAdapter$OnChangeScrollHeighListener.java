package com.yx116.layout.adapter;

public interface CustomerQaAdapter$OnChangeScrollHeighListener {
     void onScrollHeighChangeListener(int top,int h);
}
