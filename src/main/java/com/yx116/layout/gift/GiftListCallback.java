/*
 * Handles each GiftListRequest page result for GiftListFragment, writing directly into its
 * package-private list, adapter, page counter and flags. The refresh layout's state picks the
 * case: REFRESHING means a first page replacing everything, any other state means an appended
 * load-more page. On success it advances pageIndex, appends the data, turns load-more off once the
 * total is reached, finishes the matching animation and switches between the empty and data views;
 * on failure it finishes with code 1 and shows the error view only for a refresh.
 */
package com.yx116.layout.gift;

import com.yx116.layout.bean.GameGift;
import com.yx116.layout.bean.GameGiftList;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.PointCallbackManager;
import com.yx116.layout.widget.refresh.PullToRefreshLayout;

import java.util.ArrayList;

class GiftListCallback implements ActionCallBack {
    final GiftListFragment owner;

    GiftListCallback(GiftListFragment giftListFragment) {
        owner = giftListFragment;
    }

    @Override
    public void onActionResult(int resCode, Object resData) {
        //刷新状态时，清空队列：
        if (owner.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
            owner.gifts.clear();
            owner.giftAdapter.notifyDataSetChanged();
        }
        if (resCode == 1) {
            // Advanced on every success, even when the page came back empty.
            owner.pageIndex++;
            GameGiftList result = (GameGiftList) resData;
            ArrayList<GameGift> giftData = result.getData();
            if (giftData != null && giftData.size() > 0) {
                // Checked before addAll so the sum counts the new page: 30 held plus 30 received
                // against a total of 55 gives 60, at least 55, so hasMore becomes false.
                if (owner.gifts.size() + giftData.size() >= result.getTotal()) {
                    owner.hasMore = false;
                    owner.listView.setCanLoadMore(owner.hasMore);
                }
                owner.gifts.addAll(giftData);
                owner.giftAdapter.setGifts(owner.gifts);
            } else {
                if (owner.gifts.size() >= result.getTotal()) {
                    owner.hasMore = false;
                    owner.listView.setCanLoadMore(owner.hasMore);
                }
            }

            if (owner.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
                owner.refreshLayout.refreshFinish(0);
                // Only a successful refresh clears this flag.
                PointCallbackManager.getInstance().updateFirst(false);
            } else {
                owner.refreshLayout.loadmoreFinish(0);
            }
            if(owner.gifts == null || owner.gifts.size() == 0)
                owner.contentLayout.showNoDataView();
            else
                owner.contentLayout.showDataView();
        } else {
            if (owner.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
                // On failure resData is expected to be the message String.
                owner.refreshLayout.refreshFinish(1, (String ) resData);
                owner.contentLayout.showErrDataView();
            } else {
                owner.refreshLayout.loadmoreFinish(1);
            }
        }
    }
}
