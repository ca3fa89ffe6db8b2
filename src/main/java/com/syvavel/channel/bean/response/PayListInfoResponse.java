/*
 * Reply holding the payment-method list; GetPayInfoControl passes data on only when state is "1".
 */
package com.syvavel.channel.bean.response;

import com.syvavel.channel.bean.PayInfo;

import java.util.ArrayList;

public class PayListInfoResponse extends ResultWrapper {
	private ArrayList<PayInfo> data;

	public ArrayList<PayInfo> getData() {
		return data;
	}

	public void setData(ArrayList<PayInfo> data) {
		this.data = data;
	}
}
