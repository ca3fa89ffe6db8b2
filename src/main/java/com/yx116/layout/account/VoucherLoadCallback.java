/*
 * Applies a voucher list result to VoucherFragment, using the refresh layout's state to tell a
 * pull-down refresh from a load-more. During a refresh the old vouchers are cleared first, even
 * when the request failed. When what is 1, the payload is an ArrayList of PayVoucher that is
 * appended to the list. Otherwise the payload is an error message string, which refreshFinish
 * shows.
 */
package com.yx116.layout.account;

import com.yx116.layout.adapter.VoucherAdapter;
import com.syvavel.channel.bean.PayVoucher;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.widget.refresh.PullToRefreshLayout;

import java.util.ArrayList;

class VoucherLoadCallback implements ActionCallBack {
    final VoucherFragment fragment;

    VoucherLoadCallback(VoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionResult(int what, Object obj) {

        // Clearing before what is checked means a failed refresh also empties the list and then
        // shows the error view.
        if (fragment.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
            fragment.vouchers.clear();
            ((VoucherAdapter) fragment.listView.getAdapter()).notifyDataSetChanged();
        }

        if (what == 1) {
            ArrayList<PayVoucher> list = (ArrayList<PayVoucher>) obj;
            if (list != null && list.size() > 0) {
                fragment.vouchers.addAll(list);
                ((VoucherAdapter) fragment.listView.getAdapter()).notifyDataSetChanged();
            }

            if (fragment.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
                fragment.refreshLayout.refreshFinish(0);
            }
            // loadmoreFinish runs on every success, after a refresh too, so any pending load-more
            // indicator also ends.
            fragment.refreshLayout.loadmoreFinish(0);

            // A null or empty result shows the no-data view. For example, a refresh that returns
            // an empty list first clears the old vouchers, then shows no-data.
            if (list == null || list.size() == 0) {
                fragment.contentRefreshLayout.showNoDataView();
            } else {
                fragment.contentRefreshLayout.showDataView();
            }
        } else {
            if (fragment.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
                fragment.refreshLayout.refreshFinish(1, (String) obj);
                fragment.contentRefreshLayout.showErrDataView();
            } else {
                fragment.refreshLayout.loadmoreFinish(1);
            }
        }
    }
}
