/*
 * Reacts to the city wheel moving. It reloads the county wheel with the counties of the chosen
 * city in the current province. It then rebuilds the owner's addressText and currentPosition from
 * the three wheel positions and logs the position.
 */
package com.yx116.layout.dialog;

import com.pudding.log.Logger;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.widget.selectzoneutils.AddressData;
import com.yx116.layout.widget.selectzoneutils.OnWheelChangedListener;
import com.yx116.layout.widget.selectzoneutils.WheelView;

class CityChangeListener implements OnWheelChangedListener {

    final AddressPickerDialog owner;

    CityChangeListener(AddressPickerDialog addressPickerDialog) {
        owner = addressPickerDialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onChanged(WheelView wv, int oldValue, int newValue) {
        // newValue is the new city index. updateCountyWheel resets the county wheel to 0, so the
        // county read below is the first county of that city. Example: province 2, city 4 gives
        // currentPosition '2-4-0'.
        owner.updateCountyWheel(owner.countyWheel,
                owner.countyNames, owner.provinceWheel.getCurrentItem(), newValue);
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
