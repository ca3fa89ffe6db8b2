package com.yx116.layout.base;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.yx116.layout.main.YX116SYGame;

/**
 * The SDK's plain dialogs (exit, loading, notice, pay, pickers): no title, a transparent window;
 * each layout brings its own background.
 */
public class BaseDialog3 extends AlertDialog {

    public Context mContext;

    public BaseDialog3(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** For dialogs built without a Context: the game's login Activity, else the application. */
    public BaseDialog3() {
        this(YX116SYGame.getContext());
    }
}
