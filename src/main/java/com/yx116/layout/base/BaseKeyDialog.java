package com.yx116.layout.base;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Dialogs that handle keys themselves (logging in, agreement): no title, a transparent window.
 */
public class BaseKeyDialog extends AlertDialog {

    public Context mContext;

    public BaseKeyDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
