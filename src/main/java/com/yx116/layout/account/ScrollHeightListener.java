/*
 * Listens to height changes reported by CustomerQaAdapter and, when little screen space is left
 * below, schedules a smooth scroll of the CustomerServiceFragment's scrollView.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.adapter.CustomerQaAdapter;

class ScrollHeightListener implements CustomerQaAdapter.OnChangeScrollHeighListener {
    final CustomerServiceFragment fragment;

    ScrollHeightListener(CustomerServiceFragment customerServiceFragment) {
        this.fragment = customerServiceFragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onScrollHeighChangeListener(int changeHeight, int lineHeight) {
        // remainHeight is the screen height in pixels minus changeHeight; e.g. 1920 − 1800 = 120,
        // which with lineHeight 60 is below 180, so a scroll is posted 300 ms later.
        float remainHeight = this.fragment.getResources().getDisplayMetrics().heightPixels - changeHeight;
        // 剩余高度不足三行时延迟滚动
        if (remainHeight < lineHeight * 3) {
            this.fragment.scrollView.postDelayed(new SmoothScrollRunnable(this, lineHeight, remainHeight), 300);
        }
    }
}
