/*
 * Handles the SMS code send result. Any code other than 1 stops the send-code button with stopRun.
 * On 1 nothing is done, and the button keeps the state that starRun gave it.
 */
package com.yx116.layout.dialog.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.syvavel.channel.callback.function.ActionCallBack;

class SendCodeCallback implements ActionCallBack {

    final FindPasswordDialog owner;

    SendCodeCallback(FindPasswordDialog findPasswordDialog) {
        owner = findPasswordDialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object result) {
        if (resultCode != 1) {
            owner.sendCodeButton.stopRun();
        }
    }
}
