/*
 * Lists the user's gifts with pull-to-refresh and load-more, and opens a gift's detail page on
 * tap. onCreateView builds the gifts list and its adapter, wires views and listeners, then calls
 * autoRefresh on the refresh layout, whose listener is this fragment. onRefresh and onLoadMore
 * both request the page held in page, with pageSize rows. MyGiftListCallback applies each result,
 * advancing page and clearing hasMore once a short page arrives. listTask holds one list request
 * at a time.
 */
package com.yx116.layout.gift;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.yx116.layout.adapter.MyGiftAdapter;
import com.yx116.layout.request.GiftListLoader;
import com.yx116.layout.bean.GameGift;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.widget.refresh.OnRefreshListener;
import com.yx116.layout.widget.refresh.PullToRefreshLayout;
import com.yx116.layout.widget.refresh.PullableListView;
import com.yx116.layout.widget.refresh.PullableRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MyGiftListFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener,OnRefreshListener{

    private View mContentView;

    private ImageView backButton;
    private TextView titleView;
    private RelativeLayout titleLayout;

    PullToRefreshLayout refreshLayout;
    PullableRelativeLayout contentLayout;
    PullableListView listView;

    MyGiftAdapter adapter;
    /**
     * The same list instance is shared with the adapter and MyGiftListCallback, which appends to it
     * and clears it.
     */
    List<GameGift> gifts;

    /**
     * The next page to request; reset to 1 on refresh and incremented by MyGiftListCallback after
     * each successful page.
     */
    int page=1;
    /**
     * initData replaces this with 30 before autoRefresh sends the first request, so 30 is the size
     * actually requested. The callback compares each page's length against it.
     */
    int pageSize=120;
    /**
     * Cleared by MyGiftListCallback on the last page and set again on refresh.
     */
    boolean hasMore=true;

    private GiftListLoader listTask;
    private ActionCallBack listCallback;

    /**
     * Runs after initListener and before autoRefresh, so these values are in place for the first
     * request.
     */
    private void initData() {

        page=1;
        pageSize =30;
        hasMore = true;
    }

    private void initListener() {

        backButton.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(this);

        listCallback=new MyGiftListCallback(this);

    }

    private void initView() {

        contentLayout=(PullableRelativeLayout)ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "layout_content_refresh");
        listView= (PullableListView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "lv_gift_main_my_list");
        // Turned back on at every refresh; the callback turns it off when the last page arrives.
        listView.setCanLoadMore(true);
        refreshLayout=(PullToRefreshLayout)ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"view_gift_main_my_pull");
        // adapter is created in onCreateView before initView runs, so it is already non-null here.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        backButton = (ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "iv_gift_main_my_back");
        titleView = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "tv_gift_main_my_title");
        titleLayout=(RelativeLayout)ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"rlay_gift_main_my_titlebody");

        listView.setSelector(ReflectResource.getInstance(getContext()).getDrawable("sel_hd_item"));
        backButton.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_user_center_back"));
        titleLayout.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_user_center_title"));
        backButton.setImageDrawable(ReflectResource.getInstance(getContext()).getDrawable("ic_back"));

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == backButton.getId()) {

            ((UserCenter$TransPluginActivity)getActivity()).goChildFragmentBack();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContentView = ReflectResource.getInstance(getActivity()).getLayoutView("yl_fragment_gift_my");

        gifts=new ArrayList<>();
        adapter=new MyGiftAdapter(getContext(),gifts);

        initView();
        initListener();
        initData();

        // Starts the first load; the list stays empty until MyGiftListCallback delivers page 1.
        refreshLayout.autoRefresh();

        return mContentView;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if(gifts!=null && gifts.get(position)!=null){

            GameGift gift=gifts.get(position);

            // Mode 2 marks the detail page as opened from this list.
            GiftInfoFragment fragment = new GiftInfoFragment(gift, 2);
            ((UserCenter$TransPluginActivity) getActivity()).goChildFragmentForword(fragment);

        }

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

        // Skips the request while detached, when getContext would return null.
        if(isAdded())
        {
            page = 1;
            hasMore = true;
            listView.setCanLoadMore(true);

            // Replaces any empty or error view left from the previous result before loading again.
            contentLayout.showDataView();

            // The pending request, if any, is cancelled before starting over from page 1.
            if (listTask != null) {
                listTask.cancelTask();
            }

            listTask = new GiftListLoader(getContext());
            listTask.loadGifts(page, pageSize, listCallback);

        }

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        // Requests the page the callback advanced to. With hasMore false, nothing is sent.
        if (isAdded() && hasMore) {

            if (listTask != null) {
                listTask.cancelTask();
            }

            listTask = new GiftListLoader(getContext());
            listTask.loadGifts(page, pageSize, listCallback);

        }

    }

}
