/*
 * Receives the result of a verification-code send request for a PhoneCodeRegisterDialog. For any
 * flag other than 1, it stops that dialog's countdown timer, which requestPhoneCode started before
 * sending.
 */
package com.yx116.layout.dialog.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.syvavel.channel.callback.function.ActionCallBack;

class PhoneCodeActionCallback implements ActionCallBack {
    final PhoneCodeRegisterDialog dialog;

    PhoneCodeActionCallback(PhoneCodeRegisterDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int flag, Object data) {
        if (flag != 1){
            dialog.codeTimer.stopRun();
        }

    }
}
