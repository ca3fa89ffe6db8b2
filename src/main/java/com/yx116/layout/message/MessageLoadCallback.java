/*
 * Applies a MessageListRequest result to MessageListFragment. The layout's REFRESHING state,
 * checked at the start and again after the items are applied, tells a refresh, which replaces the
 * list, from a load-more, which appends to it. On success it advances pageNo, updates hasMore and
 * load-more, and ends the matching animation. It then shows the data or empty view together with
 * the read-all button. On failure it ends the animation with an error.
 */
package com.yx116.layout.message;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.MessageDataBean;
import com.yx116.layout.bean.MessageInfoBean;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.PointCallbackManager;
import com.yx116.layout.widget.refresh.PullToRefreshLayout;

import java.util.ArrayList;

class MessageLoadCallback implements ActionCallBack{
    private final MessageListFragment listFragment;

    MessageLoadCallback(MessageListFragment fragment) {
        listFragment = fragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * resultCode 1 means result is a MessageDataBean. Any other code means result is read as a String
     * message.
     */
    @Override
    public void onActionResult(int resultCode, Object result) {
        // Cleared before the result code is checked, so a failed refresh also leaves the list
        // empty behind the error view.
        if (listFragment.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
            listFragment.messages.clear();
            listFragment.adapter.notifyDataSetChanged();
        }
        if (resultCode == 1) {
            listFragment.pageNo++;
            MessageDataBean dataBean = (MessageDataBean) result;
            ArrayList<MessageInfoBean> newList = dataBean.getData();
            if (newList != null && newList.size() > 0) {
                // Paging ends once held plus new items reach getTotal, for example 30 held, 15 new
                // and a total of 45.
                if (listFragment.messages.size() + newList.size() >= dataBean.getTotal()) {
                    listFragment.hasMore = false;
                    listFragment.listView.setCanLoadMore(false);
                }

                listFragment.messages.addAll(newList);
                // setMessages gets the same list the adapter was built with, after it was changed in
                // place.
                listFragment.adapter.setMessages(listFragment.messages);
            } else {
                // An empty page ends paging only when the held count already covers the total.
                if (listFragment.messages.size() >= dataBean.getTotal()) {
                    listFragment.hasMore = false;
                    listFragment.listView.setCanLoadMore(false);
                }
            }

            if (listFragment.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
                listFragment.refreshLayout.refreshFinish(0);
                // updateThird(false) on PointCallbackManager is called only after a successful
                // refresh.
                PointCallbackManager.getInstance().updateThird(false);
            } else {
                listFragment.refreshLayout.loadmoreFinish(0);
            }
            if (listFragment.messages != null && listFragment.messages.size() != 0) {
                listFragment.pullableLayout.showDataView();
                // Read-all is shown only when there is at least one message to mark.
                listFragment.readAllButton.setVisibility(View.VISIBLE);
            } else {
                listFragment.pullableLayout.showNoDataView();
                listFragment.readAllButton.setVisibility(View.GONE);
            }

        } else {
            if (listFragment.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
                listFragment.refreshLayout.refreshFinish(1, (String)result);
                listFragment.pullableLayout.showErrDataView();
            } else {
                // A failed load-more leaves the shown messages and pageNo unchanged.
                listFragment.refreshLayout.loadmoreFinish(1);
            }
        }
    }
}
