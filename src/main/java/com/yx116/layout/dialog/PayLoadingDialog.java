/*
 * Loading dialog that drives the payment start-up chain. onCreate fetches the user's info through
 * CoinInfoRequest. UserInfoCallback then either hands over to a verification dialog or starts the
 * aggregate order creation or the pre-order. Every success path ends in PreOrderCallback, which
 * opens the pay center. The caller hears through resultCallback: 1 when the pre-order succeeds, 3
 * on failure or cancel. The callbacks share orderInfo, mContext, resultCallback and the cancelled
 * flag through package-visible fields.
 */
package com.yx116.layout.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseDialog3;
import com.syvavel.channel.bean.PayOrderInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.manager.FloatWindowManager;
import com.yx116.layout.request.CoinInfoRequest;
import com.yx116.layout.request.aggregate.DeepCreateRequester;
import com.yx116.layout.request.order.PreOrderRequester;
import com.yx116.layout.util.DensityUtils;
import com.yx116.layout.util.ToastUtils;

public class PayLoadingDialog extends BaseDialog3 implements DialogInterface.OnCancelListener {
	private PreOrderRequester preOrderRequester;
	/**
	 * Built from the caller's order in the constructor; DeepCreateCallback writes the order id and
	 * user name into it before the pre-order is requested.
	 */
	PayOrderInfo orderInfo;
	private CoinInfoRequest payStarter;
	private View contentView;
	private TextView hintView;
	/**
	 * Window size in dp, fixed at 285 by 80 in the constructor and converted to pixels in show.
	 */
	private final int widthDp;
	private final int heightDp;
	private DeepCreateRequester deepCreateRequester;
	private ActionCallBack deepCreateCallback;
	private ActionCallBack payStartCallback;
	private ActionCallBack preOrderCallback;
	Context mContext;
	ActionCallBack resultCallback;
	/**
	 * Set once back cancels the payment; the aggregate order and pre-order answers then go unread.
	 */
	boolean cancelled;

	private void initCallbacks() {
		deepCreateCallback = new DeepCreateCallback(this);
		preOrderCallback = new PreOrderCallback(this);
		payStartCallback = new UserInfoCallback(this);
	}

	private void initPayStarter() {
		payStarter = new CoinInfoRequest(mContext);
		payStarter.load(payStartCallback);
	}

	/**
	 * Called by UserInfoCallback and DeepCreateCallback; each call builds a new requester,
	 * replacing any earlier one.
	 */
	final void startPreOrder() {
		preOrderRequester = new PreOrderRequester(mContext);
		preOrderRequester.requestPreOrder(orderInfo, preOrderCallback);
	}

	final void startDeepCreate() {
		deepCreateRequester = new DeepCreateRequester(mContext);
		deepCreateRequester.requestDeepCreate(orderInfo, deepCreateCallback);
	}

	private void initView() {
		hintView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loading_tv_hint");
		hintView.setText("正在跳转安全支付...");
	}

	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * Only the user-info request is cancelled here, while the later requests are left running and
	 * their callbacks rely on the cancelled flag. Cancelling reports 3 to the caller, like the
	 * failure paths.
	 */
	public void onCancel(DialogInterface dialog) {
		cancelled = true;
		payStarter.cancel();
		DialogManager2.getInstance().closePayDialog();
		FloatWindowManager.getInstance().onResume(mContext);
		ToastUtils.show(mContext, "(Orbit)取消支付", Toast.LENGTH_SHORT);
		resultCallback.onActionResult(3, null);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_loading");
		setContentView(contentView);
		setCancelable(true);
		// Outside taps are ignored, but back still cancels and reaches onCancel.
		setCanceledOnTouchOutside(false);
		setOnCancelListener(this);
		initView();
		initCallbacks();
		initPayStarter();
	}

	@Override
	public void setMessage(CharSequence message) {
		// Requires onCreate to have run, because hintView is looked up there.
		hintView.setText(message);
	}

	public void show() {
		super.show();
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Applied after super.show() so the window exists; gravity keeps the small window centred.
		lp.width = DensityUtils.dip2px(mContext, widthDp);
		lp.height = DensityUtils.dip2px(mContext, heightDp);
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
	}

	public PayLoadingDialog(Context context, PayOrderInfo orderInfo, ActionCallBack callback) {
		super(context);
		if (Boolean.FALSE)
			System.out.println(AntilazyLoad.class);
		widthDp = 285;
		heightDp = 80;
		mContext = context;
		this.orderInfo = new PayOrderInfo(orderInfo);
		resultCallback = callback;
	}
}
