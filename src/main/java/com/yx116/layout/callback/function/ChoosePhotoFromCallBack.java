package com.yx116.layout.callback.function;

/** Where the player takes a new avatar from: the camera (true) or the gallery (false). */
public interface ChoosePhotoFromCallBack {
    void onChooseResult(boolean camera);
}
