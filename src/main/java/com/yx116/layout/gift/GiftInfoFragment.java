/*
 * Shows the detail page for one gift and the actions on it. onCreateView loads the layout by name.
 * initView finds and styles the widgets, initListener wires the clicks and builds the three result
 * callbacks, and initData starts the detail request. This order matters: initData passes
 * detailCallback, which stays null until initListener runs. The callbacks are separate classes
 * that write straight into this fragment's package-private fields (views, giftCode, detailTask).
 * The claim and buy requests start from onClick.
 */
package com.yx116.layout.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.yx116.layout.request.AccountBuyRequest;
import com.yx116.layout.request.GiftClaimRequest;
import com.yx116.layout.request.GiftDetailRequest;
import com.yx116.layout.bean.GameGift;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.image.ImageLoader;
import com.yx116.layout.image.LoadOrder;
import com.yx116.layout.util.ToastUtils;

/**
 * The lint check for fragment constructors is suppressed because the gift and mode arrive through
 * this class's constructor with arguments.
 */
@SuppressLint("ValidFragment")
public class GiftInfoFragment extends Fragment implements View.OnClickListener {

    private View mContentView;

    private ImageView backButton;
    private TextView titleView;
    private TextView myGiftButton;
    private RelativeLayout titleLayout;

    ImageView logoView;
    TextView nameView;
    ProgressBar progressView;
    TextView leftPercentView;
    private RelativeLayout getLayout;
    TextView giftCodeView;
    TextView copyButton;
    TextView getCodeButton;
    TextView getNumButton;
    private TextView tempTimeView;
    private TextView tempContentView;
    private TextView tempUserView;
    TextView timeView;
    TextView contentView;
    TextView userView;

    ImageLoader imageLoader;

    /**
     * Shared with GiftCodeCallback, which cancels and replaces it when it reloads after a claim.
     */
    GiftDetailRequest detailTask;
    ActionCallBack detailCallback;
    private GiftClaimRequest getCodeTask;
    private ActionCallBack getCodeCallback;
    private AccountBuyRequest getNumTask;
    private ActionCallBack getNumCallback;

    /**
     * 1 shows the my-gifts button and 2 hides it; any other value keeps the visibility set in the
     * layout.
     */
    private Integer mode;
    /**
     * Only its gift id is read, as the key for the detail, claim and buy requests.
     */
    GameGift gift;

    /**
     * Holds the current key once GiftInfoCallback has loaded one; null means there is nothing to
     * copy.
     */
    String giftCode=null;

    public GiftInfoFragment(GameGift gift, Integer mode) {
        this.gift = gift;
        this.mode = mode;
    }

    /**
     * Cancels any pending detail request, then loads the gift by id. The response goes to
     * detailCallback, a GiftInfoCallback.
     */
    private void initData() {

        if (detailTask != null) {
            detailTask.cancelTask();
        }

        detailTask=new GiftDetailRequest(getContext());
        detailTask.loadGiftDetail(gift.getGift_id(),detailCallback);

    }

    private void initListener() {

        backButton.setOnClickListener(this);
        myGiftButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        getNumButton.setOnClickListener(this);

        // These must exist before initData runs, because initData hands detailCallback to the
        // request.
        detailCallback=new GiftInfoCallback(this);
        getCodeCallback=new GiftCodeCallback(this);
        getNumCallback=new GiftCodeSaveCallback(this);

    }

