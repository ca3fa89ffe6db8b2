package com.yx116.layout.widget.refresh;

/** A view inside a PullToRefreshLayout that says when it may be pulled down (at its top) or up (at its end). */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
