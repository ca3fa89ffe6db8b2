/*
 * Builds a static page describing vouchers. onCreateView inflates the layout by name and fills the
 * text from the "vou_desc" string resource. It then sets up the floating title bar and wires the
 * back button to VoucherBackListener. Nothing is loaded from the network, and no state is kept
 * beyond the view references.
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

public class VoucherDescFragment extends Fragment {

	private View mContentView;
	//标题栏
	private View titleBarLayout;
	private ImageView backButton;
	private TextView titleText;
	private ImageView rightIcon;

	private TextView descText;
	public VoucherDescFragment() {
		super();
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContentView=ReflectResource.getInstance(getActivity()).getLayoutView("yl_fragment_vouchers_desc");
		descText=(TextView)ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"tv_voucher_desc");
		
		// The back, title and right-icon widgets are looked up inside titleBarLayout, so it must
		// be found first.
		titleBarLayout=ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"title_bar_float");
		backButton=(ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(titleBarLayout,"iv_back");
		titleText=(TextView) ReflectResource.getInstance(getActivity()).getWidgetView(titleBarLayout,"tv_title");
		rightIcon=(ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(titleBarLayout,"iv_right_icon");
		
		descText.setText(ReflectResource.getInstance(getActivity()).getString("vou_desc"));
		titleBarLayout.setBackgroundDrawable(ReflectResource.getInstance(getActivity()).getDrawable("background_user_center_title"));
		backButton.setImageDrawable(ReflectResource.getInstance(getActivity()).getDrawable("ic_back"));
		titleText.setText("代金券介绍");
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		// The right icon gets no image or listener on this page and is hidden.
		rightIcon.setVisibility(View.GONE);
		
		backButton.setOnClickListener(new VoucherBackListener(this));
		return mContentView;
	}
}
