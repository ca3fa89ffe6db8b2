/*
 * Applies each page of pay records returned to PayRecordFragment, updating its list, page counter,
 * hasMore flag and refresh views. Whether a response answers a pull-to-refresh or a load-more is
 * read from refreshLayout's state, not from the response itself.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.adapter.PayRecordAdapter;
import com.yx116.layout.bean.PayRecord;
import com.yx116.layout.bean.PayRecordList;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.widget.refresh.PullToRefreshLayout;

import java.util.ArrayList;

class PayRecordCallback implements ActionCallBack {
    final PayRecordFragment fragment;

    PayRecordCallback(PayRecordFragment payRecordFragment) {
        this.fragment = payRecordFragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int responseStatus, Object responseResult) {
        // During a refresh the old records are dropped first, whatever the status, so a failed
        // refresh also leaves the list empty.
        if (this.fragment.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
            this.fragment.payRecords.clear();
            ((PayRecordAdapter) this.fragment.listView.getAdapter()).notifyDataSetChanged();
        }
        if (responseStatus == 1) {
            // A null success ends both refresh and load-more and shows the no-data view without
            // advancing pageNumber.
            if (responseResult == null) {
                if (this.fragment.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
                    this.fragment.refreshLayout.refreshFinish(0);
                }
                this.fragment.refreshLayout.loadmoreFinish(0);
                this.fragment.contentLayout.showNoDataView();
                return;
            }
            // Advancing the page here makes the next onLoadMore ask for the following page.
            this.fragment.pageNumber = this.fragment.pageNumber + 1;
            PayRecordList recordList = (PayRecordList) responseResult;
            ArrayList<PayRecord> records = recordList.getList();
            if (records == null || records.size() <= 0) {
                // An empty page stops loading only when the list already holds total records;
                // otherwise hasMore stays true.
                if (this.fragment.payRecords.size() >= recordList.getTotal()) {
                    this.fragment.hasMore = false;
                    this.fragment.listView.setCanLoadMore(false);
                }
            } else {
                // Example with total 45 and page size 30: after page 1, 0+30 < 45 keeps loading;
                // page 2 gives 30+15 = 45 >= 45, so hasMore becomes false and load-more is
                // disabled.
                if (this.fragment.payRecords.size() + records.size() >= recordList.getTotal()) {
                    this.fragment.hasMore = false;
                    this.fragment.listView.setCanLoadMore(false);
                }
                this.fragment.payRecords.addAll(records);
                ((PayRecordAdapter) this.fragment.listView.getAdapter()).notifyDataSetChanged();
            }
            if (this.fragment.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
                this.fragment.refreshLayout.refreshFinish(0);
            }
            // loadmoreFinish(0) runs after a refresh as well as after a load-more.
            this.fragment.refreshLayout.loadmoreFinish(0);
            this.fragment.contentLayout.showDataView();
        } else if (this.fragment.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
            this.fragment.refreshLayout.refreshFinish(1, (String) responseResult);
            this.fragment.contentLayout.showErrDataView();
        } else {
            // A failed load-more keeps the shown records and view; only the load-more is finished,
            // with status 1.
            this.fragment.refreshLayout.loadmoreFinish(1);
        }
    }
}
