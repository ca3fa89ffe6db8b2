/*
 * ActionCallBack that ignores every result; it keeps the AccountBindFragment reference but does
 * nothing with it.
 */
package com.yx116.layout.account;

import com.syvavel.channel.callback.function.ActionCallBack;

class EmptyCallback implements ActionCallBack {

    final AccountBindFragment bindFragment;

    EmptyCallback(AccountBindFragment bindFragment) {
        this.bindFragment = bindFragment;
    }

    @Override
    public void onActionResult(int what, Object obj) {


    }
}
