/*
 * Reacts to the county wheel moving by rebuilding the owner's addressText and currentPosition from
 * the current province, city and county items, then logs the position. No other wheel is changed.
 */
package com.yx116.layout.dialog;

import com.pudding.log.Logger;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.widget.selectzoneutils.AddressData;
import com.yx116.layout.widget.selectzoneutils.OnWheelChangedListener;
import com.yx116.layout.widget.selectzoneutils.WheelView;

class CountyChangeListener implements OnWheelChangedListener {

    final AddressPickerDialog owner;

    CountyChangeListener(AddressPickerDialog addressPickerDialog) {
        owner = addressPickerDialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onChanged(WheelView wv, int oldValue, int newValue) {
        // The names are looked up with the same three indices that form currentPosition. For
        // example, indices 1, 2 and 3 give PROVINCES[1], CITIES[1][2] and COUNTIES[1][2][3], with
        // position '1-2-3'.
        owner.addressText = AddressData.PROVINCES[owner.provinceWheel.getCurrentItem()]
                + "-" + AddressData.CITIES[owner.provinceWheel.getCurrentItem()][owner.cityWheel.getCurrentItem()]
                + "-" + AddressData.COUNTIES[owner.provinceWheel.getCurrentItem()][owner.cityWheel.getCurrentItem()][owner
                .countyWheel.getCurrentItem()];
        owner.currentPosition = owner.provinceWheel.getCurrentItem() + "-" + owner.cityWheel.getCurrentItem() + "-" + owner
                .countyWheel.getCurrentItem();
        Logger.d(owner.provinceWheel.getCurrentItem() + "-" + owner.cityWheel.getCurrentItem() + "-" + owner.countyWheel
                .getCurrentItem());
    }
}
