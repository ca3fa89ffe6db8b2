/*
 * Receives a register request's result for a RegisterDialog. It always hides the loading dialog,
 * and on flag 1 it also dismisses the register dialog through DialogManager2.
 */
package com.yx116.layout.dialog.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.DialogManager2;

class RegisterActionCallback implements ActionCallBack {
    final RegisterDialog dialog;

    RegisterActionCallback(RegisterDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int flag, Object data) {
        DialogManager2.getInstance().hideLoading();

        if (flag == 1){
            DialogManager2.getInstance().dismissRegister();

        }

    }
}
