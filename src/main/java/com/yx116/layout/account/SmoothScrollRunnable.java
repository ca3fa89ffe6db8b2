/*
 * Runnable posted by ScrollHeightListener that smoothly scrolls the fragment's scrollView down
 * from its current position.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.util.AmountUtils;

class SmoothScrollRunnable implements Runnable {
    final ScrollHeightListener listener;
    final int lineHeight;
    final float remainHeight;

    SmoothScrollRunnable(ScrollHeightListener scrollHeightListener, int lineHeight, float remainHeight) {
        this.listener = scrollHeightListener;
        this.lineHeight = lineHeight;
        this.remainHeight = remainHeight;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void run() {
        // The target is scrollY plus AmountUtils.multiply(lineHeight, 3) cast to int, minus
        // remainHeight truncated to int; scrollY is read when the runnable runs, not when it was
        // posted.
        this.listener.fragment.scrollView.smoothScrollTo(0, (this.listener.fragment.scrollView.getScrollY() + ((int) AmountUtils.multiply(this.lineHeight, 3))) - ((int) this.remainHeight));
    }
}
