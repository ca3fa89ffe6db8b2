package com.yx116.layout.widget.refresh;

/** What a PullToRefreshLayout asks of its screen: reload from the start, or load the next page. */
public interface OnRefreshListener {
    void onRefresh(PullToRefreshLayout pullToRefreshLayout);

    void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
