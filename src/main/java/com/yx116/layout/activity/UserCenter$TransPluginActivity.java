/*
 * Shows a four-tab user center: account, gift, huodong and message pages held in a vertical pager,
 * with a tab strip that mirrors the selected page. onCreate loads the layout by name through
 * ReflectResource and must call initView before initFragment and initListener, because both use
 * the pager and tab views bound there. mIndex is the state shared by every tab click handler,
 * setIndexSelected and the child navigation methods, which route calls to the page at that index.
 * Red-dot badges read their starting state from PointCallbackManager and then follow its callbacks
 * until onDestroy clears them. An intent extra can pick a starting tab or message detail through
 * autoJump.
 */
package com.yx116.layout.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.yx116.layout.base.BackHandledFragment;
import com.yx116.layout.base.BaseActivity2;
import com.yx116.layout.account.AccountMainPage;
import com.yx116.layout.adapter.MainPagerAdapter;
import com.yx116.layout.bean.MessageInfoBean;
import com.syvavel.channel.bean.ScreenType;
import com.yx116.layout.callback.function.PointCallBack;
import com.yx116.layout.constant.ApiConstants;
import com.yx116.layout.gift.GiftPage;
import com.yx116.layout.huodong.HuodongPage;
import com.yx116.layout.manager.PointCallbackManager;
import com.yx116.layout.manager.UserCallbackManager;
import com.yx116.layout.message.MessageDetailFragment;
import com.yx116.layout.message.MessagePage;
import com.yx116.layout.widget.VerticalViewPager;

import java.util.ArrayList;

public class UserCenter$TransPluginActivity extends BaseActivity2 implements View.OnClickListener{

	/**
	 * The four page fields below are also stored in mFragments, in the order account, gift,
	 * huodong, message; that order is what tab indexes 0 to 3 refer to.
	 */
	AccountMainPage mAccountMainFragment;
	
	MessagePage mMessageMainFragment;
	
    private ArrayList<Fragment> mFragments;
    
    private MainPagerAdapter mFragmentViewPagerAdapter;
    
    
	private TextView mTvImageGift;
	
	private TextView mTvGift;

	private TextView mTvImageHD;
	
	private TextView mTvHD;

	private TextView mTvImageMsg;
	
	private TextView mTvMsg;

	private TextView mTvImageAccount;
	
	private TextView mTvAccount;

	RelativeLayout mLayoutAccount;

	RelativeLayout mLayoutGift;

	RelativeLayout mLayoutHD;

	RelativeLayout mLayoutMsg;

	private View mValidView;
	
	private View mContentView;
	
	ImageView mImgPointGift;
	
	ImageView mImgPointHD;
	
	ImageView mImgPointMsg;
	
	GiftPage mGiftMainFragment;

	HuodongPage mHdMainFragment;

	/**
	 * Intent extra naming the tab to open on start. Its value is one of the TAG_JUMP_* names
	 * below.
	 */
	public static final String TAG_JUMP = "JUMP_TO";
	
	public static final String TAG_JUMP_GIFT_HOME = "GiftHomeFragment";
	
	public static final String TAG_JUMP_HD_HOME = "HDHomeFragment";
	
	public static final String TAG_JUMP_MESSAGE_INFO = "MessageInfoFragment";

	/**
	 * Extra that carries the serializable MessageInfoBean; it is read only when TAG_JUMP is
	 * TAG_JUMP_MESSAGE_INFO.
	 */
	public static final String TAG_JUMP_MESSAGE_INFO_DATA = "MessageInfoFragment_data";

	public static final String TAG_JUMP_MESSAGE_HOME = "MessageHomeFragment";
	
	private VerticalViewPager mVerticalViewPager;
	
	/**
	 * Index of the selected tab, 0 to 3, in mFragments order. It starts at 0 and is changed only
	 * by setIndexSelected.
	 */
	private int mIndex = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The window background is set to a transparent drawable, so whatever lies outside
		// layout_all_content shows the screen behind this activity.
		getWindow().setBackgroundDrawable(ReflectResource.getInstance(this).getDrawable("background_transparent"));
		mContentView = ReflectResource.getInstance(this).getLayoutView("yl_activity_user_center");
		setContentView(mContentView);
		initView();
		initFragment();
		initListener();
		
