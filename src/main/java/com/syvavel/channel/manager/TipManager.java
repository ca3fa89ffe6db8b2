/*
 * Opens the pay center screen from the given activity and hands it the order as a serializable
 * extra.
 */
package com.syvavel.channel.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvavel.channel.activity.PayCenterActivity;
import com.syvavel.channel.bean.PayOrderInfo;

/**
 * 跳转类
 * 
 */
public class TipManager {

	/***
	 * @Description: 跳转到支付中心
	 **/
	public static void tipToPayCenterActivity(Activity activity,
			PayOrderInfo payOrderInfo) {
		Intent intent = new Intent(activity, PayCenterActivity.class);
		Bundle bundle = new Bundle();
		// A reader of this extra must use the same key to get the order back.
		bundle.putSerializable("order_info", payOrderInfo);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
