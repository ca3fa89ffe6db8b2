/*
 * Shows the session user's payment vouchers in a pull-to-refresh list and lets the user redeem a
 * voucher code. onCreateView inflates the layout and must run initData before initView, because
 * the adapter has to exist before it is attached to the list. initCallbacks runs before
 * autoRefresh, which can start a load that reports to loadCallback. A refresh starts a
 * VoucherListLoader whose result VoucherLoadCallback writes into the shared vouchers list. The
 * convert button starts a VoucherExchangeLoader answered by ExchangeCallback, and a new request of
 * either kind cancels the previous one.
 */
package com.yx116.layout.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.yx116.layout.adapter.VoucherAdapter;
import com.syvavel.channel.bean.PayVoucher;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.request.VoucherExchangeLoader;
import com.yx116.layout.request.VoucherListLoader;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.widget.plugin.YLEditText;
import com.yx116.layout.widget.refresh.OnRefreshListener;
import com.yx116.layout.widget.refresh.PullToRefreshLayout;
import com.yx116.layout.widget.refresh.PullableListView;
import com.yx116.layout.widget.refresh.PullableRelativeLayout;

import java.util.ArrayList;

public class VoucherFragment extends Fragment implements View.OnClickListener, OnRefreshListener {
    private View mContentView;
    /**
     * listView, refreshLayout and contentRefreshLayout are package-visible because
     * VoucherLoadCallback and ExchangeCallback drive them directly.
     */
    PullableListView listView;
    PullToRefreshLayout refreshLayout;
    PullableRelativeLayout contentRefreshLayout;
    private VoucherAdapter voucherAdapter;
    private YLEditText voucherCodeInput;
    private TextView convertButton;
    private View titleBar;
    private ImageView backIcon;
    private TextView titleView;
    private ImageView rightIconView;

    /**
     * The list handed to VoucherAdapter; VoucherLoadCallback clears it and appends to it, then
     * calls notifyDataSetChanged on the adapter.
     */
    ArrayList<PayVoucher> vouchers;

    /**
     * The latest request of each kind is kept so that it can be cancelled when it is replaced or
     * when the fragment is destroyed.
     */
    private VoucherListLoader voucherRequest;
    private VoucherExchangeLoader exchangeRequest;

    private ActionCallBack loadCallback;
    private ActionCallBack exchangeCallback;

    /**
     * Gates onLoadMore, which only issues a request while this is true; initData and onRefresh
     * both set it to false.
     */
    private boolean firstLoad = true;

    private void initCallbacks() {
        loadCallback = new VoucherLoadCallback(this);
        exchangeCallback = new ExchangeCallback(this);
    }

    /**
     * Creates the list and its adapter; it must run before initView, which attaches the adapter to
     * the list view.
     */
    private void initData() {
        firstLoad = false;
        vouchers = new ArrayList<PayVoucher>();

        voucherAdapter = new VoucherAdapter(getActivity(), vouchers);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(this);


        backIcon.setOnClickListener(this);
        rightIconView.setOnClickListener(this);

        convertButton.setOnClickListener(this);
    }

    /**
     * Views are looked up by name through ReflectResource. The back, title and right icons sit
     * inside the floating title bar, so they are searched for under titleBar rather than
     * mContentView.
     */
    private void initView() {
        listView = (PullableListView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "listview");
        // Load-more is turned off, so only a pull-down refresh fetches data.
        listView.setCanLoadMore(false);
        listView.setAdapter(voucherAdapter);

        refreshLayout = (PullToRefreshLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "yl_game_refresh");
        contentRefreshLayout = (PullableRelativeLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "layout_content_refresh");
        voucherCodeInput = (YLEditText) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "et_vou_code");

        convertButton = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "tv_convert");


        titleBar = ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "title_bar_float");
        backIcon = (ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(titleBar, "iv_back");
        titleView = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(titleBar, "tv_title");
        rightIconView = (ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(titleBar, "iv_right_icon");

        voucherCodeInput.setBackgroundDrawable(ReflectResource.getInstance(getActivity()).getDrawable("background_edit_white"));
        titleBar.setBackgroundDrawable(ReflectResource.getInstance(getActivity()).getDrawable("background_user_center_title"));
        backIcon.setImageDrawable(ReflectResource.getInstance(getActivity()).getDrawable("ic_back"));
        titleView.setText("代金券");
        rightIconView.setImageDrawable(ReflectResource.getInstance(getActivity()).getDrawable("ic_detail"));

        backIcon.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        rightIconView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == backIcon.getId()) {
            ((UserCenter$TransPluginActivity) getActivity()).goChildFragmentBack();
        }

        if (id == rightIconView.getId()) {
            VoucherDescFragment detailFragment = new VoucherDescFragment();
            ((UserCenter$TransPluginActivity) getActivity()).goChildFragmentForword(detailFragment);
        }

        // An empty code is rejected before any dialog opens. Otherwise the loading dialog is shown
        // here and ExchangeCallback hides it when the request answers.
        if (id == convertButton.getId()) {
            if (TextUtils.isEmpty(voucherCodeInput.getEditableText().toString())) {
                ToastUtils.show("请输入代金券兑换码！", getActivity());
                return;
            }
            DialogManager2.getInstance().showLoading(getActivity(), "兑换中");
            // Cancels any exchange still running, so that only the newest code's request is kept.
            if (exchangeRequest != null) {
                exchangeRequest.cancelTask();
            }
            exchangeRequest = new VoucherExchangeLoader(getActivity());
            exchangeRequest.load(voucherCodeInput.getEditableText().toString(), exchangeCallback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = ReflectResource.getInstance(getActivity()).getLayoutView("yl_fragment_vouchers");

        initData();
        initView();
        initListener();
        initCallbacks();

        // Starts the first load as if the user had pulled down; the result arrives in
        // VoucherLoadCallback.
        refreshLayout.autoRefresh();
        return mContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any list load or exchange still in flight when the fragment is destroyed.
        if (voucherRequest != null) {
            voucherRequest.cancelTask();
        }
        if (exchangeRequest != null) {
            exchangeRequest.cancelTask();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // isAdded guards against a refresh event arriving after the fragment is detached, when
        // getActivity can return null.
        if (!isAdded()) return;

        if (firstLoad) {
            if (voucherRequest != null) {
                voucherRequest.cancelTask();
            }
            voucherRequest = new VoucherListLoader(getActivity());
            voucherRequest.load("", UserSession.getUserInfo().getUserName(), loadCallback);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (!isAdded()) return;

        firstLoad = false;

        // Any list request still running is cancelled and replaced by a new one for the current
        // session user's name.
        if (voucherRequest != null) {
            voucherRequest.cancelTask();
        }

        voucherRequest = new VoucherListLoader(getActivity());
        voucherRequest.load("", UserSession.getUserInfo().getUserName(), loadCallback);
    }
}
