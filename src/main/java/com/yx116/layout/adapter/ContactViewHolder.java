/*
 * Holds the type and value text views and the clickable layout of one contact row, cached in the
 * row's tag by ContactWayAdapter.
 */
package com.yx116.layout.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ContactViewHolder {
    TextView typeView;
    TextView valueView;
    LinearLayout linkLayout;
    final ContactWayAdapter contactWayAdapter;

    public ContactViewHolder(ContactWayAdapter contactWayAdapter) {
        this.contactWayAdapter = contactWayAdapter;
    }
}
