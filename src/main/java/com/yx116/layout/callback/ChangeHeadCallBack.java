package com.yx116.layout.callback;

import android.content.Intent;

/** Receives the user center's activity results while the avatar is being changed. */
public interface ChangeHeadCallBack {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
