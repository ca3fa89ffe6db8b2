/*
 * Shows the message returned by the account-buy request that GiftInfoFragment's getNum button
 * starts, but only for result code 1; unlike the claim path, the gift details are not reloaded.
 */
package com.yx116.layout.gift;

import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.DialogManager2;

class GiftCodeSaveCallback implements ActionCallBack {

    final GiftInfoFragment owner;

    GiftCodeSaveCallback(GiftInfoFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onActionResult(int resultCode, Object obj) {

        if (resultCode == 1) {

            String result = (String) obj;
            DialogManager2.getInstance().showMessage(owner.getContext(), result);

        }

    }

}
