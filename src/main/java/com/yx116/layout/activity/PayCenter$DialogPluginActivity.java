/*
 * Shows a payment dialog for an order passed in the launching Intent. The user can apply a voucher
 * or see a rebate, then pay through the chosen channel. onCreate loads the layout by resource
 * name, then initData reads the order, initView fills the widgets and preselects a voucher, and
 * initListener wires the clicks. The chosen voucher is held in mSelectVoucher and read by every
 * payment path, and the voucher dialog can replace or clear it. Results from PayRequest and from a
 * started activity end in the callBack methods; the LB dialog result closes the screen and
 * notifies the listener itself.
 */
package com.yx116.layout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pudding.resloader.ReflectResource;
import com.yx116.layout.base.BaseActivity;
import com.yx116.layout.adapter.PayTypeAdapter;
import com.yx116.layout.request.pay.PayRequest;
import com.yx116.layout.bean.PayInfo;
import com.syvavel.channel.bean.PayInfoWrapper;
import com.syvavel.channel.bean.PayVoucher;
import com.yx116.layout.bean.PreOrderInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.channelpay.sft.smc.enums.TransStatus;
import com.yx116.layout.manager.AccountListeners;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.util.AmountUtils;
import com.yx116.layout.util.ToastUtils;
import com.syvavel.channel.widget.PayGridview;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class PayCenter$DialogPluginActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
   private View mContentView;
   private ImageView mImgClose;
   private TextView mOrderAmount;
   /**
    * Shared by the grid payment path and the voucher-only path. It maps PayRequest result codes to
    * the alipayOver and callBack methods.
    */
   private ActionCallBack mPayOverCallBack;
   /**
    * The most recent payment request. It is cancelled before a new one replaces it, so a stale
    * request from an earlier tap is dropped.
    */
   private PayRequest mPayControl;
   private TextView mTvProductInfo;
   private TextView mTvRebate;
   private PayTypeAdapter mPayTypeAdapter;
   Button mBtPay;
   LinearLayout mLayoutRebate;
   LinearLayout mLayoutVoucher;
   LinearLayout mLayoutVoucherSelect;
   TextView mTvVoucherAmount;
   private TextView mTvVoucherSelect;
   PreOrderInfo mPreOrderInfo;
   /**
    * The voucher applied to this order, or null when none is used. initView may preselect it, and
    * the voucher dialog can replace or clear it. onItemClick, payToLB and voucherPay read it to
    * decide whether to send voucher fields.
    */
   PayVoucher mSelectVoucher;
   TextView mTvPayAmount;
   TextView mTvVoucherNull;
   PayGridview mPayGridview;

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Resources are looked up by string name through ReflectResource rather than generated R
      // ids. A renamed layout, drawable or widget id only fails at runtime.
      this.getWindow().setBackgroundDrawable(ReflectResource.getInstance(this).getDrawable("background_transparent"));
      // Touches outside the dialog do not close it. Leaving goes through the close button or back
      // key, which both ask for confirmation first.
      this.setFinishOnTouchOutside(false);
      this.mContentView = ReflectResource.getInstance(this).getLayoutView("yl_activity_paycenter");
      this.setContentView(this.mContentView);
      // initData must run first, because initView reads mPreOrderInfo straight away and would fail
      // on a null order. initListener runs last because it binds listeners to widgets that
      // initView looks up.
      this.initData();
      this.initView();
      this.initListener();
   }

   private void initData() {
      // The caller must put a serializable PreOrderInfo under "pre_order_info". Nothing here
      // checks it for null.
      this.mPreOrderInfo = (PreOrderInfo)this.getIntent().getSerializableExtra("pre_order_info");
   }

   private void initView() {
      this.mImgClose = (ImageView)ReflectResource.getInstance(this).getWidgetView(this.mContentView, "img_close");
      this.mTvProductInfo = (TextView)ReflectResource.getInstance(this).getWidgetView(this.mContentView, "tv_product_info");
      this.mOrderAmount = (TextView)ReflectResource.getInstance(this).getWidgetView(this.mContentView, "tv_orderamount_info");
      this.mTvVoucherNull = (TextView)ReflectResource.getInstance(this).getWidgetView(this.mContentView, "tv_voucher_null");
      this.mLayoutVoucher = (LinearLayout)ReflectResource.getInstance(this).getWidgetView(this.mContentView, "layout_voucher_info");
      this.mLayoutVoucherSelect = (LinearLayout)ReflectResource.getInstance(this).getWidgetView(this.mContentView, "layout_voucher_select");
      this.mTvVoucherAmount = (TextView)ReflectResource.getInstance(this).getWidgetView(this.mContentView, "tv_voucher_amount");
      this.mTvVoucherSelect = (TextView)ReflectResource.getInstance(this).getWidgetView(this.mContentView, "tv_voucher_select");
      this.mLayoutRebate = (LinearLayout)ReflectResource.getInstance(this).getWidgetView(this.mContentView, "layout_rebate_info");
      this.mTvRebate = (TextView)ReflectResource.getInstance(this).getWidgetView(this.mContentView, "tv_rebate");
      this.mTvPayAmount = (TextView)ReflectResource.getInstance(this).getWidgetView(this.mContentView, "tv_payamount");
      this.mPayGridview = (PayGridview)ReflectResource.getInstance(this).getWidgetView(this.mContentView, "grid_recharge");
      this.mBtPay = (Button)ReflectResource.getInstance(this).getWidgetView(this.mContentView, "bt_pay");
      // The grid positions match the order's pay list one to one; onItemClick relies on this to
      // map a tap back to a PayInfo.
      this.mPayTypeAdapter = new PayTypeAdapter(this, this.mPreOrderInfo.getPayList());
      this.mPayGridview.setAdapter(this.mPayTypeAdapter);
      this.mTvProductInfo.setText(this.mPreOrderInfo.getProductName());
      this.mOrderAmount.setText("￥" + this.mPreOrderInfo.getAmount());
      this.mTvPayAmount.setText("" + this.mPreOrderInfo.getPayAmount());
      // The rebate defaults to 10.0. An empty or unparseable rebate string therefore takes the
      // voucher branch below, the same as a value of 10 or more.
      double rebate = 10.0D;
      if (!TextUtils.isEmpty(this.mPreOrderInfo.getRebate())) {
         try {
            rebate = Double.parseDouble(this.mPreOrderInfo.getRebate());
         } catch (Exception e) {
            rebate = 10.0D;
         }
      }

      // With "8.5" the rebate row shows "8.5", vouchers stay hidden and the pay grid is shown.
      // With "", "abc" or "10" the voucher section is used instead.
      if (rebate >= 10.0D) {
         this.mLayoutRebate.setVisibility(View.GONE);
         this.mLayoutVoucher.setVisibility(View.VISIBLE);
         if (this.mPreOrderInfo.getVoucherList() != null && this.mPreOrderInfo.getVoucherList().size() != 0) {

            try {
               // Converts milliseconds to whole seconds: 1700000000500 ms becomes 1700000000.5 and
               // is truncated to 1700000000. The comparator only subtracts both end times from the
               // same value, so the result orders by end time alone.
               final long currentTime = (long)AmountUtils.divide((double)System.currentTimeMillis(), 1000.0D);
               // Vouchers that expire soonest come first
               Collections.sort(this.mPreOrderInfo.getVoucherList(), new Comparator<PayVoucher>() {
                  @Override
                  public int compare(PayVoucher payVoucher, PayVoucher otherVoucher) {
                     // Long.parseLong needs an integral end time string. A value such as "12.5"
                     // throws here, the catch at the end skips preselection, and mSelectVoucher
                     // stays null.
                     long firstDiff = currentTime - Long.parseLong(payVoucher.getType_etime());
                     long secondDiff = currentTime - Long.parseLong(otherVoucher.getType_etime());
                     boolean firstSmaller;
                     boolean firstLarger;
                     if (firstDiff < secondDiff) {
                        firstSmaller = true;
                     } else {
                        firstSmaller = false;
                     }

                     if (firstDiff > secondDiff) {
                        firstLarger = true;
                     } else {
                        firstLarger = false;
                     }

                     // A smaller difference means a later end time, so that voucher is placed
                     // after the other. Equal end times keep their relative order, because
                     // Collections.sort is stable.
                     if (firstSmaller) {
                        return 1;
                     } else {
                        return firstLarger ? -1 : 0;
                     }
                  }
               });
               Iterator iterator = this.mPreOrderInfo.getVoucherList().iterator();

               // Preselect the first voucher that is unused, reaches the minimum and is currently valid
               PayVoucher voucher;
               while(true) {
                  if (!iterator.hasNext()) {
                     break;
                  }

                  voucher = (PayVoucher)iterator.next();
                  // The voucher must be unused ("0"), the pay amount must reach its minimum, and
                  // now must fall within start to end (seconds × 1000). For example, pay 25 with
                  // minimum "30" is skipped, while minimum "20" qualifies if in date. Only the
                  // first match is marked "1"; the rest keep their flag.
                  if (voucher.getUsing().equals("0") && this.mPreOrderInfo.getPayAmount() >= Double.parseDouble(voucher.getType_Minimum()) && System.currentTimeMillis() <= AmountUtils.multiply(Double.parseDouble(voucher.getType_etime()), 1000.0D) && System.currentTimeMillis() >= AmountUtils.multiply(Double.parseDouble(voucher.getType_stime()), 1000.0D)) {
                     voucher.setIsSelect("1");
                     this.mSelectVoucher = voucher;
                     break;
                  }
               }
            } catch (Exception e) {
               // Any parse failure or null field while sorting or scanning lands here. The screen
               // then falls through with no preselected voucher and shows it as unused.
               e.printStackTrace();
            }

            if (this.mSelectVoucher == null) {
               this.mTvVoucherAmount.setText("未使用");
            } else {
               this.mTvVoucherAmount.setText("-" + this.mSelectVoucher.getType_amount());
               //红包大于支付金额
               if (Double.parseDouble(this.mSelectVoucher.getType_amount().trim()) >= Double.parseDouble("" + this.mPreOrderInfo.getPayAmount())) {
                  this.mPayGridview.setVisibility(View.GONE);
                  this.mBtPay.setVisibility(View.VISIBLE);
                  this.mTvPayAmount.setText("0");
               } else {
                  //红包小于支付金额
                  this.mPayGridview.setVisibility(View.VISIBLE);
                  this.mBtPay.setVisibility(View.GONE);
                  // Voucher "10" against pay 25 shows 15, computed by AmountUtils.subtract. The
                  // channel grid stays visible for the remainder.
                  this.mTvPayAmount.setText("" + AmountUtils.subtract(this.mPreOrderInfo.getPayAmount(), Double.parseDouble(this.mSelectVoucher.getType_amount().trim())));
               }
            }

            this.mLayoutVoucherSelect.setVisibility(View.VISIBLE);
            this.mTvVoucherNull.setVisibility(View.GONE);
         } else {
            // An empty or null voucher list shows the no-voucher notice and leaves the channel
            // grid as the only way to pay.
            this.mLayoutVoucherSelect.setVisibility(View.GONE);
            this.mTvVoucherNull.setVisibility(View.VISIBLE);
            this.mPayGridview.setVisibility(View.VISIBLE);
            this.mBtPay.setVisibility(View.GONE);
         }
      } else {
         // A rebate below 10 hides the voucher section entirely. mSelectVoucher stays null, so
         // payments made from this state send no voucher.
         this.mLayoutRebate.setVisibility(View.VISIBLE);
         this.mLayoutVoucher.setVisibility(View.GONE);
         this.mTvRebate.setText(this.mPreOrderInfo.getRebate());
         this.mPayGridview.setVisibility(View.VISIBLE);
         this.mBtPay.setVisibility(View.GONE);
      }

   }

   private void initListener() {
      this.mPayOverCallBack = new ActionCallBack() {
         @Override
         public void onActionResult(int code, Object data) {
            // Code 1 carries a String result that alipayOver maps further; 3, 5 and 6 map straight
            // to cancel, success and fail. Any other code is ignored, leaving the loading dialog
            // up.
            switch (code) {
               case 1:
                  PayCenter$DialogPluginActivity.this.alipayOver((String)data);
                  break;
               case 3:
                  PayCenter$DialogPluginActivity.this.callBackCancel();
                  break;
               case 5:
                  PayCenter$DialogPluginActivity.this.callBackSuccess();
                  break;
               case 6:
                  PayCenter$DialogPluginActivity.this.callBackFail();
                  break;
               default:
                  break;
            }

         }
      };
      this.mImgClose.setOnClickListener(this);
      this.mTvVoucherSelect.setOnClickListener(this);
      this.mBtPay.setOnClickListener(this);
      this.mPayGridview.setOnItemClickListener(this);
   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      if (id == this.mImgClose.getId()) {
         // The confirmation callback ignores its code, so any result closes the screen and reports
         // a cancel to the pay listener.
         DialogManager2.getInstance().showExitPayDialog(this, new ActionCallBack() {
            @Override
            public void onActionResult(int code, Object data) {
               PayCenter$DialogPluginActivity.this.finish();
               PayCenter$DialogPluginActivity.this.callBackCancel();
            }
         });
      } else if (id == this.mBtPay.getId()) {
         // The pay button is only shown when the selected voucher covers the whole pay amount.
         // voucherPay still checks for a null voucher itself.
         this.voucherPay();
      } else if (id == this.mTvVoucherSelect.getId()) {
         DialogManager2.getInstance().showVoucherDialog(this, this.mPreOrderInfo.getPayAmount(), this.mPreOrderInfo.getVoucherList(), new ActionCallBack() {
            @Override
            public void onActionResult(int code, Object data) {
               // The dialog reports -1 for no change, 0 to use no voucher, and 1 with the chosen
               // PayVoucher as data.
               switch (code) {
                  case -1:
                     break;
                  case 0:
                     // Clears every voucher's select flag so the dialog shows none chosen next
                     // time. The full pay amount and the channel grid are then restored.
                     for(int i = 0; i < PayCenter$DialogPluginActivity.this.mPreOrderInfo.getVoucherList().size(); ++i) {
                        PayCenter$DialogPluginActivity.this.mPreOrderInfo.getVoucherList().get(i).setIsSelect("0");
                     }

                     PayCenter$DialogPluginActivity.this.mSelectVoucher = null;
                     PayCenter$DialogPluginActivity.this.mLayoutRebate.setVisibility(View.GONE);
                     PayCenter$DialogPluginActivity.this.mTvVoucherNull.setVisibility(View.GONE);
                     PayCenter$DialogPluginActivity.this.mLayoutVoucher.setVisibility(View.VISIBLE);
                     PayCenter$DialogPluginActivity.this.mLayoutVoucherSelect.setVisibility(View.VISIBLE);
                     PayCenter$DialogPluginActivity.this.mTvVoucherAmount.setText("未使用");
                     PayCenter$DialogPluginActivity.this.mPayGridview.setVisibility(View.VISIBLE);
                     PayCenter$DialogPluginActivity.this.mBtPay.setVisibility(View.GONE);
                     PayCenter$DialogPluginActivity.this.mTvPayAmount.setText("" + PayCenter$DialogPluginActivity.this.mPreOrderInfo.getPayAmount());
                     break;
                  case 1:
                     PayCenter$DialogPluginActivity.this.mLayoutRebate.setVisibility(View.GONE);
                     PayCenter$DialogPluginActivity.this.mTvVoucherNull.setVisibility(View.GONE);
                     PayCenter$DialogPluginActivity.this.mLayoutVoucher.setVisibility(View.VISIBLE);
                     PayCenter$DialogPluginActivity.this.mLayoutVoucherSelect.setVisibility(View.VISIBLE);
                     // The chosen voucher is trusted as passed. Unlike the preselection in
                     // initView, its usage flag, minimum and dates are not checked here.
                     PayCenter$DialogPluginActivity.this.mSelectVoucher = (PayVoucher)data;

                     int index;
                     for(index = 0; index < PayCenter$DialogPluginActivity.this.mPreOrderInfo.getVoucherList().size(); ++index) {
                        // Vouchers are matched by voucher_key, so the flag is set on the list
                        // entry even if data is a different object. Every other entry is set back
                        // to "0".
                        if (PayCenter$DialogPluginActivity.this.mPreOrderInfo.getVoucherList().get(index).getVoucher_key().equals(PayCenter$DialogPluginActivity.this.mSelectVoucher.getVoucher_key())) {
                           PayCenter$DialogPluginActivity.this.mPreOrderInfo.getVoucherList().get(index).setIsSelect("1");
                        } else {
                           PayCenter$DialogPluginActivity.this.mPreOrderInfo.getVoucherList().get(index).setIsSelect("0");
                        }
                     }

                     PayCenter$DialogPluginActivity.this.mTvVoucherAmount.setText("-" + PayCenter$DialogPluginActivity.this.mSelectVoucher.getType_amount());
                     //红包大于支付金额
                     if (Double.parseDouble(PayCenter$DialogPluginActivity.this.mSelectVoucher.getType_amount().trim()) >= Double.parseDouble("" + PayCenter$DialogPluginActivity.this.mPreOrderInfo.getPayAmount())) {
                        PayCenter$DialogPluginActivity.this.mPayGridview.setVisibility(View.GONE);
                        PayCenter$DialogPluginActivity.this.mBtPay.setVisibility(View.VISIBLE);
                        PayCenter$DialogPluginActivity.this.mTvPayAmount.setText("0");
                     } else {
                        //红包小于支付金额
                        PayCenter$DialogPluginActivity.this.mPayGridview.setVisibility(View.VISIBLE);
                        PayCenter$DialogPluginActivity.this.mBtPay.setVisibility(View.GONE);
                        PayCenter$DialogPluginActivity.this.mTvPayAmount.setText("" + AmountUtils.subtract(PayCenter$DialogPluginActivity.this.mPreOrderInfo.getPayAmount(), Double.parseDouble(PayCenter$DialogPluginActivity.this.mSelectVoucher.getType_amount().trim())));
                     }
                     break;
               }

            }
         });
      }

   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      PayInfo payInfo = this.mPreOrderInfo.getPayList().get(position);
      // Only pay ids 1, 2, 3 and 12 are handled; any other id just shows a not-supported toast.
      if (payInfo.getId() != 1 && payInfo.getId() != 12 && payInfo.getId() != 3 && payInfo.getId() != 2) {
         ToastUtils.show("(GameHub)暂不支持" + payInfo.getPayname() + "支付", this);
      } else {
         // The order fields are copied into a new wrapper on each tap. Voucher fields are added
         // only when a voucher is selected.
         PayInfoWrapper wrapper = new PayInfoWrapper();
         wrapper.setAmount(this.mPreOrderInfo.getAmount());
         wrapper.setOrder(this.mPreOrderInfo.getOrder());
         wrapper.setServerNum(this.mPreOrderInfo.getServerNum());
         wrapper.setServerName(this.mPreOrderInfo.getServerName());
         wrapper.setPlayerName(this.mPreOrderInfo.getPlayerName());
         wrapper.setPlayerId(this.mPreOrderInfo.getPlayerId());
         wrapper.setExtra(this.mPreOrderInfo.getExtra());
         wrapper.setProductName(this.mPreOrderInfo.getProductName());
         wrapper.setPayMethod(payInfo.getId());
         wrapper.setOrderSign(this.mPreOrderInfo.getOrderSign());
         wrapper.setBank(payInfo.getPaybank());
         if (this.mSelectVoucher != null) {
            wrapper.setUseVoucher(true);
            wrapper.setDeduction(this.mSelectVoucher.getType_amount());
            wrapper.setVouKey(this.mSelectVoucher.getVoucher_key());
            wrapper.setVouType(this.mSelectVoucher.getType_id());
         } else {
            wrapper.setUseVoucher(false);
         }

         // Id 3 goes through the LB dialog, with no loading dialog and no PayRequest. The other
         // supported ids start a PayRequest whose result reaches mPayOverCallBack.
         if (payInfo.getId() != 3) {
            DialogManager2.getInstance().showLoading(this, "正在支付中...");
            if (this.mPayControl != null) {
               this.mPayControl.cancel();
            }

            this.mPayControl = new PayRequest(this);
            this.mPayControl.pay(wrapper, this.mPayOverCallBack);
         } else {
            this.payToLB(wrapper);
         }
      }

   }

   private void payToLB(PayInfoWrapper wrapper) {
      // A selected voucher whose usage flag is "1" blocks this path with a toast. No dialog opens
      // and the screen stays open.
      if (this.mSelectVoucher != null && this.mSelectVoucher.getUsing().equals("1")) {
         ToastUtils.show(this, "(GameHub)该代金券使用中，请稍后再试！", Toast.LENGTH_SHORT);
      } else {
         DialogManager2.getInstance().showLbPayDialog(this, this.mPreOrderInfo, wrapper, new ActionCallBack() {
            @Override
            public void onActionResult(int code, Object data) {
               // -1 leaves the screen open. 0 and 1 close it and report failure or success to the
               // pay listener if one is registered, without going through the callBack methods.
               switch (code) {
                  case -1:
                     return;
                  case 0:
                     PayCenter$DialogPluginActivity.this.finish();
                     if (AccountListeners.getInstance().getPayCallBack() != null) {
                        AccountListeners.getInstance().getPayCallBack().onPayFailed();
                        return;
                     }
                     break;
                  case 1:
                     PayCenter$DialogPluginActivity.this.finish();
                     if (AccountListeners.getInstance().getPayCallBack() != null) {
                        AccountListeners.getInstance().getPayCallBack().onPaySuccess();
                        return;
                     }
               }

            }
         });
      }

   }

   private void voucherPay() {
      // Reached only from the pay button. The null check guards against the button being tapped
      // with no voucher selected.
      if (this.mSelectVoucher == null) {
         ToastUtils.show("未选择代金券付款", this);
      } else {
         PayInfoWrapper wrapper = new PayInfoWrapper();
         wrapper.setAmount(this.mPreOrderInfo.getAmount());
         wrapper.setOrder(this.mPreOrderInfo.getOrder());
         wrapper.setServerNum(this.mPreOrderInfo.getServerNum());
         wrapper.setServerName(this.mPreOrderInfo.getServerName());
         wrapper.setPlayerName(this.mPreOrderInfo.getPlayerName());
         wrapper.setPlayerId(this.mPreOrderInfo.getPlayerId());
         wrapper.setExtra(this.mPreOrderInfo.getExtra());
         wrapper.setProductName(this.mPreOrderInfo.getProductName());
         // The voucher-only payment uses method 13 and bank "VOUYL", with the whole deduction
         // taken from the selected voucher. The result comes back through the same
         // mPayOverCallBack as channel payments.
         wrapper.setPayMethod(13);
         wrapper.setOrderSign(this.mPreOrderInfo.getOrderSign());
         wrapper.setBank("VOUYL");
         wrapper.setUseVoucher(true);
         wrapper.setDeduction(this.mSelectVoucher.getType_amount());
         wrapper.setVouKey(this.mSelectVoucher.getVoucher_key());
         wrapper.setVouType(this.mSelectVoucher.getType_id());
         DialogManager2.getInstance().showLoading(this, "正在支付中...");
         if (this.mPayControl != null) {
            this.mPayControl.cancel();
         }

         this.mPayControl = new PayRequest(this);
         this.mPayControl.pay(wrapper, this.mPayOverCallBack);
      }

   }

   public void wxgfPayOver(String result) {
      // Matches by substring, so any result text containing one of the three markers counts. Text
      // with none of them does nothing and leaves the loading dialog up.
      if (result.contains("wxgfh5_success")) {
         this.callBackSuccess();
      } else if (result.contains("wxgfh5_paying")) {
         this.callBackChecking();
      } else if (result.contains("wxgfh5_cancel")) {
         this.callBackCancel();
      }

   }

   public void alipayOver(String result) {
      // Exact string match. "4000" and "6002" both count as failure, and any other value does
      // nothing, leaving the loading dialog showing and the screen open.
      if (result.equals("9000")) {
         this.callBackSuccess();
      } else if (result.equals("8000")) {
         this.callBackChecking();
      } else if (result.equals("6001")) {
         this.callBackCancel();
      } else if (result.equals("4000")) {
         this.callBackFail();
      } else if (result.equals("6002")) {
         this.callBackFail();
      }

   }

   public void cardPayOver(String result) {
      // Exact match on three result strings. Anything else is ignored.
      if (result.equals("card_pay_success")) {
         this.callBackSuccess();
      } else if (result.equals("card_pay_fail")) {
         this.callBackFail();
      } else if (result.equals("card_pay_cancel")) {
         this.callBackCancel();
      }

   }

   /**
    * Used when a payment is still being processed. The listener gets onPayChecking instead of a
    * final success or failure.
    */
   private void callBackChecking() {
      DialogManager2.getInstance().hideLoading();
      this.finish();
      if (AccountListeners.getInstance().getPayCallBack() != null) {
         AccountListeners.getInstance().getPayCallBack().onPayChecking();
      }

   }

   /**
    * Each of these result methods hides the loading dialog before finishing, then notifies the
    * globally registered pay callback. If none is registered, the result is dropped silently.
    */
   final void callBackSuccess() {
      DialogManager2.getInstance().hideLoading();
      this.finish();
      if (AccountListeners.getInstance().getPayCallBack() != null) {
         AccountListeners.getInstance().getPayCallBack().onPaySuccess();
      }

   }

   final void callBackFail() {
      DialogManager2.getInstance().hideLoading();
      this.finish();
      if (AccountListeners.getInstance().getPayCallBack() != null) {
         AccountListeners.getInstance().getPayCallBack().onPayFailed();
      }

   }

   final void callBackCancel() {
      DialogManager2.getInstance().hideLoading();
      this.finish();
      if (AccountListeners.getInstance().getPayCallBack() != null) {
         AccountListeners.getInstance().getPayCallBack().onPayCancel();
      }

   }

   @Override
   public void onBackPressed() {
      // Back does not close the screen directly. It opens the same exit confirmation as the close
      // button, and any result from that dialog closes the screen and reports a cancel.
      DialogManager2.getInstance().showExitPayDialog(this, new ActionCallBack() {
         @Override
         public void onActionResult(int code, Object data) {
            PayCenter$DialogPluginActivity.this.finish();
            PayCenter$DialogPluginActivity.this.callBackCancel();
         }
      });
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
      // Only request code 1001 answered with result code 1002 and a non-null Intent is handled.
      // Any other result is passed to the superclass and otherwise ignored.
      if (intent != null && requestCode == 1001 && resultCode == 1002) {
         String returnValue = intent.getStringExtra("returnValue");
         // TransStatus classifies the returned "returnValue". Anything that is neither success nor
         // failure, including a missing value, is reported as a cancel.
         if (TransStatus.isSuccess(returnValue)) {
            this.callBackSuccess();
         } else if (TransStatus.isFailed(returnValue)) {
            this.callBackFail();
         } else {
            this.callBackCancel();
         }
      }

   }
}
