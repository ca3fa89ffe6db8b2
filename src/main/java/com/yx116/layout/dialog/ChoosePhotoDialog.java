/*
 * A three-button avatar source dialog whose layout and buttons are looked up by name through
 * ReflectResource; every button closes it, and only camera or gallery reach the callback.
 */
package com.yx116.layout.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pudding.resloader.ReflectResource;
import com.yx116.layout.base.BaseDialog3;
import com.yx116.layout.callback.function.ChoosePhotoFromCallBack;

/** Asks where the new avatar comes from: the camera (true), the gallery (false), or nowhere (cancel). */
public class ChoosePhotoDialog extends BaseDialog3 implements View.OnClickListener {

    /**
     * Must be non-null whenever camera or gallery can be tapped, since onClick calls it without a
     * check.
     */
    private final ChoosePhotoFromCallBack callBack;
    private View cameraButton;
    private View galleryButton;

    public ChoosePhotoDialog(Context context, ChoosePhotoFromCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_choose_photo");
        setContentView(contentView);
        cameraButton = ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_camera");
        galleryButton = ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_gallery");
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_cancel").setOnClickListener(this);
        // Touching outside closes the dialog without calling the callback, which is the same
        // outcome as the cancel button.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before the callback runs. The cancel button is not kept in a field,
        // so it fails both comparisons below and reports nothing.
        dismiss();
        if (view == cameraButton || view == galleryButton) {
            callBack.onChooseResult(view == cameraButton);
        }
    }
}
