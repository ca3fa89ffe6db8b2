/*
 * Click handler for the agreement dialog's back image. It closes the dialog through
 * DialogManager2.dismissAgreementDialog, the same call the dialog makes for the hardware back key.
 */
package com.yx116.layout.dialog.account;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.manager.DialogManager2;

class BackClickListener implements View.OnClickListener {
    final AgreementDialog owner;

    BackClickListener(AgreementDialog agreementDialog) {
        owner = agreementDialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View v) {
        DialogManager2.getInstance().dismissAgreementDialog();
    }
}
