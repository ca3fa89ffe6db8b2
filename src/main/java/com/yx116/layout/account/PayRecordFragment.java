/*
 * Shows the current user's recharge records as a paged list with pull-to-refresh and load-more.
 * onCreateView sets up data, views, listeners and the callback in that order, then starts a
 * refresh. onRefresh and onLoadMore request page pageNumber of pageSize records for the user name
 * from UserSession through PayRecordTask. PayRecordCallback then applies each page using the
 * package-private fields payRecords, pageNumber, hasMore, listView, refreshLayout and
 * contentLayout. Each new request, and onDestroy, cancels the previous requester.
 */
package com.yx116.layout.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.adapter.PayRecordAdapter;
import com.yx116.layout.bean.PayRecord;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.request.PayRecordTask;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.widget.refresh.OnRefreshListener;
import com.yx116.layout.widget.refresh.PullToRefreshLayout;
import com.yx116.layout.widget.refresh.PullableListView;
import com.yx116.layout.widget.refresh.PullableRelativeLayout;

import java.util.ArrayList;

/**
 * @Description  充值记录
 */
public class PayRecordFragment extends Fragment implements OnRefreshListener{
	
	//刷新
	PullableRelativeLayout contentLayout;
	PullToRefreshLayout refreshLayout;	
	//充值记录
	PullableListView listView;
	/**
	 * Backing list handed to PayRecordAdapter; PayRecordCallback clears and adds to it in place,
	 * so it must stay the instance the adapter was given.
	 */
	ArrayList<PayRecord> payRecords;
	private PayRecordAdapter recordAdapter;
	//网络请求
	private PayRecordTask recordRequester;
	private ActionCallBack recordCallback;
	
	//数据页相关
	int pageNumber=1;
	/**
	 * pageNumber is the next page to request, starting at 1 and incremented by PayRecordCallback
	 * after each non-null success; each request asks for pageSize records.
	 */
	private int pageSize=30;
	/**
	 * Set to false by PayRecordCallback once the total is reached; onRefresh sets it back to true.
	 */
	boolean hasMore=true;
	private View mContentView;
	//标题栏
	private View titleBarLayout;
	private ImageView backButton;
	private TextView titleText;
	private ImageView rightIcon;
	public PayRecordFragment() {
		super();
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContentView=ReflectResource.getInstance(getActivity()).getLayoutView("yl_fragment_account_pay_record");
		// initData must come first because initView gives listView the adapter created there;
		// initListener needs refreshLayout and backButton from initView; recordCallback is set
		// before autoRefresh is called.
		initData();
		initView();
		initListener();
		initCallback();
		refreshLayout.autoRefresh();
		return mContentView;
	}
	private void initCallback() {
		recordCallback=new PayRecordCallback(this);
	}
	private void initData() {
		pageNumber=1;
		pageSize=30;
		hasMore=true;
		payRecords=new ArrayList<PayRecord>();
		recordAdapter=new PayRecordAdapter(payRecords, getActivity());
	}
	private void initListener() {
		refreshLayout.setOnRefreshListener(this);
	
		backButton.setOnClickListener(new PayRecordBackListener(this));
	}
	private void initView() {
		listView=(PullableListView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"listview");
		listView.setCanLoadMore(true);
		listView.setAdapter(recordAdapter);
		
		refreshLayout=(PullToRefreshLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"yl_list_refresh");
		contentLayout=(PullableRelativeLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"layout_content_refresh");		
		titleBarLayout=ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"title_bar_float");
		backButton=(ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(titleBarLayout,"iv_back");
		titleText=(TextView) ReflectResource.getInstance(getActivity()).getWidgetView(titleBarLayout,"tv_title");
		rightIcon=(ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(titleBarLayout,"iv_right_icon");
		
		titleBarLayout.setBackgroundDrawable(ReflectResource.getInstance(getActivity()).getDrawable("background_user_center_title"));
		backButton.setImageDrawable(ReflectResource.getInstance(getActivity()).getDrawable("ic_back"));
		titleText.setText("充值记录");
		rightIcon.setImageDrawable(ReflectResource.getInstance(getActivity()).getDrawable("ic_detail"));
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the last request, if any, when the fragment is destroyed.
		if(recordRequester!=null){
			recordRequester.cancel();
		}
	}
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		//加载更多
		if(!isAdded()){
			// getActivity is needed to build the task, so nothing is requested while the fragment
			// is not attached.
			return;
		}
		if(hasMore){
			// With hasMore false nothing is sent; otherwise the previous request is cancelled
			// before a new task replaces it.
			if(recordRequester!=null){
				recordRequester.cancel();
			}
			recordRequester=new PayRecordTask(getActivity());
			recordRequester.requestPayRecords(UserSession.getUserInfo().getUserName(), pageNumber, pageSize, recordCallback);
		}
	}
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// 刷新
		if(!isAdded()){
			return;
		}
		// A refresh restarts from page 1 and re-enables load-more; the old records are cleared by
		// PayRecordCallback when the response arrives, not here.
		pageNumber=1;
		hasMore=true;
		listView.setCanLoadMore(true);
		if(recordRequester!=null){
			recordRequester.cancel();
		}
		recordRequester=new PayRecordTask(getActivity());
		recordRequester.requestPayRecords(UserSession.getUserInfo().getUserName(), pageNumber, pageSize, recordCallback);
	}
}
