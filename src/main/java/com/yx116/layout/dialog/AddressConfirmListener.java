/*
 * Handles the address picker's confirm button. It commits the current wheel position as the
 * selection and reports the address text and position to the dialog's callback, if one is set. It
 * then asks DialogManager2 to close the picker.
 */
package com.yx116.layout.dialog;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.manager.DialogManager2;

class AddressConfirmListener implements View.OnClickListener {

    final AddressPickerDialog owner;

    AddressConfirmListener(AddressPickerDialog addressPickerDialog) {
        owner = addressPickerDialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View view) {
        owner.selectedPosition = owner.currentPosition;
        if (owner.selectCallback != null) {
            owner.selectCallback.onSelectAddressResult(owner.addressText, owner.selectedPosition);
        }
        DialogManager2.getInstance().dismissAddressDialog();
    }
}
