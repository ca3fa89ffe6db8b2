/*
 * Turns one page of the user's gift list into MyGiftListFragment state. It adds the rows to the
 * shared gifts list, advances page, decides whether more pages exist and closes the spinner that
 * was running. The refresh layout's REFRESHING state tells a refresh from a load-more, so that
 * state must still hold when the result arrives.
 */
package com.yx116.layout.gift;

import com.yx116.layout.bean.GameGift;
import com.yx116.layout.bean.GameGiftList;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.widget.refresh.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * Applies one page result to MyGiftListFragment. It appends on load-more and starts over on
 * refresh.
 */
class MyGiftListCallback implements ActionCallBack {

    final MyGiftListFragment owner;

    MyGiftListCallback(MyGiftListFragment owner) {

        this.owner=owner;
    }

    @Override
    public void onActionResult(int resultCode, Object obj) {

        // state 2: a pull-to-refresh is in progress, so the list starts over
        if (owner.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
            // The clear happens before the result code is checked, so a failed refresh also leaves
            // the list empty and then shows the error view.
            owner.gifts.clear();
            owner.adapter.notifyDataSetChanged();
        }

        if(resultCode==1){

            owner.page++;

            GameGiftList result=new GameGiftList();
            ArrayList data= (ArrayList) obj;
            result.setData(data);
            // No total comes with the list: a full page may be followed by more, a shorter one is the last.
            result.setTotal(owner.gifts.size() + data.size() + (data.size() < owner.pageSize ? 0 : 1));

            ArrayList<GameGift> newGifts=result.getData();

            if(newGifts!=null && newGifts.size()>0){

                // Example with pageSize 30: with 30 rows held and 30 arriving, total is 61, and 60
                // < 61 keeps load-more on. If 12 arrive instead, total is 42, and 42 >= 42 turns
                // it off.
                if((owner.gifts.size()+newGifts.size())>=result.getTotal()){
                    owner.hasMore = false;
                    owner.listView.setCanLoadMore(false);
                }

                owner.gifts.addAll(newGifts);
                owner.adapter.setGifts(owner.gifts);

            }else {

                // For an empty page the estimated total equals the current size whenever pageSize
                // is above zero, so loading more stops here.
                if (owner.gifts.size() >= result.getTotal()) {
                    owner.hasMore = false;
                    owner.listView.setCanLoadMore(false);
                }

            }

            // Closes whichever spinner started this request.
            if (owner.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
                owner.refreshLayout.refreshFinish(0);
            } else {
                owner.refreshLayout.loadmoreFinish(0);
            }

            if(owner.gifts!=null && owner.gifts.size()!=0) {
                owner.contentLayout.showDataView();
            }else {
                owner.contentLayout.showNoDataView();
            }

        }else{

            if (owner.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
                // A failed refresh passes the message from obj along and swaps in the error view;
                // a failed load-more keeps the rows already shown.
                owner.refreshLayout.refreshFinish(1,(String)obj);
                owner.contentLayout.showErrDataView();
            } else {
                owner.refreshLayout.loadmoreFinish(1);
            }

        }

    }

}
