package com.yx116.layout.callback.function;

/** Shows or hides a red dot. */
public interface PointCallBack {

    void show(Object data);

    void hide(Object data);
}
