/*
 * Shows the full text of one message, fetched by id. The message is kept in the fragment
 * arguments, so loadMessage reads it back from there on each view creation. onCreateView finds the
 * views and sets the back button and title backgrounds. It then creates MessageDetailCallback and
 * starts a MessageDetailRequest whose callback writes the content into contentText. The back
 * button returns through the host UserCenter$TransPluginActivity.
 */
package com.yx116.layout.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.yx116.layout.bean.MessageInfoBean;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.request.MessageDetailRequest;

@SuppressLint("ValidFragment")
public class MessageDetailFragment extends Fragment implements View.OnClickListener {
	private ImageView backButton;
	private RelativeLayout titleLayout;
	/**
	 * Package-visible so MessageDetailCallback can set the fetched content.
	 */
	TextView contentText;
	
	private MessageInfoBean message;
	
	private MessageDetailRequest loader;
	private ActionCallBack loadCallback;
	
	private View mContentView;

	/** The system re-creates the fragment through this constructor; the message comes back from its arguments. */
	public MessageDetailFragment() {
	}

	/**
	 * The message arrives through the constructor and is kept in the arguments; only its id is
	 * used, to fetch the full content.
	 */
	public MessageDetailFragment(MessageInfoBean msg) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.message = msg;
		// Arguments are set in the constructor, before the fragment is attached, while
		// setArguments still accepts them.
		setArguments(new Bundle());
		getArguments().putSerializable("message", msg);
	}
	
	private void loadMessage() {
		// Read from the arguments rather than the field, because after re-creation only the
		// no-argument constructor has run and message is null.
		message = (MessageInfoBean) getArguments().getSerializable("message");
		loader = new MessageDetailRequest(getContext());
		loader.loadMessageDetail(message.getId(), loadCallback);
	}

	// 初始化监听
	private void initListener() {
		backButton.setOnClickListener(this);
		loadCallback = new MessageDetailCallback(this);
	}

	// 初始化视图
	private void initView() {
		titleLayout = (RelativeLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "rlay_message_main_info_titlebody");
		backButton = (ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "iv_message_main_info_back");
		contentText = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "tv_message_main_info_content");
		backButton.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_user_center_back"));
		titleLayout.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_user_center_title"));							
		backButton.setImageDrawable(ReflectResource.getInstance(getContext()).getDrawable("ic_back"));
	}

	@Override
	public void onClick(View v) {
		// The id check lets only the back button trigger navigation, and the cast requires the
		// host to be UserCenter$TransPluginActivity.
		if (v.getId() == backButton.getId()) {
			((UserCenter$TransPluginActivity)this.getActivity()).goChildFragmentBack();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mContentView = ReflectResource.getInstance(getActivity()).getLayoutView("yl_fragment_message_info");

		initView();
		initListener();
		// Runs after initListener because the request needs loadCallback, and after initView
		// because the callback writes into contentText.
		loadMessage();

		return mContentView;
	}
}
