/*
 * Lets the user pay an order from a wallet balance, choosing gold coin, zs coin or a mix of both.
 * onCreate inflates the layout by name and runs initView, initData and initListener in that order.
 * The widgets must exist before initData fills them, and on this first pass the checkbox listeners
 * are not yet attached, so initData's own setChecked calls do not reach onCheckedChanged.
 * onCheckedChanged keeps the options exclusive and rechecks the balance. submitPay turns the
 * choice into a bank code and starts a PayRequest that reports to PayOverCallback.
 */
package com.yx116.layout.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseDialog3;
import com.syvavel.channel.bean.PayInfoWrapper;
import com.yx116.layout.bean.PreOrderInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.request.CoinInfoRequest;
import com.yx116.layout.request.pay.PayRequest;
import com.yx116.layout.util.AmountUtils;
import com.yx116.layout.util.ToastUtils;

/**
 * 选择支付方式dialog
 */
public class PayBalanceDialog extends BaseDialog3 implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private View mContentView;

	/**
	 * Holds the last payment request started; submitPay cancels it before creating the next, so a
	 * repeated tap cancels the earlier request first.
	 */
	private PayRequest mPayControl;
	private ActionCallBack mPayOverCallBack;
	
	//顶部按钮
	private ImageView backButton,refreshButton;
	private Button mBtPay;
	
	/*
	 * 接口返回数据
	 */
	PreOrderInfo mPreOrderInfo;
	
	/*
	 * 点击支付时的data参数
	 */
	private double payAmount;
	/**
	 * The same object the caller passed in; submitPay writes the chosen bank code into it, so the
	 * caller sees that change too.
	 */
	private PayInfoWrapper payInfo;
	
	/*
	 * 显示
	 */
	private TextView mTvPayAmount;
	
	/*
	 * 金币余额及状态
	 */
	private TextView coinBalanceText, coinStatusText;
	private CheckBox coinCheckBox;
	
	/*
	 * 紫币余额及状态
	 */
	private TextView zsCoinBalanceText, zsCoinUnitText, zsCoinStatusText;
	private CheckBox zsCoinCheckBox;
	
	/*
	 * 混搭状态
	 */
	private TextView mixStatusText;
	private CheckBox mixCheckBox;
	
	public PayBalanceDialog(Context context, PreOrderInfo preOrderInfo,PayInfoWrapper payInfo,
							ActionCallBack actionCallBack) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mPreOrderInfo = preOrderInfo;
		this.payInfo = payInfo;
		this.payCallBack = actionCallBack;
	}
	
	/**
	 * Receives the dialog's outcome; the back button reports -1 with null data.
	 */
	ActionCallBack payCallBack;

	/**
	 * Shows a loading message and reloads the balances; the result goes to RefreshCoinCallback,
	 * which is given this dialog.
	 */
	private void refreshCoinInfo() {
		DialogManager2.getInstance().showLoading(mContext, "刷新牛币信息中...");
		CoinInfoRequest coinInfo = new CoinInfoRequest(mContext);
		coinInfo.load(new RefreshCoinCallback(this));
	}

	final void initData() {
		if(payInfo.isUseVoucher()){
			// With a voucher, the deduction text is parsed and subtracted, and a negative result
			// is clamped to zero: an order of 10 with deduction "3" gives 7, and with "15" gives
			// -5, so 0. An empty or non-numeric deduction throws NumberFormatException here.
			double d = AmountUtils.subtract(mPreOrderInfo.getPayAmount(), Double.parseDouble(payInfo.getDeduction()));
			if(d<0){
				payAmount = 0;
			}else{
				payAmount = d;
			}
		}else{
			payAmount = mPreOrderInfo.getPayAmount();
		}
		
		// Concatenating a double produces its Java text form, so an amount of 7 appears as 7.0.
		mTvPayAmount.setText(payAmount+"");

		// A frozen state "0", or a balance of zero or less, hides the gold coin balance and
		// checkbox and shows a status text instead. Otherwise gold coin is shown and preselected,
		// and the other two boxes are cleared.
		if (mPreOrderInfo.getCoinData().getCoinState().equals("0")) {// 金币状态 0 已冻结
			coinBalanceText.setVisibility(View.GONE);
			coinCheckBox.setChecked(false);
			coinCheckBox.setVisibility(View.INVISIBLE);
			coinStatusText.setVisibility(View.VISIBLE);
			coinStatusText.setText("已冻结");
		} else {
			if (mPreOrderInfo.getCoinData().getCoinNum()<=0) {
				coinBalanceText.setVisibility(View.GONE);
				coinCheckBox.setChecked(false);
				coinCheckBox.setVisibility(View.INVISIBLE);
				coinStatusText.setVisibility(View.VISIBLE);
				coinStatusText.setText("0");
			}else{
				// 设置余额
				coinBalanceText.setText(mPreOrderInfo.getCoinData().getCoinNum() + "");
				coinBalanceText.setVisibility(View.VISIBLE);

				// 默认选中金币
				coinCheckBox.setChecked(true);
				zsCoinCheckBox.setChecked(false);
				mixCheckBox.setChecked(false);
				// 设置复选框状态
				coinCheckBox.setVisibility(View.VISIBLE);
				coinStatusText.setVisibility(View.GONE);
				coinStatusText.setText("");
			}
		}

		// Handled after gold coin, so zs coin is preselected only when gold coin was not; when
		// both are usable, gold coin wins.
		if (mPreOrderInfo.getCoinData().getZSCoinState().equals("0")) {// 紫币状态 0 已冻结
			zsCoinBalanceText.setVisibility(View.GONE);
			zsCoinUnitText.setVisibility(View.GONE);
			zsCoinCheckBox.setChecked(false);
			zsCoinCheckBox.setVisibility(View.INVISIBLE);
			zsCoinStatusText.setVisibility(View.VISIBLE);
			zsCoinStatusText.setText("已冻结");
		} else {
			if (mPreOrderInfo.getCoinData().getZSCoinNum()<=0) {
				zsCoinBalanceText.setVisibility(View.GONE);
				zsCoinUnitText.setVisibility(View.GONE);
				zsCoinCheckBox.setChecked(false);
				zsCoinCheckBox.setVisibility(View.INVISIBLE);
				zsCoinStatusText.setVisibility(View.VISIBLE);
				zsCoinStatusText.setText("0");
			}else{
				// 设置余额
				zsCoinBalanceText.setText(mPreOrderInfo.getCoinData().getZSCoinNum() + "");
				zsCoinBalanceText.setVisibility(View.VISIBLE);
				zsCoinUnitText.setVisibility(View.VISIBLE);

				zsCoinCheckBox.setVisibility(View.VISIBLE);
				zsCoinStatusText.setVisibility(View.GONE);
				zsCoinStatusText.setText("");

				// 如果金币未选中，自动切换成紫币
				if(!coinCheckBox.isChecked()){
					zsCoinCheckBox.setChecked(true);
					coinCheckBox.setChecked(false);
					mixCheckBox.setChecked(false);
				}else{
					zsCoinCheckBox.setChecked(false);
				}
			}
		}

		//代金券混合不可选
		if(!TextUtils.isEmpty(payInfo.getDeduction())){
			mixCheckBox.setChecked(false);
			mixCheckBox.setVisibility(View.INVISIBLE);
			mixStatusText.setVisibility(View.VISIBLE);
			mixStatusText.setText("无法使用");
		}else {
			// 有一个不可用，则混搭不可用
			if (!coinCheckBox.isChecked() && !zsCoinCheckBox.isChecked()) {
				mixCheckBox.setChecked(false);
				mixCheckBox.setVisibility(View.INVISIBLE);
				mixStatusText.setVisibility(View.VISIBLE);
				mixStatusText.setText("无法使用");
			} else if (mPreOrderInfo.getCoinData().getCoinState().equals("0") || mPreOrderInfo.getCoinData().getZSCoinState().equals("0")
					|| mPreOrderInfo.getCoinData().getCoinNum()<=0
					|| mPreOrderInfo.getCoinData().getZSCoinNum()<=0) {
				mixCheckBox.setChecked(false);
				mixCheckBox.setVisibility(View.INVISIBLE);
				mixStatusText.setVisibility(View.VISIBLE);
				mixStatusText.setText("无法使用");
			} else {
				mixCheckBox.setVisibility(View.VISIBLE);
				mixStatusText.setText("");
				mixStatusText.setVisibility(View.GONE);
			}
		}

		// Sets the pay button from the selected option. Example without a deduction: gold 5, zs
		// 10, payAmount 12. Gold alone is short, but zs is usable and 5+10 = 15 ≥ 12, so the
		// choice switches to mix and paying is enabled.
		if (coinCheckBox.isChecked()) {
			if (mPreOrderInfo.getCoinData().getCoinNum() >= payAmount) {// 金币充足
				mBtPay.setEnabled(true);
				mBtPay.setText("支付");
			} else {// 金币不足
				// 如果没有使用代金券，并且可以使用紫币，支付余额足够
				if(TextUtils.isEmpty(payInfo.getDeduction()) && !mPreOrderInfo.getCoinData().getZSCoinState().equals("0")
						&& mPreOrderInfo.getCoinData().getZSCoinNum()>0
						&&(mPreOrderInfo.getCoinData().getCoinNum()+mPreOrderInfo.getCoinData().getZSCoinNum()) >= payAmount){
					mixCheckBox.setChecked(true);
					coinCheckBox.setChecked(false);
					zsCoinCheckBox.setChecked(false);
					mBtPay.setEnabled(true);
					mBtPay.setText("支付");
				}else{
					mBtPay.setEnabled(false);
					mBtPay.setText("余额不足");
				}
			}
		} else {
			// The zs path has no mix fallback, so a short zs balance just disables paying.
			if (zsCoinCheckBox.isChecked()) {
				if (mPreOrderInfo.getCoinData().getZSCoinNum() >= payAmount) {// 紫币充足
					mBtPay.setEnabled(true);
					mBtPay.setText("支付");
				} else {// 紫币不足
					mBtPay.setEnabled(false);
					mBtPay.setText("余额不足");
				}
			}else{
				mBtPay.setEnabled(false);
				mBtPay.setText("余额不足");
			}
		}
	}
		
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			// 1、金币和紫币只能2选1
			// 2、混搭
			if(buttonView.equals(coinCheckBox)){
				zsCoinCheckBox.setChecked(false);
				mixCheckBox.setChecked(false);

				// Compares against the payAmount from initData, which already includes any voucher
				// deduction.
				if (mPreOrderInfo.getCoinData().getCoinNum() >= payAmount) {// 余额足够
					mBtPay.setEnabled(true);
					mBtPay.setText("支付");
				} else {// 余额不足
					mBtPay.setEnabled(false);
					mBtPay.setText("余额不足");
				}
			}else if(buttonView.equals(zsCoinCheckBox)){
				coinCheckBox.setChecked(false);
				mixCheckBox.setChecked(false);

				if (mPreOrderInfo.getCoinData().getZSCoinNum() >= payAmount) {// 余额足够
					mBtPay.setEnabled(true);
					mBtPay.setText("支付");
				} else {// 余额不足
					mBtPay.setEnabled(false);
					mBtPay.setText("余额不足");
				}
			}else if(buttonView.equals(mixCheckBox)){
				coinCheckBox.setChecked(false);
				zsCoinCheckBox.setChecked(false);
				// Mix needs zs unfrozen, a positive zs balance and a combined balance that covers
				// payAmount: gold 4 and zs 3 against 8 gives 7, so paying is disabled. Gold coin's
				// frozen state is not checked here.
				if (mPreOrderInfo.getCoinData().getZSCoinState().equals("0")
						||mPreOrderInfo.getCoinData().getZSCoinNum()<=0
						||(mPreOrderInfo.getCoinData().getCoinNum()+mPreOrderInfo.getCoinData().getZSCoinNum()) < payAmount) {// 余额不足
					mBtPay.setEnabled(false);
					mBtPay.setText("余额不足");
				} else {// 余额充足
					mixCheckBox.setChecked(true);
					coinCheckBox.setChecked(false);
					zsCoinCheckBox.setChecked(false);
					mBtPay.setEnabled(true);
					mBtPay.setText("支付");
				}
			}
		}else{
			//3、如果全部都没有选，则无法支付
			if(!coinCheckBox.isChecked() && !zsCoinCheckBox.isChecked() && !mixCheckBox.isChecked()){
				mBtPay.setEnabled(false);
				mBtPay.setText("请选择支付方式");
			}
		}
	}

	//initView在initData的前面
	private void initView() {
		// Each widget is found by its resource name in the inflated layout through
		// ReflectResource.
		backButton=(ImageView) ReflectResource.getInstance(mContext).getWidgetView(mContentView,"iv_back");
		refreshButton=(ImageView) ReflectResource.getInstance(mContext).getWidgetView(mContentView,"iv_refresh");
		mTvPayAmount=(TextView) ReflectResource.getInstance(mContext).getWidgetView(mContentView,"tv_payamount");
		coinBalanceText=(TextView) ReflectResource.getInstance(mContext).getWidgetView(mContentView,"tv_coin_balance");
		zsCoinBalanceText=(TextView) ReflectResource.getInstance(mContext).getWidgetView(mContentView,"tv_coin_balance_zs");
		zsCoinUnitText=(TextView) ReflectResource.getInstance(mContext).getWidgetView(mContentView,"tv_coin_balance_zs_unit");
		coinCheckBox=(CheckBox) ReflectResource.getInstance(mContext).getWidgetView(mContentView,"cb_coin_select");
		zsCoinCheckBox=(CheckBox) ReflectResource.getInstance(mContext).getWidgetView(mContentView,"cb_coin_select_zs");
		mixCheckBox=(CheckBox) ReflectResource.getInstance(mContext).getWidgetView(mContentView,"cb_coin_select_mix");
		mBtPay=(Button) ReflectResource.getInstance(mContext).getWidgetView(mContentView,"bt_pay");
		coinStatusText=(TextView) ReflectResource.getInstance(mContext).getWidgetView(mContentView,"tv_coin_status");
		zsCoinStatusText=(TextView) ReflectResource.getInstance(mContext).getWidgetView(mContentView,"tv_coin_zs_status");
		mixStatusText=(TextView) ReflectResource.getInstance(mContext).getWidgetView(mContentView,"tv_mix_status");
	}
	
	//initView需要在initListener前面
	private void initListener() {
		// Created before any click listener is set, so a pay click always has a callback to pass
		// on.
		mPayOverCallBack = new PayOverCallback(this);
		
		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		mBtPay.setOnClickListener(this);

		coinCheckBox.setOnCheckedChangeListener(this);
		zsCoinCheckBox.setOnCheckedChangeListener(this);
		mixCheckBox.setOnCheckedChangeListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Widgets are matched by view id; back hides any loading dialog and reports -1 with null
		// to the caller.
		if(id==backButton.getId()){
			DialogManager2.getInstance().hideLoading();
			payCallBack.onActionResult(-1, null);
		}else if(id==mBtPay.getId()){
			submitPay();
		}else if(id==refreshButton.getId()){
			refreshCoinInfo();
		}
	}

	private void submitPay() {
		// Mix is checked first, then zs, then gold, mapping to the bank codes YLMIX, YLZS and
		// YLSDK; with none checked, a toast asks for a choice and nothing is sent.
		if(mixCheckBox.isChecked()){
			payInfo.setBank("YLMIX");
		}else if(zsCoinCheckBox.isChecked()){
			payInfo.setBank("YLZS");
		}else if(coinCheckBox.isChecked()){
			payInfo.setBank("YLSDK");
		}else{
			ToastUtils.show("请选择牛币支付方式", mContext);
			return;
		}
		DialogManager2.getInstance().showLoading(mContext, "安全支付中...");
		if(mPayControl!=null){
			mPayControl.cancel();
		}
		mPayControl=new PayRequest(mContext);
		mPayControl.pay(payInfo, mPayOverCallBack);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is loaded by name, then set to fill the window's width with its height
		// wrapping the content.
		mContentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_paycenter_balance");

		setContentView(mContentView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		initView();
		initData();
		initListener();
	}

	
}
