/*
 * Click listener that sends the host activity back from a CustomerServiceFragment child page by
 * calling goChildFragmentBack.
 */
package com.yx116.layout.account;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.activity.UserCenter$TransPluginActivity;

class ChildFragmentBackListener implements View.OnClickListener {
    final CustomerServiceFragment fragment;

    ChildFragmentBackListener(CustomerServiceFragment customerServiceFragment) {
        this.fragment = customerServiceFragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * The host activity must be a UserCenter$TransPluginActivity, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((UserCenter$TransPluginActivity) this.fragment.getActivity()).goChildFragmentBack();
    }
}
