/*
 * Payment screen for one order: it loads the pay methods available to the order's user, lets the
 * user pick one from a grid, submits the order with that method and reports the outcome through
 * CallBackManager's pay callback. onCreate must run initView before initData, because setAdapter
 * needs the grid. initData must also run before the list request, because that request reads
 * mPayOrderInfo, and initCallBack must run before it so the request receives a non-null callback.
 * payInfoList keeps the full fetched list, while currentPayInfoList, the list the grid adapter
 * shows, is that list minus the selected method. Each ending path closes the loading dialog,
 * finishes the activity and fires one of success, fail, checking or cancel.
 */
package com.syvavel.channel.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvavel.channel.adapter.PayTypeAdapter;
import com.syvavel.channel.base.BaseActivity;
import com.syvavel.channel.bean.PayInfo;
import com.syvavel.channel.bean.PayInfoWrapper;
import com.syvavel.channel.bean.PayOrderInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.control.GetPayInfoControl;
import com.syvavel.channel.control.pay.PayControl;
import com.syvavel.channel.database.UserHelper;
import com.syvavel.channel.manager.CallBackManager;
import com.syvavel.channel.manager.DialogManager;
import com.syvavel.channel.resource.ReflectResource;
import com.syvavel.channel.util.ToastUtil;
import com.syvavel.channel.widget.PayGridview;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PayCenterActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View contentView;

    private PayOrderInfo mPayOrderInfo;

    private TextView tvTitle;
    private ImageView imgClose;
    private TextView moneyText;
    private TextView gameText;
    private TextView accountText;
    private PayGridview gridView;
    private ImageView arrowPay;

    private View viewLine;
    private View payView;
    private RelativeLayout payModLayout;
    private TextView sumText;
    private TextView sumProcessText;
    private RelativeLayout calculateLayout;
    private Button payBtn;

    /**
     * Index into payInfoList of the selected method; -1 until the first grid click.
     */
    private int lastPosition = -1;

    private ArrayList<PayInfo> payInfoList;
    /**
     * Shared by reference with mPayTypeAdapter, so it is only cleared and refilled in place, never
     * reassigned.
     */
    private ArrayList<PayInfo> currentPayInfoList;
    /**
     * Null until a grid item is clicked; refreshCurrentPayType and pay read it.
     */
    private PayInfo selectPayInfo;
    PayTypeAdapter mPayTypeAdapter;

    private PayControl mPayControl;

    private ActionCallBack getPayInfoCallBack;
    private ActionCallBack payOverCallBack;

    private GetPayInfoControl mGetPayInfoControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView = ReflectResource.getInstance(this).getLayoutView("yl_activity_paycenter");
        setContentView(contentView);
        setFinishOnTouchOutside(false);

        initView();
        initData();
        initCallBack();
        initListener();

        DialogManager.getInstance().showLoadingDialog(this, "正在加载...");
        // Any earlier list task is cancelled before a new one starts, so only one request is in
        // flight.
        if (mGetPayInfoControl != null)
            mGetPayInfoControl.cancelTask();
        mGetPayInfoControl = new GetPayInfoControl(this);
        // The result arrives in getPayInfoCallBack, which also closes the loading dialog shown
        // above.
        mGetPayInfoControl.getPayListInfo(mPayOrderInfo.getUserName(), getPayInfoCallBack);

    }

    private void initView() {
        tvTitle = (TextView) ReflectResource.getInstance(this)
                .getWidgetView(contentView, "recharge_title");
        imgClose = (ImageView) ReflectResource.getInstance(this)
                .getWidgetView(contentView, "recharge_close");
        moneyText = (TextView) ReflectResource.getInstance(this)
                .getWidgetView(contentView, "recharge_money");
        gameText = (TextView) ReflectResource.getInstance(this)
                .getWidgetView(contentView, "recharge_game");
        accountText = (TextView) ReflectResource.getInstance(this)
                .getWidgetView(contentView, "recharge_account");
        gridView = (PayGridview) ReflectResource.getInstance(this)
                .getWidgetView(contentView, "recharge_grid");
        viewLine = ReflectResource.getInstance(this)
                .getWidgetView(contentView, "view_line");
        payView = ReflectResource.getInstance(this)
                .getWidgetView(contentView, "pay");

        payBtn = (Button) ReflectResource.getInstance(this)
                .getWidgetView(contentView, "recharge_pay");
        payModLayout = (RelativeLayout) ReflectResource.getInstance(this)
                .getWidgetView(contentView, "recharge_pay_mod");
        sumText = (TextView) ReflectResource.getInstance(this)
                .getWidgetView(contentView, "recharge_sum");
        sumProcessText = (TextView) ReflectResource.getInstance(this)
                .getWidgetView(contentView, "recharge_sum_process");
        calculateLayout = (RelativeLayout) ReflectResource.getInstance(this)
                .getWidgetView(contentView, "recharge_calculate");
        arrowPay = (ImageView) ReflectResource.getInstance(this)
                .getWidgetView(contentView, "recharge_arrow_2");

        viewLine.setVisibility(View.GONE);
        // An empty drawable as selector removes the default press highlight; the grid shows
        // selection by dropping the chosen item instead.
        gridView.setSelector(new ColorDrawable());
    }

    private void initData() {
        // The launching intent must carry a PayOrderInfo under "order_info"; onCreate uses it
        // right after this call.
        mPayOrderInfo = (PayOrderInfo) getIntent().getSerializableExtra("order_info");

        payInfoList = new ArrayList<>();
        currentPayInfoList = new ArrayList<>();
        mPayTypeAdapter = new PayTypeAdapter(this, currentPayInfoList);
        gridView.setAdapter(mPayTypeAdapter);
    }

    private void initListener() {
        imgClose.setOnClickListener(this);
        payModLayout.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
    }

    private void refreshPayData() {
        // "#,##0.00" groups thousands and keeps two decimals, for example 1234.5 becomes
        // "1,234.50"; sumText instead shows the raw amount through string concatenation.
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
        moneyText.setText(decimalFormat.format(mPayOrderInfo.getAmount()) + "元");
        gameText.setText("游 戏：" + UserHelper.getUserInfo().getGameName());
        accountText.setText("帐 号：" + mPayOrderInfo.getUserName());
        sumText.setText("" + mPayOrderInfo.getAmount());
        mPayTypeAdapter.notifyDataSetChanged();
    }

    private void clickOtherPayLayout() {
        // isShown is true only when the grid and all its ancestors are visible; the arrow drawable
        // is swapped to match the new state.
        if (gridView.isShown()) {
            arrowPay.setImageDrawable(ReflectResource.getInstance(this).getDrawable("arrow_down"));
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            arrowPay.setImageDrawable(ReflectResource.getInstance(this).getDrawable("arrow_up"));
        }
    }

    private void refreshCurrentPayType() {
        payView.setVisibility(View.VISIBLE);
        // A method with id 3 hides the calculation layout; every other id shows it.
        if (selectPayInfo.getId() == 3) {
            calculateLayout.setVisibility(View.GONE);
        } else {
            calculateLayout.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(selectPayInfo.getPayname());
        payBtn.setEnabled(true);
        payBtn.setText("立即支付");
    }

    private void pay() {
        // This dialog stays open until payOverCallBack leads to a callBack method or to
        // showCancelPayDialog, both of which close it.
        DialogManager.getInstance().showLoadingDialog(this, "正在支付中...");

        PayInfoWrapper payInfoWrapper = new PayInfoWrapper();
        payInfoWrapper.setAmount(mPayOrderInfo.getAmount());
        payInfoWrapper.setUserName(mPayOrderInfo.getUserName());
        payInfoWrapper.setOrder(mPayOrderInfo.getOrder());
        payInfoWrapper.setServerNum(mPayOrderInfo.getServerNum());
        payInfoWrapper.setPlayerName(mPayOrderInfo.getPlayerName());
        payInfoWrapper.setExtra(mPayOrderInfo.getExtra());
        payInfoWrapper.setProductName(mPayOrderInfo.getProductName());
        // Only method 1 gets a bank value ("ALISDK"); for other methods the bank is left unset.
        payInfoWrapper.setPayMethod(selectPayInfo.getId());
        switch (payInfoWrapper.getPayMethod()) {
            case 1:
                payInfoWrapper.setBank("ALISDK");
                break;
        }

        // A previous pay task is cancelled first, so pressing the button again restarts the
        // request instead of running two.
        if (mPayControl != null)
            mPayControl.cancelTask();
        mPayControl = new PayControl(this);
        mPayControl.pay(payInfoWrapper, payOverCallBack);
    }

    private void showCancelDialog() {
        // Any result from the dialog finishes the activity and reports cancel; the actionCode is
        // not checked.
        DialogManager.getInstance().showPayCancelDialog(this, new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object data) {
                finish();
                callBackCancel();
            }
        });
    }

    private void initCallBack() {
        getPayInfoCallBack = new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object data) {
                DialogManager.getInstance().closeLoadingDialog();
                // Code 1 means success with an ArrayList<PayInfo> in data. Both lists get the same
                // items, so the grid first shows every method, because nothing is selected yet.
                if (actionCode == 1) {
                    ArrayList<PayInfo> payInfos = (ArrayList<PayInfo>) data;
                    payInfoList.clear();
                    payInfoList.addAll(payInfos);

                    currentPayInfoList.clear();
                    currentPayInfoList.addAll(payInfos);

                    refreshPayData();
                } else {
                    // Any other code shows a toast, closes the screen and reports the payment as
                    // cancelled.
                    ToastUtil.showToast("获取支付列表失败，请稍后重试", PayCenterActivity.this);
                    finish();
                    callBackCancel();
                }
            }
        };

        payOverCallBack = new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object data) {
                // 1 carries a status string for alipayOver, 3 asks for cancel confirmation, 5 is
                // success and 6 is failure; any other code does nothing here.
                switch (actionCode) {
                    case 1:
                        alipayOver((String) data);
                        break;
                    case 3:
                        showCancelPayDialog();
                        break;
                    case 5:
                        callBackSuccess();
                        break;
                    case 6:
                        callBackFail();
                        break;
                }
            }
        };
    }

    public void alipayOver(String status) {
        // "9000" reports success, "8000" reports checking, "6001" asks for cancel confirmation,
        // and "4000" and "6002" report failure; any other string is ignored.
        if (status.equals("9000")) {
            callBackSuccess();
        } else if (status.equals("8000")) {
            callBackChecking();
        } else if (status.equals("6001")) {
            showCancelPayDialog();
        } else if (status.equals("4000")) {
            callBackFail();
        } else if (status.equals("6002")) {
            callBackFail();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and opens the cancel confirmation; every other key
        // returns false.
        boolean bRet = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showCancelDialog();
                bRet = true;
                break;
        }
        return bRet;
    }


    /**
     * Each callBack method closes the loading dialog, finishes, then notifies the registered pay
     * callback; when none is registered, the outcome is not reported.
     */
    private void callBackSuccess() {
        DialogManager.getInstance().closeLoadingDialog();
        finish();
        if (CallBackManager.getInstance().getPayCallBack() != null)
            CallBackManager.getInstance().getPayCallBack().onPaySuccess();
    }

    private void callBackFail() {
        DialogManager.getInstance().closeLoadingDialog();
        finish();
        if (CallBackManager.getInstance().getPayCallBack() != null)
            CallBackManager.getInstance().getPayCallBack().onPayFailed();
    }

    private void callBackChecking() {
        DialogManager.getInstance().closeLoadingDialog();
        finish();
        if (CallBackManager.getInstance().getPayCallBack() != null)
            CallBackManager.getInstance().getPayCallBack().onPayChecking();
    }

    private void callBackCancel() {
        DialogManager.getInstance().closeLoadingDialog();
        finish();
        if (CallBackManager.getInstance().getPayCallBack() != null)
            CallBackManager.getInstance().getPayCallBack().onPayCancel();
    }

    private void showCancelPayDialog() {
        DialogManager.getInstance().closeLoadingDialog();
        DialogManager.getInstance().showCancelPayOverDialog(this, new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object data) {
                callBackCancel();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent id is checked so only clicks from the pay grid are handled here.
        if (parent.getId() == gridView.getId()) {
            if (!viewLine.isShown()) {
                viewLine.setVisibility(View.VISIBLE);
            }
            payBtn.setBackgroundDrawable(ReflectResource.getInstance(this).getDrawable("login_button_icon"));
            // the grid omits the selected item, so map its position back to the full list
            if (lastPosition == -1) {
                lastPosition = position;
            } else {
                // Example: the full list is [A,B,C,D] and B is selected (lastPosition 1), so the
                // grid shows [A,C,D]. Clicking grid position 2 (D) is at least 1, giving
                // lastPosition 3, which is D; clicking position 0 (A) keeps 0. On the first click
                // the grid still shows the full list, so the position is used as is.
                if (position >= lastPosition) {
                    lastPosition = position + 1;
                } else {
                    lastPosition = position;
                }
            }

            currentPayInfoList.clear();
            currentPayInfoList.addAll(payInfoList);
            // The selection is read from payInfoList before the removal below, and
            // currentPayInfoList was just refilled from it, so the same index removes the same
            // method.
            selectPayInfo = new PayInfo(payInfoList.get(lastPosition));
            currentPayInfoList.remove(lastPosition);

            mPayTypeAdapter.notifyDataSetChanged();

            refreshCurrentPayType();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close opens a confirmation instead of finishing directly; the pay-mode row only toggles
        // the grid.
        if (id == imgClose.getId()) {
            showCancelDialog();
        } else if (id == payModLayout.getId()) {
            clickOtherPayLayout();
        } else if (id == payBtn.getId()) {
            pay();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses all three dialogs this screen can open and cancels any pending pay or list
        // task when the activity goes away.
        super.onDestroy();
        DialogManager.getInstance().closeLoadingDialog();
        DialogManager.getInstance().closePayCancelDialog();
        DialogManager.getInstance().closeCancelPayOverDialog();

        if (mPayControl != null)
            mPayControl.cancelTask();

        if (mGetPayInfoControl != null)
            mGetPayInfoControl.cancelTask();
    }
}
