/*
 * Contact screen setup: onCreateView inflates the layout by name, then initData builds the two
 * lists and their adapters, initView binds the widgets and attaches those adapters, initListener
 * and initCallback register handlers, and autoRefresh starts the first load. Loading goes through
 * onRefresh, which starts a CustomerServiceTask for the session user and reports to a
 * CustomerQaCallback built on this fragment. qaRequest holds the only pending task; it is
 * cancelled before a new one starts and when the fragment is destroyed. Several view and list
 * fields are package-private, so other classes in this package can reach them.
 */
package com.yx116.layout.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.yx116.layout.adapter.ContactWayAdapter;
import com.yx116.layout.adapter.CustomerQaAdapter;
import com.yx116.layout.bean.CusContactWay;
import com.yx116.layout.bean.CusQaInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.request.CustomerServiceTask;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.widget.NoScrollGridview;
import com.yx116.layout.widget.NoScrollListView;
import com.yx116.layout.widget.refresh.OnRefreshListener;
import com.yx116.layout.widget.refresh.PullToRefreshLayout;
import com.yx116.layout.widget.refresh.PullableLinearLayout;
import com.yx116.layout.widget.refresh.PullableScrollView;

import java.util.ArrayList;

/**
 * Contact screen with contact ways in a grid and a Q&A list, loaded through CustomerServiceTask when the
 * list is refreshed.
 */
public class CustomerServiceFragment extends Fragment implements OnRefreshListener {

    PullableLinearLayout contentLayout;
    PullToRefreshLayout refreshLayout;

    NoScrollGridview gridView;
    NoScrollListView qaListView;


    PullableScrollView scrollView;
    private ContactWayAdapter contactAdapter;

    /**
     * Handed to ContactWayAdapter in initData; the grid shows this list's contents.
     */
    ArrayList<CusContactWay> contactWays;
    /**
     * Handed to CustomerQaAdapter in initData for the Q&A list.
     */
    ArrayList<CusQaInfo> qaList;
    private CustomerQaAdapter qaAdapter;

    TextView workTime;//工作时间


    private View mContentView;
    private View titleBar;
    private ImageView backButton;
    private TextView titleText;
    private ImageView rightIcon;
    private RelativeLayout linkLayout;

    private CustomerServiceTask qaRequest;
    private ActionCallBack qaCallback;

    /**
     * Assigned in initView from a ScrollToTopRunnable built on this fragment.
     */
    Runnable pullUpTask;

    public CustomerServiceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = ReflectResource.getInstance(getActivity())
                .getLayoutView("yl_fragment_account_customer");
        initData();
        initView();
        initListener();
        initCallback();
        // Must come last: the refresh it triggers reaches onRefresh, which needs the listener from
        // initListener and qaCallback from initCallback.
        refreshLayout.autoRefresh();
        return mContentView;
    }

    private void initCallback() {
        qaCallback = new CustomerQaCallback(this);
    }

    private void initData() {
        contactWays = new ArrayList<>();
        qaList = new ArrayList<>();
        // Adapters are created here, before initView, because initView passes them to the grid and
        // list views.
        qaAdapter = new CustomerQaAdapter(getActivity(), qaList);
        contactAdapter = new ContactWayAdapter(getActivity(), contactWays);
        // The Q&A adapter reports heights to a ScrollHeightListener that holds this fragment.
        qaAdapter.setScrollHeighListener(new ScrollHeightListener(this));
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(this);
        // This class does not implement a click listener itself, so back navigation is delegated
        // to a helper holding this fragment.
        backButton.setOnClickListener(new ChildFragmentBackListener(this));
    }

    private void initView() {

        gridView = (NoScrollGridview) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "gridview"));
        gridView.setVisibility(View.VISIBLE);
        gridView.setAdapter(contactAdapter);

        scrollView = (PullableScrollView) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "scrollView1"));
        scrollView.canPullUp();
        pullUpTask = new ScrollToTopRunnable(this);

        workTime = (TextView) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "tv_vou_work_time"));//工作时间


        qaListView = (NoScrollListView) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "listview"));
        qaListView.setAdapter(qaAdapter);

        refreshLayout = (PullToRefreshLayout) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "yl_list_refresh"));

        contentLayout = (PullableLinearLayout) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "layout_content_refresh"));

        linkLayout = (RelativeLayout) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "layout_link"));
        linkLayout.setBackgroundDrawable(ReflectResource.getInstance(getActivity()).getDrawable("ic_voucher_bg"));


        // The title widgets below are looked up inside titleBar, not the whole content view.
        titleBar = (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "title_bar_float"));
        backButton = (ImageView) (ReflectResource.getInstance(getActivity())
                .getWidgetView(titleBar, "iv_back"));
        titleText = (TextView) (ReflectResource.getInstance(getActivity())
                .getWidgetView(titleBar, "tv_title"));
        rightIcon = (ImageView) (ReflectResource.getInstance(getActivity())
                .getWidgetView(titleBar, "iv_right_icon"));
        titleBar.setBackgroundDrawable(ReflectResource.getInstance(getActivity()).getDrawable("background_user_center_title"));
        backButton.setImageDrawable(ReflectResource.getInstance(getActivity()).getDrawable("ic_back"));
        titleText.setText("联系客服");
        rightIcon.setImageDrawable(ReflectResource.getInstance(getActivity()).getDrawable("ic_detail"));
        backButton.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        // The right icon gets a drawable but stays hidden; only back and title are shown.
        rightIcon.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the pending task, if any, to cancel when the fragment goes away.
        if (qaRequest != null) {
            qaRequest.cancelTask();
        }
    }

    /**
     * Left empty: data is loaded only through pull-to-refresh.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Skipped when the fragment is not attached, since CustomerServiceTask is built from getActivity().
        if (this.isAdded()) {
            // Keeps at most one request pending at a time.
            if (qaRequest != null) {
                qaRequest.cancelTask();
            }
            qaRequest = new CustomerServiceTask(getActivity());
            // Queries by the session user's name; results go to qaCallback.
            qaRequest.fetchDetail(UserSession.getUserInfo().getUserName(), qaCallback);
        }
    }
}
