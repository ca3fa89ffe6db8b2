/*
 * Receives the customer-service data result for a CustomerServiceFragment and writes it into that
 * fragment's lists, views and refresh layout. Status 1 means success: both lists are emptied and
 * their adapters notified, then refilled from the CustomerList. Any other status ends the refresh
 * with the result as its message and shows the error view.
 */
package com.yx116.layout.account;

import android.os.Handler;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.adapter.CustomerQaAdapter;
import com.yx116.layout.adapter.ContactWayAdapter;
import com.yx116.layout.bean.CusContactWay;
import com.yx116.layout.bean.CusQaInfo;
import com.yx116.layout.bean.CustomerList;
import com.syvavel.channel.callback.function.ActionCallBack;

import java.util.ArrayList;

class CustomerQaCallback implements ActionCallBack {
    final CustomerServiceFragment fragment;

    CustomerQaCallback(CustomerServiceFragment customerServiceFragment) {
        this.fragment = customerServiceFragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int responseStatus, Object responseResult) {
        // The lists are cleared before the null check, so a successful but null result leaves both
        // lists empty and shows the no-data view.
        if (responseStatus == 1) {
            this.fragment.qaList.clear();
            this.fragment.contactWays.clear();
            ((CustomerQaAdapter) this.fragment.qaListView.getAdapter()).notifyDataSetChanged();
            ((ContactWayAdapter) this.fragment.gridView.getAdapter()).notifyDataSetChanged();
            CustomerList result = (CustomerList) responseResult;
            if (result == null) {
                this.fragment.contentLayout.showNoDataView();
            } else {
                this.fragment.contentLayout.showDataView();
                ArrayList<CusQaInfo> faqs = result.getServiceFAQ();
                ArrayList<CusContactWay> contacts = result.getServiceList();
                this.fragment.workTime.setText(result.getServiceTime());
                // An adapter is notified a second time only when its list actually gained items;
                // null or empty lists keep the cleared state.
                if (faqs != null && faqs.size() > 0) {
                    this.fragment.qaList.addAll(faqs);
                    ((CustomerQaAdapter) this.fragment.qaListView.getAdapter()).notifyDataSetChanged();
                }
                if (contacts != null && contacts.size() > 0) {
                    this.fragment.contactWays.addAll(contacts);
                    ((ContactWayAdapter) this.fragment.gridView.getAdapter()).notifyDataSetChanged();
                }
                // new Handler() takes the looper of the calling thread, so this callback must run
                // on a thread that has one; the fragment's pullUpTask runs 200 ms later.
                new Handler().postDelayed(this.fragment.pullUpTask, 200);
            }
            // refreshFinish(0) is reached for both null and non-null successes.
            this.fragment.refreshLayout.refreshFinish(0);
            return;
        }
        // On failure responseResult is cast to String for the message, so a non-String result
        // throws ClassCastException here.
        this.fragment.refreshLayout.refreshFinish(1, (String) responseResult);
        this.fragment.contentLayout.showErrDataView();
    }
}
