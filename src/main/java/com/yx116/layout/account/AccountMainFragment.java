/*
 * Builds the account center screen: it loads its layout and drawables by name through
 * ReflectResource, wires the rows and header images to one click handler, and fills the header
 * from a UserInfo fetched by CoinInfoRequest. The load result goes to UserInfoUpdateCallback,
 * which saves it in UserSession and in the userInfo field and then calls refreshUserInfo.
 * UserMsgRefreshCallback, registered with UserCallbackManager, runs the same load again on
 * request. Clicks open child fragments through the host UserCenter$TransPluginActivity, open an
 * app link, or ask to confirm logout. The quick-login switch follows the KEY_AUTO_LOGIN preference
 * through AccountSwitchListener.
 */
package com.yx116.layout.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.yx116.layout.base.BaseFragment;
import com.yx116.layout.bean.UserInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.constant.ApiConstants;
import com.yx116.layout.data.PreferenceStore;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.gift.MyGiftListFragment;
import com.yx116.layout.image.ImageLoader;
import com.yx116.layout.image.LoadOrder;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.manager.PointCallbackManager;
import com.yx116.layout.manager.UserCallbackManager;
import com.yx116.layout.request.CoinInfoRequest;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.widget.CircleImageView;
import com.yx116.layout.widget.SwitchView;

/**
 * 帐号管理中心
 */

public class AccountMainFragment extends BaseFragment implements OnClickListener {

	private View mContentView;

	private TextView verifyText;
	private TextView nicknameText;
	private TextView idText;
	private TextView coinText;
	private TextView appText;
	private TextView czText;
	private TextView voucherText;
	private TextView giftText;
	private TextView bindText;
	private TextView pasdText;
	private TextView czLogText;
	private TextView serverText;
	private RelativeLayout loginSwitchBody;
	private TextView logoutText;

	private RelativeLayout headBody;
	private CircleImageView headImage;
	private ImageView headBgImage;
	private ImageView moreImage;
	private LinearLayout listBody;

	/**
	 * Package-private so AccountSwitchListener can set its state after it writes the preference.
	 */
	SwitchView loginSwitch;

	/**
	 * Shared with UserMsgRefreshCallback, which creates the loader if it is still null and reuses
	 * it for reloads; actionCallback receives the result of every load.
	 */
	CoinInfoRequest userDataLoader;
	ActionCallBack actionCallback;
	private ImageLoader imageLoader;

	/**
	 * Null until UserInfoUpdateCallback sets it after the first successful load; the app-link and
	 * profile clicks do nothing while it is null.
	 */
	UserInfo userInfo;

