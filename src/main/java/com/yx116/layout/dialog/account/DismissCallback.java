/*
 * Handles the result of the set-password request. The loading indicator is always hidden. Only on
 * result code 1 is the set-password dialog also closed through DialogManager2, so other codes
 * leave it open.
 */
package com.yx116.layout.dialog.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.DialogManager2;

class DismissCallback implements ActionCallBack {

    final SetPasswordDialog owner;

    DismissCallback(SetPasswordDialog setPasswordDialog) {
        owner = setPasswordDialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object result) {
        DialogManager2.getInstance().hideLoading();

        if (resultCode == 1) {
            DialogManager2.getInstance().dismissSetPassword();
        }
    }
}
