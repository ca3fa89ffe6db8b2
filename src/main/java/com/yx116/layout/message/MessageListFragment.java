/*
 * Shows the user's messages as a paged list with pull-to-refresh, load-more and a read-all button;
 * tapping a message opens a MessageDetailFragment for it. Loads go through MessageListRequest with
 * MessageLoadCallback, which updates pageNo, hasMore, messages, the adapter and the views held in
 * the package-visible fields. The read-all button runs an ActionTask whose MessageReadAllCallback
 * marks the loaded messages as read. Each new request cancels the previous one of its kind, and
 * onDestroy cancels both.
 */
package com.yx116.layout.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseFragment;
import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.yx116.layout.adapter.MessageListAdapter;
import com.yx116.layout.bean.MessageInfoBean;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.request.ActionTask;
import com.yx116.layout.request.MessageListRequest;
import com.yx116.layout.widget.refresh.OnRefreshListener;
import com.yx116.layout.widget.refresh.PullToRefreshLayout;
import com.yx116.layout.widget.refresh.PullableListView;
import com.yx116.layout.widget.refresh.PullableRelativeLayout;

import java.util.ArrayList;

public class MessageListFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnRefreshListener {
	PullableListView listView;
	PullToRefreshLayout refreshLayout;
	PullableRelativeLayout pullableLayout;
	
	private ImageView backButton;
	private TextView titleText;
	TextView readAllButton;
	private RelativeLayout titleLayout;
	
	/**
	 * Next page to request. It is reset to 1 by onRefresh and initData and incremented by the
	 * callback after each successful response.
	 */
	int pageNo;
	private int pageSize;
	/**
	 * Turned false by the callback once the loaded count reaches the server total; onLoadMore then
	 * does nothing.
	 */
	boolean hasMore;
	
	MessageListAdapter adapter;
	
	private MessageListRequest loader;
	private ActionCallBack loadCallback;

	/**
	 * Created anew on every onCreateView, so items loaded before a view re-creation are dropped.
	 */
	ArrayList<MessageInfoBean> messages;

	private View mContentView;
	private ActionTask readAllLoader;
	private ActionCallBack readAllCallback;

	public MessageListFragment() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		pageNo = 1;
		pageSize = 30;
		hasMore = true;
	}

	/**
	 * Only resets paging, so a re-created view starts again from page 1.
	 */
	private void initData() {
		pageNo = 1;
		pageSize = 30;
		hasMore = true;
	}

	private void initListener() {
		readAllButton.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(this);
		
		loadCallback = new MessageLoadCallback(this);
		readAllCallback = new MessageReadAllCallback(this);

	}

	private void initView() {
		pullableLayout = (PullableRelativeLayout) ReflectResource
				.getInstance(getActivity()).getWidgetView(mContentView,
						"layout_content_refresh");
		listView = (PullableListView) ReflectResource.getInstance(
				getActivity()).getWidgetView(mContentView,
				"lv_account_main_message_list");
		listView.setCanLoadMore(true);
		refreshLayout = (PullToRefreshLayout) ReflectResource.getInstance(
				getActivity()).getWidgetView(mContentView,
				"view_account_main_message_pull");

		// adapter must already exist here; onCreateView creates it before calling initView.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		backButton = (ImageView) ReflectResource.getInstance(getActivity())
				.getWidgetView(mContentView, "iv_account_main_message_back");
		titleText = (TextView) ReflectResource.getInstance(getActivity())
				.getWidgetView(mContentView, "tv_account_main_message_title");
		readAllButton = (TextView) ReflectResource.getInstance(getActivity())
				.getWidgetView(mContentView, "tv_account_main_message_readall");
		titleLayout = (RelativeLayout) ReflectResource
				.getInstance(getActivity()).getWidgetView(mContentView,
						"rlay_account_main_message_titlebody");
		
		listView.setSelector(ReflectResource.getInstance(getContext()).getDrawable("sel_hd_item"));
		backButton.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_user_center_back"));
		titleLayout.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_user_center_title"));							
		backButton.setImageDrawable(ReflectResource.getInstance(getContext()).getDrawable("ic_back"));
	}

	@Override
	public void onClick(View v) {
		// A previous read-all task is cancelled before the next one starts.
		if (v.getId() == readAllButton.getId()) {
			if (readAllLoader != null) {
				readAllLoader.cancelTask();
			}
			readAllLoader = new ActionTask(getContext());
			readAllLoader.runAction(readAllCallback);
		}
	}


	/**
	 * messages is shared with the adapter, and both callbacks change it in place and then call
	 * setMessages.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContentView = ReflectResource.getInstance(getActivity()).getLayoutView("yl_fragment_message");
		messages = new ArrayList<MessageInfoBean>();
		adapter = new MessageListAdapter(getContext(), messages);
		initView();
		initListener();
		initData();

		return mContentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (loader != null) {
			loader.cancelTask();
		}
		if (readAllLoader != null) {
			readAllLoader.cancelTask();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes messages directly; a null list or null entry opens nothing.
		if (messages != null) {
			if (messages.get(position) != null) {
				MessageInfoBean message = messages.get(position);
				MessageDetailFragment fragment = new MessageDetailFragment(message);
				UserCenter$TransPluginActivity activity = (UserCenter$TransPluginActivity)getActivity();
				activity.goChildFragmentForword(fragment);
			}
		}
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// isAdded keeps a request from starting when the fragment has no context; hasMore stops
		// paging once the total is reached.
		if (isAdded() && hasMore) {
			if (loader != null) {
				loader.cancelTask();
			}
			loader = new MessageListRequest(getContext());
			// Example with pageSize 30 and a total of 45: page 1 returns 30 and pageNo becomes 2.
			// Page 2 returns 15, and since 30 + 15 >= 45, hasMore turns false.
			loader.loadMessageList(pageNo, pageSize, loadCallback);
		}
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		if (isAdded()) {
			// Only paging state is reset here. MessageLoadCallback clears messages when the
			// response arrives while the layout is refreshing, so the old list stays visible until
			// then.
			pageNo = 1;
			hasMore = true;
			listView.setCanLoadMore(true);
			pullableLayout.showDataView();

			if (loader != null) {
				loader.cancelTask();
			}
			loader = new MessageListRequest(getContext());
			loader.loadMessageList(pageNo, pageSize, loadCallback);

		}
	}
	
	@Override
	public void lazyLoad() {
		// Starts the first load only once: loader is set by any request, and refreshLayout stays
		// null until onCreateView has run.
		if (null == loader && null != refreshLayout) {
            refreshLayout.autoRefresh();
        }
	}
}
