/*
 * Keeps the quick-login choice stored: each toggle writes KEY_AUTO_LOGIN to PreferenceStore and
 * then sets the fragment's switch to the same state. That stored value is what
 * AccountMainFragment.initData reads back, defaulting to on, the next time it builds its view.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.data.PreferenceStore;
import com.yx116.layout.widget.SwitchView.OnStateChangedListener;

class AccountSwitchListener implements OnStateChangedListener {
        final AccountMainFragment fragment;

        AccountSwitchListener(AccountMainFragment accountMainFragment) {
            fragment = accountMainFragment;
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

        @Override
        public void toggleToOff() {
            PreferenceStore.getInstance(fragment.getContext()).putBoolean(PreferenceStore.KEY_AUTO_LOGIN, false);
            fragment.loginSwitch.setState(false);
        }

        @Override
        public void toggleToOn() {
            PreferenceStore.getInstance(fragment.getContext()).putBoolean(PreferenceStore.KEY_AUTO_LOGIN, true);
            fragment.loginSwitch.setState(true);
        }

    }
