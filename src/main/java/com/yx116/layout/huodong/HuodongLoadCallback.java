/*
 * Applies a HuodongListLoader result to HuodongListFragment. It appends the page, updates pageNo
 * and hasMore, ends the refresh or load-more animation and picks the data, empty or error view.
 * The layout's REFRESHING state decides whether the response belongs to a pull-to-refresh or a
 * load-more.
 */
package com.yx116.layout.huodong;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.adapter.HuodongListAdapter;
import com.yx116.layout.bean.HDInfo;
import com.yx116.layout.bean.HDList;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.PointCallbackManager;
import com.yx116.layout.widget.refresh.PullToRefreshLayout;

import java.util.ArrayList;

class HuodongLoadCallback implements ActionCallBack {
	final HuodongListFragment listFragment;

	HuodongLoadCallback(HuodongListFragment listFragment) {
		this.listFragment = listFragment;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * resultCode 1 means result is an HDList. Any other code means result is read as a String message.
	 */
	@Override
	public void onActionResult(int resultCode, Object result) {
        // A refresh replaces the list, so it is emptied first, even when the refresh then fails
        // and the error view is shown.
        if (listFragment.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) { 
        	listFragment.huodongList.clear(); 
        	((HuodongListAdapter)listFragment.listView.getAdapter()).notifyDataSetChanged(); 
        } 
		if (resultCode == 1) {
			listFragment.pageNo++; 
			HDList dataResult = (HDList) result;
			ArrayList<HDInfo> newList = dataResult.getData();

			if (newList != null && newList.size() > 0) {
				// Paging ends when held plus new items reach getTotal, for example 60 held, 15 new
				// and a total of 75.
				if (listFragment.huodongList.size() + newList.size() >= dataResult.getTotal()) {
					listFragment.hasMore = false;
					listFragment.listView.setCanLoadMore(false);
				}
				listFragment.huodongList.addAll(newList);
				((HuodongListAdapter)listFragment.listView.getAdapter()).notifyDataSetChanged(); 
			} else {
				// An empty page ends paging only if what is held already covers the total;
				// otherwise load-more stays enabled.
				if (listFragment.huodongList.size() >= dataResult.getTotal()) {
					listFragment.hasMore = false;
					listFragment.listView.setCanLoadMore(false);
				}
			}

            if (listFragment.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) { 
            	listFragment.refreshLayout.refreshFinish(0);
            	// Only a successful refresh calls updateSecond(false) on PointCallbackManager.
            	PointCallbackManager.getInstance().updateSecond(false);
            } else { 
            	listFragment.refreshLayout.loadmoreFinish(0);
            }
            if (listFragment.huodongList != null && listFragment.huodongList.size() != 0) {
            	listFragment.pullableLayout.showDataView();
            } else {
            	listFragment.pullableLayout.showNoDataView();
            }
		} else {
            if (listFragment.refreshLayout.getState() == PullToRefreshLayout.REFRESHING) { 
            	listFragment.refreshLayout.refreshFinish(1, (String)result);
            	listFragment.pullableLayout.showErrDataView();
            } else { 
            	// A failed load-more keeps the items already shown.
            	listFragment.refreshLayout.loadmoreFinish(1);
            }
		}
	}
}