		autoJump();
	}

	/**
	 * Reads TAG_JUMP from the launch intent and schedules a switch to the matching tab. A missing
	 * extra or an unknown tag leaves the account tab shown.
	 */
	private void autoJump() {

		if (getIntent().hasExtra(TAG_JUMP)) {
			
			String jumpTag = getIntent().getStringExtra(TAG_JUMP);

			if (jumpTag.equals(TAG_JUMP_MESSAGE_INFO)) {
				
				MessageInfoBean messageInfoBean = (MessageInfoBean) getIntent().getSerializableExtra(TAG_JUMP_MESSAGE_INFO_DATA);
				autoJumpToMessageInfoFragment(messageInfoBean);
			} else if (jumpTag.equals(TAG_JUMP_HD_HOME)){
				
				autoJumpToHDHomeFragment();
			} else if (jumpTag.equals(TAG_JUMP_GIFT_HOME)) {
				
				autoJumpToGiftHomeFragment();
			} else if (jumpTag.equals(TAG_JUMP_MESSAGE_HOME)) {
				autoJumpToMessageHomeFragment();
			}
		}
	}
	
	private void autoJumpToMessageHomeFragment() {
		// Posted through the pager, so the switch runs on the UI thread 500 ms after onCreate
		// rather than during it. The other autoJump methods use the same delay.
		mVerticalViewPager.postDelayed(new Runnable() {

			@Override
			public void run() {

				clickMsg();
			}
		}, 500);

	}

	private void autoJumpToHDHomeFragment() {
		
		mVerticalViewPager.postDelayed(new Runnable() {

			@Override
			public void run() {

				clickHD();
			}
		}, 500);
	}
	
	private void autoJumpToGiftHomeFragment() {

		mVerticalViewPager.postDelayed(new Runnable() {

			@Override
			public void run() {

				clickGift();
			}
		}, 500);
	}
	
	/**
	 * The bean is handed to MessageDetailFragment unchanged; a null bean is passed on as is.
	 */
	private void autoJumpToMessageInfoFragment(
			final MessageInfoBean bean) {

		mVerticalViewPager.postDelayed(new Runnable() {

			@Override
			public void run() {

				// Selecting the message tab first sets mIndex to 3, so goChildFragmentForword
				// sends the detail fragment to MessagePage.
				clickMsg();
								
				MessageDetailFragment messageDetailFragment = new MessageDetailFragment(bean);

				goChildFragmentForword(messageDetailFragment);
			}
		}, 500);
	}

	//返回
	public void goChildFragmentBack(){
		
		Fragment fragment;
		switch (mIndex) {
		case 0:
			fragment = mFragments.get(0);
			((AccountMainPage)fragment).goBack();
			break;
		
		case 1:
			fragment = mFragments.get(1);
			((GiftPage)fragment).goBack();
			break;
		
		case 2:
			fragment = mFragments.get(2);
			((HuodongPage)fragment).goBack();
			break;
			
		case 3:
			fragment = mFragments.get(3);
			((MessagePage)fragment).goBack();
			break;
			
		default:
			fragment = mFragments.get(0);
			((AccountMainPage)fragment).goBack();	
			break;
		}
	}
	
	//前进
	public void goChildFragmentForword(Fragment toFragment){
		
		Fragment fragment;
		switch (mIndex) {
		case 0:
			fragment = mFragments.get(0);
			((AccountMainPage)fragment).forward(toFragment);
			break;
		
		case 1:
			fragment = mFragments.get(1);
			((GiftPage)fragment).forward(toFragment);
			break;
		
		case 2:
			fragment = mFragments.get(2);
			((HuodongPage)fragment).forward(toFragment);
			break;
			
		case 3:
			fragment = mFragments.get(3);
			((MessagePage)fragment).forward(toFragment);
			break;
			
		default:
			fragment = mFragments.get(0);
			((AccountMainPage)fragment).forward(toFragment);	
			break;
		}
	}

	/**
	 * Shared by the back key and taps on the root view. Each BackHandledFragment in mFragments is
	 * asked in list order, and the first that returns true consumes the event, so the activity
	 * stays open. Otherwise the activity finishes with the system slide animations looked up by
	 * name; a name that is not found yields id 0, which means no animation.
	 */
	private void cancelActivity() {

		for (Fragment fragment : mFragments) {
			if (fragment instanceof BackHandledFragment) {
				if (((BackHandledFragment) fragment).onBackPressed()) {
					return;
				}
			}
		}
		
		finish();
		overridePendingTransition(
				Resources.getSystem().getIdentifier("slide_in_left", "anim", "android"),
				Resources.getSystem().getIdentifier("slide_out_left", "anim", "android"));
	}

	/**
	 * The adapter gets an empty title list, so the pages have no titles.
	 */
	private void initFragment() {

		mAccountMainFragment = new AccountMainPage();
    	
    	mGiftMainFragment = new GiftPage();
    	
    	mHdMainFragment = new HuodongPage();
    	
    	mMessageMainFragment = new MessagePage();
    	
        mFragments = new ArrayList<Fragment>();
        
        mFragments.add(mAccountMainFragment);
        mFragments.add(mGiftMainFragment);
        mFragments.add(mHdMainFragment);
        mFragments.add(mMessageMainFragment);
        
        mFragmentViewPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        
        mFragmentViewPagerAdapter.setFragments(mFragments, new ArrayList<String>());
        
        mVerticalViewPager.setAdapter(mFragmentViewPagerAdapter);
	}

	private void initListener() {
		
		// The manager may call these from any thread, so every change to a red dot is posted to
		// the UI thread. First maps to gift, second to huodong and third to message. onDestroy
		// clears all three.
		PointCallbackManager.getInstance().setFirstCallBack(new PointCallBack() {
			
			@Override
			public void show(Object data) {
				
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mImgPointGift.setVisibility(View.VISIBLE);
					}
				});
			}
			
			@Override
			public void hide(Object data) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mImgPointGift.setVisibility(View.GONE);
					}
				});
			}
		});

		PointCallbackManager.getInstance().setSecondCallBack(new PointCallBack() {
			
			@Override
			public void show(Object data) {
				
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mImgPointHD.setVisibility(View.VISIBLE);
					}
				});
			}
			
			@Override
			public void hide(Object data) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mImgPointHD.setVisibility(View.GONE);
					}
				});
			}
		});

		PointCallbackManager.getInstance().setThirdCallBack(new PointCallBack() {
			
			@Override
			public void show(Object data) {
				
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mImgPointMsg.setVisibility(View.VISIBLE);
					}
				});
			}
			
			@Override
			public void hide(Object data) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mImgPointMsg.setVisibility(View.GONE);
					}
				});
			}
		});

		mRootView.setOnClickListener(this);
		mLayoutAccount.setOnClickListener(this);
		mLayoutGift.setOnClickListener(this);
		mLayoutHD.setOnClickListener(this);
		mLayoutMsg.setOnClickListener(this);
	    // Swiping keeps the tab strip in step: performClick runs onClick and so the matching
	    // clickX method, which updates enabled states and mIndex, and then the page is told it was
	    // selected.
	    mVerticalViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

	        // This method will be invoked when a new page becomes selected.
	        @Override
	        public void onPageSelected(int position) {
	            if(position == 0){
	                mLayoutAccount.performClick();
	                mAccountMainFragment.onSelected();
	            }else if(position == 1){
	                mLayoutGift.performClick();
	                mGiftMainFragment.onSelected();
	            }else if(position == 2){
	                mLayoutHD.performClick();
	                mHdMainFragment.onSelected();
	            }else if(position == 3){
	                mLayoutMsg.performClick();
	                mMessageMainFragment.onSelected();
	            }
	        }

	        // This method will be invoked when the current page is scrolled
	        @Override
	        public void onPageScrolled(int position, float positionOffset,
	                                   int positionOffsetPixels) {
	        }

	        // Called when the scroll state changes: 
	        // SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING
	        @Override
	        public void onPageScrollStateChanged(int state) {
	        }
	    });
		
	    // mIndex is already 0 here, so the account page is the one shown first.
	    mVerticalViewPager.setCurrentItem(0);
	}
	
	private void initView() {
		
		// mValidView is the content panel whose height is set below. mRootView is the outer layout
		// whose clicks close the activity.
		mValidView = ReflectResource.getInstance(this).getWidgetView(
				mContentView, "layout_all_content");
		mRootView = ReflectResource.getInstance(this).getWidgetView(mContentView,
				"layout_decor_view");

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		// The window height is set from the shorter screen side. For example, on a 1080x1920
		// display with a 63 px status bar, the height is 1080, or 1017 in landscape when full screen
		// is off.
		int phoneWidth = wm.getDefaultDisplay().getWidth();
		int phoneHeight = wm.getDefaultDisplay().getHeight();

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mValidView
				.getLayoutParams();

		if (ApiConstants.fullScreen){
			params.height = phoneHeight > phoneWidth ? phoneWidth : phoneHeight;
		}
		else
		{
			// Stays 0 if the platform has no status_bar_height resource, and then the landscape
			// height equals the shorter side.
			int statusBarHeight = 0;
			int resourceId = getResources().getIdentifier("status_bar_height",
					"dimen", "android");
			if (resourceId > 0) {
				statusBarHeight = getResources().getDimensionPixelSize(
						resourceId);
			}
			if (ApiConstants.screenOrientation == ScreenType.SCREEN_LAND) {
				params.height = (phoneHeight > phoneWidth ? phoneWidth
						: phoneHeight)
						- statusBarHeight;
			} else {
				params.height = phoneHeight > phoneWidth ? phoneWidth
						: phoneHeight;
			}
		}
		
		mValidView.setLayoutParams(params);

		mVerticalViewPager = (VerticalViewPager) ReflectResource.getInstance(this).getWidgetView(mContentView, "view_pager_user_center");
		// Asks the pager to keep up to four pages on each side of the current one. With only four
		// pages, none is dropped when tabs change.
		mVerticalViewPager.setOffscreenPageLimit(4);
		
		mLayoutAccount = (RelativeLayout) ReflectResource.getInstance(this)
				.getWidgetView(mContentView, "layout_tab_account");
		mTvImageAccount = (TextView) ReflectResource.getInstance(this)
				.getWidgetView(mContentView, "img_account");
		mTvAccount = (TextView) ReflectResource.getInstance(this)
				.getWidgetView(mContentView, "tv_account");

		mLayoutGift = (RelativeLayout) ReflectResource.getInstance(this)
				.getWidgetView(mContentView, "layout_tab_gift");
		mTvImageGift = (TextView) ReflectResource.getInstance(this)
				.getWidgetView(mContentView, "img_gift");
		mTvGift = (TextView) ReflectResource.getInstance(this).getWidgetView(
				mContentView, "tv_gift");
		mImgPointGift = (ImageView) ReflectResource.getInstance(this)
				.getWidgetView(mContentView, "img_point_gift");

		mLayoutHD = (RelativeLayout) ReflectResource.getInstance(this)
				.getWidgetView(mContentView, "layout_tab_huodong");
		mTvImageHD = (TextView) ReflectResource.getInstance(this)
				.getWidgetView(mContentView, "img_huodong");
		mTvHD = (TextView) ReflectResource.getInstance(this).getWidgetView(
				mContentView, "tv_huodong");
		mImgPointHD = (ImageView) ReflectResource.getInstance(this)
				.getWidgetView(mContentView, "img_point_huodong");

		mLayoutMsg = (RelativeLayout) ReflectResource.getInstance(this)
				.getWidgetView(mContentView, "layout_tab_msg");
		mTvImageMsg = (TextView) ReflectResource.getInstance(this)
				.getWidgetView(mContentView, "img_msg");
		mTvMsg = (TextView) ReflectResource.getInstance(this).getWidgetView(
				mContentView, "tv_msg");
		mImgPointMsg = (ImageView) ReflectResource.getInstance(this)
				.getWidgetView(mContentView, "img_point_msg");
		
		// The callbacks set in initListener report only later changes, so each badge first takes
		// the manager's current visibility.
		if (PointCallbackManager.getInstance().isFirstVisible()){
			mImgPointGift.setVisibility(View.VISIBLE);
		}
		else
		{
			mImgPointGift.setVisibility(View.GONE);
		}
		
		if (PointCallbackManager.getInstance().isSecondVisible()){
			mImgPointHD.setVisibility(View.VISIBLE);
		}
		else
		{
			mImgPointHD.setVisibility(View.GONE);
		}
		
		if (PointCallbackManager.getInstance().isThirdVisible()){
			mImgPointMsg.setVisibility(View.VISIBLE);
		}
		else
		{
			mImgPointMsg.setVisibility(View.GONE);
		}
	}

	private View mRootView;

	/**
	 * Ids are compared against the bound views, so each of these views needs a distinct id in the
	 * layout for the right branch to run.
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == mRootView.getId()) {
			cancelActivity();
		} else if (viewId == mLayoutAccount.getId()) {
			clickAccount();
		} else if (viewId == mLayoutGift.getId()) {
			clickGift();
		} else if (viewId == mLayoutHD.getId()) {
			clickHD();
		} else if (viewId == mLayoutMsg.getId()) {
			clickMsg();
		}
	}

	@Override
	public void onBackPressed() {
		cancelActivity();
	}

	/**
	 * Forwards every activity result to the change-head callback when one is registered. This
	 * covers results from activities started on the page's behalf, with no filtering by request
	 * code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (UserCallbackManager.getInstance().getChangeHeadCallback() != null){
			UserCallbackManager.getInstance().getChangeHeadCallback().onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The selected tab's icon, label and layout are disabled and the other three tabs are enabled.
	 * A disabled view gets no click from a tap, so tapping the current tab does nothing.
	 * clickGift, clickHD and clickMsg follow the same pattern for their own index.
	 */
	private void clickAccount() {
		
		mTvImageAccount.setEnabled(false);
		mTvAccount.setEnabled(false);
		mLayoutAccount.setEnabled(false);
		
		mTvImageGift.setEnabled(true);
		mTvGift.setEnabled(true);
		mLayoutGift.setEnabled(true);

		mTvImageHD.setEnabled(true);
		mTvHD.setEnabled(true);
		mLayoutHD.setEnabled(true);

		mTvImageMsg.setEnabled(true);
		mTvMsg.setEnabled(true);
		mLayoutMsg.setEnabled(true);		
		
		setIndexSelected(0);
	}

	final void clickGift() {
		
		mTvImageAccount.setEnabled(true);
		mTvAccount.setEnabled(true);
		mLayoutAccount.setEnabled(true);
		
		mTvImageGift.setEnabled(false);
		mTvGift.setEnabled(false);
		mLayoutGift.setEnabled(false);

		mTvImageHD.setEnabled(true);
		mTvHD.setEnabled(true);
		mLayoutHD.setEnabled(true);

		mTvImageMsg.setEnabled(true);
		mTvMsg.setEnabled(true);
		mLayoutMsg.setEnabled(true);
		
		setIndexSelected(1);
	}

	final void clickHD() {

		mTvImageAccount.setEnabled(true);
		mTvAccount.setEnabled(true);
		mLayoutAccount.setEnabled(true);
		
		mTvImageGift.setEnabled(true);
		mTvGift.setEnabled(true);
		mLayoutGift.setEnabled(true);

		mTvImageHD.setEnabled(false);
		mTvHD.setEnabled(false);
		mLayoutHD.setEnabled(false);

		mTvImageMsg.setEnabled(true);
		mTvMsg.setEnabled(true);
		mLayoutMsg.setEnabled(true);
		
		setIndexSelected(2);
	}

	final void clickMsg() {

		mTvImageAccount.setEnabled(true);
		mTvAccount.setEnabled(true);
		mLayoutAccount.setEnabled(true);
		
		mTvImageGift.setEnabled(true);
		mTvGift.setEnabled(true);
		mLayoutGift.setEnabled(true);

		mTvImageHD.setEnabled(true);
		mTvHD.setEnabled(true);
		mLayoutHD.setEnabled(true);

		mTvImageMsg.setEnabled(false);
		mTvMsg.setEnabled(false);
		mLayoutMsg.setEnabled(false);
		
		setIndexSelected(3);
	}

	/**
	 * The callbacks are cleared so the manager no longer holds this activity and cannot post badge
	 * changes to views that are gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		PointCallbackManager.getInstance().setFirstCallBack(null);
		PointCallbackManager.getInstance().setSecondCallBack(null);
		PointCallbackManager.getInstance().setThirdCallBack(null);
	}
	
	/**
	 * The early return ends the loop between tab clicks and page changes. For example, clickGift
	 * sets mIndex to 1 and moves the pager, and onPageSelected(1) then performs a click on the
	 * gift tab. That reaches clickGift again, and setIndexSelected(1) stops here because mIndex is
	 * already 1.
	 */
	private void setIndexSelected(int index) {
		
        if (mIndex == index) {
            return;
        }
        mIndex = index;
        mVerticalViewPager.setCurrentItem(mIndex);
	}

}
