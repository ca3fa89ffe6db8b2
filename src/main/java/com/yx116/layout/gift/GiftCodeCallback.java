/*
 * Handles the result of claiming a gift from GiftInfoFragment. On result code 1 it shows the
 * returned message and reloads the gift details, so GiftInfoCallback redraws the page with the
 * claimed key; any other code is ignored.
 */
package com.yx116.layout.gift;

import com.yx116.layout.request.GiftDetailRequest;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.DialogManager2;

class GiftCodeCallback implements ActionCallBack {

    final GiftInfoFragment owner;

    GiftCodeCallback(GiftInfoFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onActionResult(int resultCode, Object obj) {

        if (resultCode == 1) {

            String result = (String) obj;
            DialogManager2.getInstance().showMessage(owner.getContext(), result);

            // Any detail load still held in the fragment's shared detailTask is cancelled, so the
            // reload does not run beside the first one.
            if (owner.detailTask != null) {
                owner.detailTask.cancelTask();
            }

            owner.detailTask=new GiftDetailRequest(owner.getContext());
            owner.detailTask.loadGiftDetail(owner.gift.getGift_id(),owner.detailCallback);
        }

    }

}
