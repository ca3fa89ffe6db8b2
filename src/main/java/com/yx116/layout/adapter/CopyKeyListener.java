/*
 * Copies one gift's key to the system clipboard when its copy button is tapped, then shows a short
 * toast. It uses the owning MyGiftAdapter's context for both the clipboard service and the toast.
 */
package com.yx116.layout.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.GameGift;
import com.yx116.layout.util.ToastUtils;

class CopyKeyListener implements View.OnClickListener{

	final GameGift gift;
	final MyGiftAdapter owner;
	CopyKeyListener(MyGiftAdapter owner,GameGift gift){
		super();
		this.owner = owner;
		this.gift = gift;
		// never runs; only references the AntilazyLoad class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	@Override
	public void onClick(View v) {
		ClipboardManager clipboard = (ClipboardManager) owner.mContext
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// This is the android.text ClipboardManager, whose setText takes the key as plain text.
		clipboard.setText(gift.getGift_key());
		ToastUtils.show("复制成功!", owner.mContext);
	}
}
