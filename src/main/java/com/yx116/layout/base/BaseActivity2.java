package com.yx116.layout.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/** The SDK's screens that host fragments (user center, web pay pages): as BaseActivity. */
public class BaseActivity2 extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.setUp(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseActivity.tearDown(this);
    }
}
