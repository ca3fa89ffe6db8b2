/*
 * Runnable that moves the CustomerServiceFragment's scrollView to the top at once, with no
 * animation.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;

class ScrollToTopRunnable implements Runnable {
    final CustomerServiceFragment fragment;

    ScrollToTopRunnable(CustomerServiceFragment customerServiceFragment) {
        this.fragment = customerServiceFragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void run() {
        this.fragment.scrollView.scrollTo(0, 0);
    }
}
