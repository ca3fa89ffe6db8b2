/*
 * Reacts to the province wheel moving. It refills the city wheel with the new province's cities,
 * recomputes the owner's addressText and currentPosition from the wheels, and logs the position.
 */
package com.yx116.layout.dialog;

import com.pudding.log.Logger;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.widget.selectzoneutils.AddressData;
import com.yx116.layout.widget.selectzoneutils.OnWheelChangedListener;
import com.yx116.layout.widget.selectzoneutils.WheelView;

class ProvinceChangeListener implements OnWheelChangedListener {

    final AddressPickerDialog owner;

    ProvinceChangeListener(AddressPickerDialog addressPickerDialog) {
        owner = addressPickerDialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * newValue is the newly selected province. The city wheel is refilled and reset to 0 before the text
     * is built, so the city index read below belongs to the new province.
     */
    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // The county wheel is not touched here, so the county index read below is that wheel's
        // current item.
        owner.updateCityWheel(owner.cityWheel, owner.cityNames, newValue);
        owner.addressText = AddressData.PROVINCES[owner.provinceWheel.getCurrentItem()]
                + "-" + AddressData.CITIES[owner.provinceWheel.getCurrentItem()][owner.cityWheel.getCurrentItem()]
                + "-" + AddressData.COUNTIES[owner.provinceWheel.getCurrentItem()][owner.cityWheel.getCurrentItem()][owner
                .countyWheel.getCurrentItem()];
        // currentPosition uses the same indices as the text. For example, moving to province 5
        // with the county wheel on item 2 gives '5-0-2'.
        owner.currentPosition = owner.provinceWheel.getCurrentItem() + "-" + owner.cityWheel.getCurrentItem() + "-" + owner
                .countyWheel.getCurrentItem();
        Logger.d(owner.provinceWheel.getCurrentItem() + "-" + owner.cityWheel.getCurrentItem() + "-" + owner.countyWheel
                .getCurrentItem());
    }
}
