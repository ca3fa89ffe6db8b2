/*
 * Shows the user agreement. onCreate picks a layout by device maker, fills the text view from a
 * raw resource read through DateUtil.readString, and wires the back image. Both that image and the
 * hardware back key close the dialog through DialogManager2 rather than dismissing it directly.
 */
package com.yx116.layout.dialog.account;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseKeyDialog;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.util.DateUtil;
import com.yx116.layout.util.DeviceUtil;

public class AgreementDialog extends BaseKeyDialog {
    private View contentView;

    public AgreementDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Samsung devices get a separate layout. Both layouts must contain agreement_text and
        // iv_back, which are looked up below.
        if (DeviceUtil.isSamsung()) {
            contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_agreement_samsung");
        } else {
            contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_agreement");
        }
        setContentView(contentView);

        String text = DateUtil.readString(ReflectResource.getInstance(mContext).openRawResource("yl_agreement"));
        ((TextView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "agreement_text")).setText(text);

        ReflectResource.getInstance(mContext).getWidgetView(contentView, "iv_back").setOnClickListener(new BackClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed. Every other key returns false, so it is reported as not
        // handled.
        boolean bRet = false ;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogManager2.getInstance().dismissAgreementDialog();
            bRet = true ;
        }

        return bRet;
    }
}
