package com.yx116.layout.dialog;

import android.view.View;

/** The date picker's cancel: closes it, choosing nothing. */
class CancelClickListener implements View.OnClickListener {

    final TimePickerDialog owner;

    CancelClickListener(TimePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
