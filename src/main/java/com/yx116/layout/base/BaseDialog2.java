package com.yx116.layout.base;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.yx116.layout.util.DensityUtils;

/**
 * The account dialogs (login, register, find password): a DialogFragment shown on the game's
 * Activity. Once the subclass's view exists the base wires its listeners (initListener), and it
 * clears them when the view goes (removeListeners / clearListener, whichever the subclass has).
 */
public abstract class BaseDialog2 extends DialogFragment {

    public Context mContext;
    public Context context;

    public BaseDialog2(Context context) {
        this.mContext = context;
        this.context = context;
    }

    public abstract void initListener();

    public void removeListeners() {
    }

    public void clearListener() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initListener();
    }

    /** The forms are 320dp wide, or less on a narrow screen; as high as their content. */
    @Override
    public void onStart() {
        super.onStart();
        int width = getResources().getDisplayMetrics().widthPixels * 9 / 10;
        getDialog().getWindow().setLayout(Math.min(width, DensityUtils.dip2px(mContext, 320)),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        removeListeners();
        clearListener();
        super.onDestroyView();
    }
}