	/**
	 * The branch never runs because Boolean.FALSE unboxes to false; it only leaves a reference to
	 * the AntilazyLoad class in the constructor.
	 */
	public AccountMainFragment() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout comes from ReflectResource by name, so the inflater and container go unused.
		// The call order matters: initData hands actionCallback to the loader, and that callback
		// exists only after initListener has run.
		mContentView = ReflectResource.getInstance(getActivity()).getLayoutView("yl_fragment_account");
		initView();
		initListener();
		initData();
		return mContentView;
	}

	private void initView() {
		verifyText = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"tv_account_main_verify");
		nicknameText = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"tv_account_main_nickname");
		idText = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"tv_account_main_id");
		coinText = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"tv_account_main_nb");
		appText = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"tv_account_main_app");
		czText = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"tv_account_main_cz");
		voucherText = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"tv_account_main_djq");
		giftText = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"tv_account_main_gift");
		bindText = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"tv_account_main_bind");
		pasdText = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"tv_account_main_pasd");
		czLogText = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"tv_account_main_czjl");
		serverText = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"tv_account_main_server");
		loginSwitchBody = (RelativeLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"rlay_account_main_loginswitchbody");
		logoutText = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"tv_account_main_logout");

		headImage = (CircleImageView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"iv_account_main_head");
		moreImage = (ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"iv_account_main_more");
		headBgImage = (ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"iv_account_main_head_bg");
		headBody = (RelativeLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"rlay_account_main_headbody");
		listBody = (LinearLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"llay_account_main_listbody");
		loginSwitch = (SwitchView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,
				"sw_account_main_loginswitch");

		coinText.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("view_bg_radius_ffba17"));
		listBody.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("view_bg_radius_ffffff"));
		logoutText.setBackgroundDrawable(
				ReflectResource.getInstance(getContext()).getDrawable("background_login_button_nomal"));
		headBgImage.setImageDrawable(ReflectResource.getInstance(getContext()).getDrawable("view_bg_ring_ffffff"));
		moreImage.setImageDrawable(ReflectResource.getInstance(getContext()).getDrawable("ic_more"));
		
		Drawable drawable = ReflectResource.getInstance(getContext()).getDrawable("ic_account_main_icon_app");
		// setCompoundDrawables draws a drawable only within its own bounds, so each icon gets
		// bounds of its minimum size first; without them the icons would not appear.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		appText.setCompoundDrawables(null, drawable, null, null);
		
		drawable = ReflectResource.getInstance(getContext()).getDrawable("ic_account_main_icon_cz");
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		czText.setCompoundDrawables(null, drawable, null, null);
		
		drawable = ReflectResource.getInstance(getContext()).getDrawable("ic_account_main_icon_djq");
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		voucherText.setCompoundDrawables(null, drawable, null, null);
		
		drawable = ReflectResource.getInstance(getContext()).getDrawable("ic_account_main_icon_gift");
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		giftText.setCompoundDrawables(null, drawable, null, null);
		
		// One ic_more drawable, given bounds once, is placed on the right side of all four list
		// rows.
		drawable = ReflectResource.getInstance(getContext()).getDrawable("ic_more");
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		bindText.setCompoundDrawables(null, null, drawable, null);
		pasdText.setCompoundDrawables(null, null, drawable, null);
		czLogText.setCompoundDrawables(null, null, drawable, null);
		serverText.setCompoundDrawables(null, null, drawable, null);

		// The quick-login switch row only appears when loginSwitchEnabled is on.
		if (ApiConstants.loginSwitchEnabled) {
			loginSwitchBody.setVisibility(View.VISIBLE);
		} else {
			loginSwitchBody.setVisibility(View.GONE);
		}
	}

	private void initListener() {
		verifyText.setOnClickListener(this);
		nicknameText.setOnClickListener(this);
		idText.setOnClickListener(this);
		coinText.setOnClickListener(this);
		appText.setOnClickListener(this);
		czText.setOnClickListener(this);
		voucherText.setOnClickListener(this);
		giftText.setOnClickListener(this);
		bindText.setOnClickListener(this);
		pasdText.setOnClickListener(this);
		czLogText.setOnClickListener(this);
		serverText.setOnClickListener(this);
		logoutText.setOnClickListener(this);
		headImage.setOnClickListener(this);
		moreImage.setOnClickListener(this);
		// Toggling goes through AccountSwitchListener, which saves KEY_AUTO_LOGIN and then sets
		// the switch state.
		loginSwitch.setOnStateChangedListener(new AccountSwitchListener(this));

		actionCallback = new UserInfoUpdateCallback(this);

		// Lets other code trigger a reload of this fragment's user data through
		// UserCallbackManager.
		UserCallbackManager.getInstance().setUpdateUserMsgCallback(new UserMsgRefreshCallback(this));
	}

	private void initData() {
		imageLoader = ImageLoader.getInstance(3, LoadOrder.LIFO);
		// The switch shows the saved quick-login choice and is on when the key has never been
		// written.
		loginSwitch.setState(PreferenceStore.getInstance(getContext())
				.getBoolean(PreferenceStore.KEY_AUTO_LOGIN, true));

		if (userDataLoader == null) {// 获取用户信息
			userDataLoader = new CoinInfoRequest(getContext());
		}
		// The loader field is kept, so if the same fragment instance creates its view again, it
		// reuses the loader and loads again.
		userDataLoader.load(actionCallback);
	}

	/**
	 * Called from UserInfoUpdateCallback after a successful load. The default head image is set
	 * first, so it shows until the image loader sets the avatar from the URL.
	 */
	final void refreshUserInfo(UserInfo info) {
		// A load can finish after the fragment is detached; isAdded skips the view updates then,
		// when getContext() would return null.
		if (isAdded()) {
			headImage.setImageDrawable(
					ReflectResource.getInstance(getContext()).getDrawable("ic_account_main_default_head"));
			imageLoader.loadImage(info.getAvatarPicture(), headImage, true);
			// Falls back to the user name only when the nickname is null; an empty nickname is
			// shown as it is.
			nicknameText.setText(info.getNikeName() != null ? info.getNikeName() : info.getUserName());
			idText.setText(info.getUserName());
			// The coin label needs both the coin data and its coin entry; for example, a coinNum
			// of 25 shows 牛币：25, and a missing entry shows 牛币：0.
			if (info.getCoinData() != null && info.getCoinData().getCoin() != null) {
				coinText.setText("牛币：" + info.getCoinData().getCoin().getCoinNum());
			} else {
				coinText.setText("牛币：0");
			}
			// Counts as verified only when an identity card is present; the label text and its
			// background image change together.
			if (info.getVerifiedData() != null && info.getVerifiedData().getIdentityCard() != null) {
				verifyText.setText("已认证");
				verifyText.setBackgroundDrawable(
						ReflectResource.getInstance(getContext()).getDrawable("ic_account_main_verify_yes"));
			} else {
				verifyText.setText("未认证");
				verifyText.setBackgroundDrawable(
						ReflectResource.getInstance(getContext()).getDrawable("ic_account_main_verify_no"));
			}
			
			// All three markers are cleared first, then each is turned on when its flag is
			// anything but "0", null included. For example, hasGift "0", hasActivity "1" and
			// hasMessage null turn on the second and third.
			PointCallbackManager.getInstance().setVisibility(false, false, false);
			if(!"0".equals(info.getHasGift())) {
				PointCallbackManager.getInstance().updateFirst(true);
			}
			
			if(!"0".equals(info.getHasActivity())) {
				PointCallbackManager.getInstance().updateSecond(true);
			}
			
			if(!"0".equals(info.getHasMessage())) {
				PointCallbackManager.getInstance().updateThird(true);
			}
		}
	}

	@Override
	public void refresh() {
		if (userDataLoader == null) {
			userDataLoader = new CoinInfoRequest(getContext());
			userDataLoader.load(actionCallback);
		}
	}

	@Override
	public void onClick(View view) {
		// Dispatches by comparing the clicked view's id with each field's id. Every navigation
		// branch casts the host activity to UserCenter$TransPluginActivity, so this fragment has
		// to be hosted by that activity.
		int id = view.getId();
		if (id == verifyText.getId()) {
			AccountVerifyFragment fragment = new AccountVerifyFragment();
			((UserCenter$TransPluginActivity) getActivity()).goChildFragmentForword(fragment);

		} else if (id == nicknameText.getId()) {

		} else if (id == idText.getId()) {

		} else if (id == coinText.getId()) {

		} else if (id == appText.getId()) {
			// Opens the Android app link with an ACTION_VIEW intent only when the trimmed link is
			// longer than 7 characters. For example, an 8-character link passes, while an empty
			// one shows the no-information toast. An exception while starting the activity is
			// caught and printed.
			if (userInfo != null) {
				if (userInfo.getAppUrl() != null && userInfo.getAppUrl().getAndroid() != null
						&& userInfo.getAppUrl().getAndroid().trim().length() > 7) {
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri contentUrl = Uri.parse(userInfo.getAppUrl().getAndroid());
						intent.setData(contentUrl);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ToastUtils.show("暂无相关信息", getActivity());
				}
			}
		} else if (id == czText.getId()) {// 充值
			// Builds the recharge page URL from ApiConstants.mobileUrl and adds the user name as a
			// query parameter when it is not empty; for example, user abc gives mobileUrl followed
			// by ?username=abc.
			String url = ApiConstants.mobileUrl;
			if (!TextUtils.isEmpty(UserSession.getUserInfo().getUserName()))
				url += "?username=" + UserSession.getUserInfo().getUserName();
			if (url != null) {
				WebPageFragment fragment = new WebPageFragment(url);
				((UserCenter$TransPluginActivity) getActivity()).goChildFragmentForword(fragment);
			}
		} else if (id == voucherText.getId()) {// 代金券
			VoucherFragment fragment = new VoucherFragment();
			((UserCenter$TransPluginActivity) getActivity()).goChildFragmentForword(fragment);
		} else if (id == giftText.getId()) {// 礼包
			MyGiftListFragment fragment = new MyGiftListFragment();
			((UserCenter$TransPluginActivity) getActivity()).goChildFragmentForword(fragment);
		} else if (id == bindText.getId()) {// 绑定
			AccountBindFragment fragment = new AccountBindFragment();
			((UserCenter$TransPluginActivity) getActivity()).goChildFragmentForword(fragment);
		} else if (id == pasdText.getId()) {// 修改密码
			ChangePasswordFragment fragment = new ChangePasswordFragment();
			((UserCenter$TransPluginActivity) getActivity()).goChildFragmentForword(fragment);
		} else if (id == czLogText.getId()) {// 充值记录
			PayRecordFragment fragment = new PayRecordFragment();
			((UserCenter$TransPluginActivity) getActivity()).goChildFragmentForword(fragment);
		} else if (id == serverText.getId()) {// 客服
			CustomerServiceFragment fragment = new CustomerServiceFragment();
			((UserCenter$TransPluginActivity) getActivity()).goChildFragmentForword(fragment);
		} else if (id == logoutText.getId()) {// 退出
			// Logout happens only after confirmation; LogoutClickListener handles the confirm
			// click.
			DialogManager2.getInstance().showConfirmDialog(getActivity(), new LogoutClickListener(this));
		} else if (id == headImage.getId() || id == moreImage.getId()) {
			// Both the head image and the more icon open the profile editor with the loaded
			// userInfo.
			if(userInfo != null) {
				ProfileEditFragment fragment = new ProfileEditFragment(userInfo);
				((UserCenter$TransPluginActivity) getActivity()).goChildFragmentForword(fragment);
			}
		}

	}
}
