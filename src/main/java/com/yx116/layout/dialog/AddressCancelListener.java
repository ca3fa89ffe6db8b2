/*
 * Handles the address picker's cancel button: the picker is closed through DialogManager2, and
 * unlike the confirm button no address is passed to the caller.
 */
package com.yx116.layout.dialog;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.manager.DialogManager2;

class AddressCancelListener implements View.OnClickListener {

    final AddressPickerDialog owner;

    AddressCancelListener(AddressPickerDialog addressPickerDialog) {
        owner = addressPickerDialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View view) {
        // Closes through DialogManager2 without touching selectedPosition or calling the select
        // callback.
        DialogManager2.getInstance().dismissAddressDialog();
    }
}
