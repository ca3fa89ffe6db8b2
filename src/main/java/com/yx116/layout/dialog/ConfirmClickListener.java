package com.yx116.layout.dialog;

import android.view.View;

/** The date picker's confirm: hands the chosen date ("y-m-d") to the caller and closes. */
class ConfirmClickListener implements View.OnClickListener {

    final TimePickerDialog owner;

    ConfirmClickListener(TimePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.selectCallBack != null) {
            owner.selectCallBack.onSelectDataResult(owner.datePicker.getTime());
        }
        owner.dismiss();
    }
}
