/*
 * Shows the given vouchers in a list and answers the callback with a voucher, 0 for none, or -1
 * for leaving. Each row tap is checked against payAmount and the voucher's time window before it
 * is accepted; a rejected tap only shows a toast. None of these handlers close the dialog
 * themselves.
 */
package com.yx116.layout.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvavel.channel.bean.PayVoucher;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.pudding.resloader.ReflectResource;
import com.yx116.layout.adapter.PayVoucherAdapter;
import com.yx116.layout.base.BaseDialog3;
import com.yx116.layout.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay center's voucher choice: answers (1, the voucher) for a voucher that can pay this amount
 * now (free, its minimum reached, within its time), 0 for none, -1 when closed without a choice.
 */
public class VoucherSelectDialog extends BaseDialog3 implements AdapterView.OnItemClickListener, View.OnClickListener,
		DialogInterface.OnCancelListener {
	private final double payAmount;
	private final List<PayVoucher> vouchers;
	private final ActionCallBack callBack;
	private View contentView;

	public VoucherSelectDialog(Context context, double payAmount, List<PayVoucher> vouchers, ActionCallBack callBack) {
		super(context);
		this.payAmount = payAmount;
		this.vouchers = vouchers;
		this.callBack = callBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_voucher_select");
		setContentView(contentView);
		ListView list = (ListView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "lv_voucher");
		// The adapter gets a copy in the same order, so a row position also indexes vouchers;
		// later changes to vouchers are not seen by the list.
		list.setAdapter(new PayVoucherAdapter(mContext, new ArrayList<PayVoucher>(vouchers)));
		list.setOnItemClickListener(this);
		ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_voucher_none").setOnClickListener(this);
		ReflectResource.getInstance(mContext).getWidgetView(contentView, "iv_back").setOnClickListener(this);
		setOnCancelListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PayVoucher voucher = vouchers.get(position);
		long now = System.currentTimeMillis();
		// The voucher qualifies when using is "0", payAmount is at least the minimum, and the
		// current time falls between start and end. Start and end are in seconds, so they are
		// multiplied by 1000 to compare with milliseconds. For example, payAmount 50 with minimum
		// "30" passes, while minimum "60" fails. Non-numeric strings throw NumberFormatException.
		if (voucher.getUsing().equals("0") && payAmount >= Double.parseDouble(voucher.getType_Minimum())
				&& now >= Long.parseLong(voucher.getType_stime()) * 1000 && now <= Long.parseLong(voucher.getType_etime()) * 1000) {
			callBack.onActionResult(1, voucher);
		} else {
			ToastUtils.show("该代金券不满足使用条件", mContext);
		}
	}

	@Override
	public void onClick(View view) {
		// The "none" row answers 0 and the back arrow answers -1; cancel() is not called, so
		// onCancel does not send a second -1.
		callBack.onActionResult(view == ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_voucher_none") ? 0 : -1, null);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling the dialog, for example with the back key, also counts as leaving without a
		// choice.
		callBack.onActionResult(-1, null);
	}
}
