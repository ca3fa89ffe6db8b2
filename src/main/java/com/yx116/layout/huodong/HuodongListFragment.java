/*
 * Shows a paged list of events with pull-to-refresh and load-more; tapping an item opens its H5
 * link in a HuodongDetailFragment. pageNo, hasMore and huodongList are package-visible because
 * HuodongLoadCallback, built in initCallback, updates them after each HuodongListLoader request.
 * onRefresh restarts from page 1 and onLoadMore asks for pageNo; each cancels the previous loader
 * first. lazyLoad triggers the first refresh once the view exists.
 */
package com.yx116.layout.huodong;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseFragment;
import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.yx116.layout.adapter.HuodongListAdapter;
import com.yx116.layout.bean.HDInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.request.HuodongListLoader;
import com.yx116.layout.widget.refresh.OnRefreshListener;
import com.yx116.layout.widget.refresh.PullToRefreshLayout;
import com.yx116.layout.widget.refresh.PullableListView;
import com.yx116.layout.widget.refresh.PullableRelativeLayout;

import java.util.ArrayList;

/**
 * 活动列表界面
 *
 */
public class HuodongListFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnRefreshListener {
	
	PullToRefreshLayout refreshLayout;
	PullableRelativeLayout pullableLayout;
	PullableListView listView;
	
	/**
	 * Next page to request, starting at 1. The callback increments it after every successful
	 * response.
	 */
	int pageNo;
	private int pageSize;
	/**
	 * Cleared by the callback once the loaded count reaches the server total. While false,
	 * onLoadMore does nothing.
	 */
	boolean hasMore;
	
	private HuodongListAdapter adapter;
	
	private HuodongListLoader loader;
	private ActionCallBack loadCallback;
	
	private View mContentView;
	
	ArrayList<HDInfo> huodongList;

	public HuodongListFragment() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		pageNo = 1;
		pageSize = 30;
		hasMore = true;
	}

	// 初始化回调
	private void initCallback() {
		loadCallback = new HuodongLoadCallback(this);
		
	}

	/**
	 * Runs on every view creation, so paging restarts at page 1 and the list and adapter are
	 * rebuilt. It must precede initView, which hands this adapter to the list view.
	 */
	private void initData() {
		pageNo = 1;
		pageSize = 30;
		hasMore = true;
		
		huodongList = new ArrayList<HDInfo>();
		adapter = new HuodongListAdapter(getActivity(), huodongList);
	}

	// 初始化监听
	private void initListener() {
		refreshLayout.setOnRefreshListener(this);
	}

	// 初始化视图
	private void initView() {
		listView = (PullableListView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "lv_hd");
		listView.setCanLoadMore(true);
		listView.setSelector(ReflectResource.getInstance(getActivity()).getDrawable("sel_hd_item"));
		
		pullableLayout = (PullableRelativeLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "layout_content_refresh");
		refreshLayout = (PullToRefreshLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "yl_game_refresh");
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContentView = ReflectResource.getInstance(getActivity()).getLayoutView("yl_fragment_huodong_home");
		initData();
		initView();
		initListener();
		initCallback();

		return mContentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loader != null) {
			loader.cancelTask();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes huodongList directly, the same list the adapter was built with.
		String url = huodongList.get(position).getH5link();
		HuodongDetailFragment fragment = new HuodongDetailFragment(url);
		UserCenter$TransPluginActivity activity = (UserCenter$TransPluginActivity) getActivity();
		activity.goChildFragmentForword(fragment);
		
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// isAdded keeps a request from starting after the fragment has left its activity, since
		// the loader needs getActivity.
		if (isAdded() && hasMore) {
			if (loader != null) {
				loader.cancelTask();
			}
			// Example with pageSize 30 and a total of 75: pages 1, 2 and 3 are requested. After
			// the third returns 15 items the count reaches 75 and hasMore turns false.
			loader = new HuodongListLoader(getActivity());
			loader.loadHuodongList(pageNo, pageSize, loadCallback);
		}
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		if (isAdded()) {
			// Only paging state is reset here. The old items are cleared by the callback when it
			// sees the layout in its refreshing state.
			pageNo = 1;
			hasMore = true;
			listView.setCanLoadMore(true);
			pullableLayout.showDataView();
			
			if (loader != null) {
				loader.cancelTask();
			}
			loader = new HuodongListLoader(getActivity());
			loader.loadHuodongList(pageNo, pageSize, loadCallback);
			
		}
	}

	@Override
    public void lazyLoad() {
        // Starts the first load only once: a loader exists after any request, and refreshLayout is
        // null until onCreateView has run.
        if (null == loader && null != refreshLayout) {
            refreshLayout.autoRefresh();
        }
    }
	
}
