/*
 * Paged gift list screen: onCreateView creates the gift list and GiftAdapter, initView binds them
 * to the list view, initListener registers the refresh listener and a GiftListCallback, and
 * initData resets paging. onRefresh restarts at page 1 and onLoadMore fetches pageIndex while
 * hasMore holds; GiftListCallback then updates pageIndex, hasMore, gifts and the views.
 * giftRequest is the single pending request, cancelled before each new one and on destroy. Tapping
 * an item opens GiftInfoFragment and the "my gifts" button opens MyGiftListFragment through the
 * host activity, which must be a UserCenter$TransPluginActivity.
 */
package com.yx116.layout.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.yx116.layout.adapter.GiftAdapter;
import com.yx116.layout.base.BaseFragment;
import com.yx116.layout.bean.GameGift;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.request.GiftListRequest;
import com.yx116.layout.widget.refresh.OnRefreshListener;
import com.yx116.layout.widget.refresh.PullToRefreshLayout;
import com.yx116.layout.widget.refresh.PullableListView;
import com.yx116.layout.widget.refresh.PullableRelativeLayout;

import java.util.ArrayList;

public class GiftListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener {

    private View mContentView;
    /**
     * The package-private fields here are read and written by GiftListCallback.
     */
    PullToRefreshLayout refreshLayout;
    PullableListView listView;
    PullableRelativeLayout contentLayout;

    private RelativeLayout titleBody;
    private ImageView backButton;
    private TextView titleText;
    private TextView myGiftButton;

    ArrayList<GameGift> gifts;
    GiftAdapter giftAdapter;

    /**
     * Next page to request: starts at 1, reset by onRefresh and advanced by GiftListCallback after
     * each successful page.
     */
    int pageIndex = 1;
    private int pageSize = 30;
    /**
     * Cleared by GiftListCallback once loaded items reach the server total; onLoadMore stops
     * requesting while false.
     */
    boolean hasMore = true;

    private GiftListRequest giftRequest;
    private ActionCallBack requestCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = ReflectResource.getInstance(getActivity())
                .getLayoutView("yl_fragment_gift");
        // Created before initView, which attaches giftAdapter to the list view.
        gifts = new ArrayList<>();
        giftAdapter = new GiftAdapter(getContext(), gifts);
        initView();
        initListener();
        // Repeats the field initial values, so a recreated view on the same fragment instance
        // starts again from page 1.
        initData();
        return mContentView;
    }

    private void initData() {
        pageIndex = 1;
        pageSize = 30;
        hasMore = true;
    }

    private void initListener() {
        myGiftButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        requestCallback = new GiftListCallback(this);
    }

    private void initView() {
        contentLayout = (PullableRelativeLayout) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "layout_content_refresh"));

        listView = (PullableListView) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "lv_gift_main_list_list"));
        // Load-more starts enabled; GiftListCallback turns it off after the last page.
        listView.setCanLoadMore(true);

        refreshLayout = (PullToRefreshLayout) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "view_gift_main_list_pull"));
        listView.setAdapter(giftAdapter);
        listView.setOnItemClickListener(this);

        backButton = (ImageView) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "iv_gift_main_list_back"));//返回按钮
        titleText = (TextView) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "tv_gift_main_list_title"));//标题
        myGiftButton = (TextView) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "tv_gift_main_list_giftmy"));//我的礼包
        titleBody = (RelativeLayout) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "rlay_gift_main_list_titlebody"));//标题区域
        listView.setSelector(ReflectResource.getInstance(getContext()).getDrawable("sel_hd_item"));
        backButton.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_user_center_back"));
        titleBody.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_user_center_title"));
        backButton.setImageDrawable(ReflectResource.getInstance(getContext()).getDrawable("ic_back"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == myGiftButton.getId()) {
            // Detail and "my gifts" screens are pushed through the host activity's child fragment
            // stack.
            MyGiftListFragment fragment = new MyGiftListFragment();
            ((UserCenter$TransPluginActivity) getActivity()).goChildFragmentForword(fragment);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (giftRequest != null) {
            giftRequest.cancelTask();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Skips null entries; the item and the value 1 are handed to GiftInfoFragment.
        if (gifts != null && gifts.get(position) != null) {
            GameGift item = gifts.get(position);
            GiftInfoFragment fragment = new GiftInfoFragment(item, 1);
            ((UserCenter$TransPluginActivity) getActivity()).goChildFragmentForword(fragment);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Guarded by isAdded because the request is built from getContext, and by hasMore so
        // nothing is fetched after the last page.
        if (isAdded() && hasMore) {
            if (giftRequest != null) {
                giftRequest.cancelTask();
            }
            giftRequest = new GiftListRequest(getContext());
            // Requests the current pageIndex: after page 1 loads, the callback has moved it to 2.
            giftRequest.loadGiftList(pageIndex, pageSize, requestCallback);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (this.isAdded()) {
            // Paging is reset before the request; GiftListCallback sees the REFRESHING state and
            // clears the old items.
            pageIndex = 1;
            hasMore = true;
            listView.setCanLoadMore(true);
            // Drops any earlier empty or error view while the refresh runs.
            contentLayout.showDataView();
            if (giftRequest != null) {
                giftRequest.cancelTask();
            }
            giftRequest = new GiftListRequest(getContext());
            giftRequest.loadGiftList(pageIndex, pageSize, requestCallback);
        }
    }

    @Override
    public void autoRefreshIfEmpty() {
        // Refreshes only if no request has ever been made on this fragment and the view exists,
        // since refreshLayout is null before onCreateView.
        if (giftRequest == null) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }
}
