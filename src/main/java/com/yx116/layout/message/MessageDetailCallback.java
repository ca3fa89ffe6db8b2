package com.yx116.layout.message;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.MessageInfoBean;
import com.syvavel.channel.callback.function.ActionCallBack;

class MessageDetailCallback implements ActionCallBack{
	final MessageDetailFragment detailFragment;
	
	MessageDetailCallback(MessageDetailFragment fragment) {
		detailFragment = fragment;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Only success is handled; for any other code the content text stays as the layout set it.
	 */
	@Override
	public void onActionResult(int resultCode, Object result) {
		if (resultCode == 1) {
			MessageInfoBean msg = (MessageInfoBean)result;
			detailFragment.contentText.setText(msg.getContent());
		}
	}
}
