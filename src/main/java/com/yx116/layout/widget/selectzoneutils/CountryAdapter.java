package com.yx116.layout.widget.selectzoneutils;

import android.content.Context;

/** The provinces of AddressData, for the first wheel. */
public class CountryAdapter extends ArrayWheelAdapter<String> {

    public CountryAdapter(Context context) {
        super(context, AddressData.PROVINCES);
    }
}
