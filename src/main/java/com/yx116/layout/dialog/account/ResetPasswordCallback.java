/*
 * Handles the password-reset result. On code 1 it shows a success toast, closes the find-password
 * dialog and starts UserSession.autoLogin with the trimmed phone number and new password still
 * held in the dialog's fields.
 */
package com.yx116.layout.dialog.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.util.ToastUtils;

class ResetPasswordCallback implements ActionCallBack {

    final FindPasswordDialog owner;

    ResetPasswordCallback(FindPasswordDialog findPasswordDialog) {
        owner = findPasswordDialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object result) {
        // Hidden for every result, matching showLoading in next().
        DialogManager2.getInstance().hideLoading();

        // Any code other than 1 leaves the dialog open with its inputs as they were.
        if (resultCode == 1) {
            ToastUtils.show("密码修改成功", owner.mContext);
            DialogManager2.getInstance().dismissFindPasswordDialog();
            UserSession.autoLogin(owner.mContext, owner.phoneInput.getText().toString().trim(), owner
                    .passwordInput.getText().toString().trim());
        }
    }
}
