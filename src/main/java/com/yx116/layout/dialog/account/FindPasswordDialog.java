/*
 * Resets a forgotten password by phone: the user enters a phone number, requests an SMS code, then
 * submits the code and a new password. onCreateView inflates the layout, finds the widgets and
 * creates the two result callbacks, and onClick routes each view to its action. Each request
 * cancels the previous task of its kind before starting a new one. The callbacks then stop the
 * send-code button when a send fails, or, after a successful reset, close this dialog and start
 * UserSession.autoLogin.
 */
package com.yx116.layout.dialog.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseDialog2;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.request.PasswordResetTask;
import com.yx116.layout.request.VerifyCodeTask;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.util.InputValidator;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.widget.TimeTextView;

/**
 * 找回密码
 *
 */
@SuppressLint("ValidFragment")
public class FindPasswordDialog extends BaseDialog2 implements View.OnClickListener  {

	private View contentView;

	private ImageView backButton;
	/**
	 * Package-private so ResetPasswordCallback can read the phone number, and the password below,
	 * for the login after a successful reset.
	 */
	EditText phoneInput;
	private EditText codeInput;
	EditText passwordInput;
	/**
	 * Started with starRun when a code is requested. SendCodeCallback calls stopRun when the send
	 * result is not 1.
	 */
	TimeTextView sendCodeButton;
	private Button commitButton;
	private TextView servicePhoneView;
	
	/**
	 * 发送验证码任务
	 */
	private VerifyCodeTask sendCodeTask;
	/**
	 * 修改密码任务
	 */
	private PasswordResetTask resetTask;
	/**
	 * 发送验证码回调
	 */
	private ActionCallBack sendCodeCallback;
	/**
	 * 重置密码回调
	 */
	private ActionCallBack resetCallback;

	public FindPasswordDialog(Context context){
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 实例化回调函数
	 */
	private void initCallbacks() {
		sendCodeCallback = new SendCodeCallback(this);
		resetCallback = new ResetPasswordCallback(this);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		backButton = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView,
				"iv_back");
		phoneInput = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView,
                "et_find_passwd_tel");
		codeInput = (EditText)ReflectResource.getInstance(mContext).getWidgetView(contentView,
                "et_find_passwd_code");
		passwordInput = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView,
                "et_find_passwd_passwd");
		sendCodeButton = (TimeTextView) ReflectResource.getInstance(mContext).getWidgetView(contentView,
				"et_find_passwd_get_code");
		commitButton = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView,
				"et_find_passwd_commit");
		servicePhoneView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView,
				"tv_service_phone");

		sendCodeButton.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable(
				"background_login_button_nomal"));
	}

    /**
     * 发送验证码
     */
    private void requestSmsCode(String phone) {
        // 验证电话号码
        if (!InputValidator.isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号", mContext);
        } else {
            sendCodeButton.starRun();
            // Any earlier send-code task is cancelled before a new one is created for this phone
            // number.
            if (sendCodeTask != null) {
                sendCodeTask.cancelTask();
            }
            sendCodeTask = new VerifyCodeTask(mContext);
            sendCodeTask.sendVerifyCode(phone, sendCodeCallback);
        }
    }
	
	/**
	 * 下一步处理
	 */
	private void next() {
		String login = phoneInput.getText().toString();
		// The checks run in order: phone, then code, then password. The first failure shows its
		// message and stops, and the loading dialog appears only when all three pass. Only the
		// password is trimmed.
		if (!InputValidator.isPhoneNumber(login)) {
			ToastUtils.show("请输入正确的手机号", mContext);
		} else {
			String code = codeInput.getText().toString();
            String errorMsg = InputValidator.checkCode(code);
            if(!TextUtils.isEmpty(errorMsg)){
                ToastUtils.show(errorMsg, mContext);
                return;
            }

            String password = passwordInput.getText().toString().trim();
            errorMsg = InputValidator.checkPassword(password);
            if(!TextUtils.isEmpty(errorMsg)){
                ToastUtils.show(errorMsg, mContext);
                return;
            }

			DialogManager2.getInstance().showLoading(mContext, "正在修改密码...");
			// ResetPasswordCallback hides this loading dialog whatever the result.
			if (resetTask != null) {
				resetTask.cancelTask();
			}
			resetTask = new PasswordResetTask(mContext);
			resetTask.changePassword(login, password, code,resetCallback);
		}
	}
	
	@Override
	public void initListener() {
		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		servicePhoneView.setOnClickListener(this);
	}

	@Override
	public void removeListeners() {
		// Clears the four listeners that initListener sets.
		backButton.setOnClickListener(null);
		sendCodeButton.setOnClickListener(null);
		commitButton.setOnClickListener(null);
		servicePhoneView.setOnClickListener(null);
	}

	/**
	 * Cancelling and the back button both close the dialog and call UserSession.returnToLogin.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);

		DialogManager2.getInstance().dismissFindPasswordDialog();
		UserSession.returnToLogin(mContext);
	}

	@Override
	public void onClick(View v) {
		// Views are matched by comparing ids, so the four clickable views need distinct ids in the
		// layout.
		int id = v.getId();
		if (id == backButton.getId()) {
            DialogManager2.getInstance().dismissFindPasswordDialog();
            UserSession.returnToLogin(mContext);
        } else if (id == sendCodeButton.getId()) {
            requestSmsCode(phoneInput.getText().toString());
        } else if (id == commitButton.getId()) {
            next();
        } else if (id == servicePhoneView.getId()) {
            // The dial intent uses the text shown in the service phone view. If starting it
            // throws, for example when no activity can handle the dial action, a toast is shown
            // instead.
            try {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhoneView.getText().toString())));
            } catch (Exception e) {
                ToastUtils.show("当前手机无拨打电话功能", mContext);
            }
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = ReflectResource.getInstance(mContext).getLayoutView(
				"yl_dialog_find_pwd_by_phone");

		initView();
		// The callbacks are created here, before any click can start a request that needs them.
		initCallbacks();
		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels a pending send-code task when the dialog is destroyed.
		if (sendCodeTask != null) {
			sendCodeTask.cancelTask();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		// Every dismissal also reports to DialogManager2.dismissFindPasswordDialog, which the back
		// button and the reset callback call as well.
		DialogManager2.getInstance().dismissFindPasswordDialog();
	}
	
}