    private void initView() {

        // Every widget is found by its resource name through ReflectResource rather than by
        // generated ids; backgrounds and icons are loaded the same way.
        backButton = (ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "iv_gift_main_info_back");
        titleView = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "tv_gift_main_info_title");
        myGiftButton = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "tv_gift_main_info_giftmy");
        titleLayout = (RelativeLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "rlay_gift_main_info_titlebody");

        logoView = (ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "iv_gift_main_info_logo");
        nameView = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "tv_gift_main_info_name");
        progressView = (ProgressBar) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "pb_gift_main_info_left");
        leftPercentView = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "tv_gift_main_info_leftpoint");
        getLayout = (RelativeLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "rlay_gift_main_info_getbody");
        giftCodeView = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "et_gift_main_info_code");
        copyButton = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "tv_gift_main_info_copy");
        getCodeButton = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "tv_gift_main_info_getcode");
        getNumButton = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "tv_gift_main_info_getnum");

        tempTimeView = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "temp_time");
        tempContentView = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "temp_content");
        tempUserView = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "temp_user");
        timeView = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "tv_gift_main_info_time");
        contentView = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "tv_gift_main_info_content");
        userView = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "tv_gift_main_info_user");

        backButton.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_user_center_back"));
        titleLayout.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_user_center_title"));

        progressView.setProgressDrawable(ReflectResource.getInstance(getContext()).getDrawable("view_bg_progress_horizontal"));
        getLayout.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("view_bg_radius_solid_ffffff_stroke_c2c2c2"));
        copyButton.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_login_button_nomal"));
        getCodeButton.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_login_button_nomal"));
        getNumButton.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("view_bg_radius_ff9d38"));

        Drawable drawable = ReflectResource.getInstance(getContext()).getDrawable("ic_gift_main_icon_bz");
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its minimum size first. The same drawable object then serves all three labels.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tempTimeView.setCompoundDrawables(drawable, null, null, null);
        tempContentView.setCompoundDrawables(drawable, null, null, null);
        tempUserView.setCompoundDrawables(drawable, null, null, null);

        backButton.setImageDrawable(ReflectResource.getInstance(getContext()).getDrawable("ic_back"));

        // Opened from MyGiftListFragment with mode 2, so the detail page does not offer a jump back
        // to the "my gifts" list.
        if (mode == 1) {
            myGiftButton.setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            myGiftButton.setVisibility(View.GONE);
        }

        // buttons stay disabled until the gift details have been loaded
        getNumButton.setEnabled(false);
        getCodeButton.setEnabled(false);
        copyButton.setEnabled(false);

    }

    /**
     * Dispatches by comparing view ids. Back and my-gifts navigate through the host activity,
     * which must be a UserCenter$TransPluginActivity for the casts to succeed.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == backButton.getId()) {
            ((UserCenter$TransPluginActivity)getActivity()).goChildFragmentBack();
        }else if(id==myGiftButton.getId()) {

            MyGiftListFragment fragment=new MyGiftListFragment();
            ((UserCenter$TransPluginActivity) getActivity()).goChildFragmentForword(fragment);

        } else if (id == copyButton.getId()) {

            // giftCode stays null until the details load with a non-blank key.
            if(giftCode!=null) {
                // Uses the older android.text.ClipboardManager API, which takes plain text through
                // setText.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(giftCode);
                ToastUtils.show("复制成功!", getActivity());
            }else{
                ToastUtils.show("复制失败!", getActivity());
            }

        }else if(id == getCodeButton.getId()) {

            // The claim result goes to GiftCodeCallback, which shows the message and then reloads
            // the details.
            getCodeTask=new GiftClaimRequest(getContext());
            getCodeTask.claimGift(gift.getGift_id(),getCodeCallback);

        }else if(id == getNumButton.getId()) {

            // The buy result goes to GiftCodeSaveCallback, which only shows the message.
            getNumTask=new AccountBuyRequest(getContext());
            getNumTask.buyAccount(gift.getGift_id(),getNumCallback);

        }

    }

    /**
     * Returns the layout loaded by name; the inflater and container are not used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContentView = ReflectResource.getInstance(getActivity()).getLayoutView("yl_fragment_gift_info");

        // Set before the detail request starts, because GiftInfoCallback reads it to load the
        // logo.
        imageLoader= ImageLoader.getInstance(3, LoadOrder.LIFO);

        initView();
        initListener();
        initData();

        return mContentView;

    }

}
