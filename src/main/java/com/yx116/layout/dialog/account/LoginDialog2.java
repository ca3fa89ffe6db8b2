/*
 * Account login and registration dialog with one account field and one password field. Login
 * validates both inputs, closes this dialog and passes the credentials to DialogManager2.login.
 * Registration validates with a different account check, shows a loading dialog and starts either
 * a RegisterLoader or an AccountRegisterTask, depending on ToggleConstants.deepChannel, with
 * RegisterResultCallback as the callback. Back and cancel both call onLoginCancel on the login
 * callback held by AccountListeners, when one is set.
 */
package com.yx116.layout.dialog.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseDialog2;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.constant.ToggleConstants;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.manager.AccountListeners;
import com.yx116.layout.request.AccountRegisterTask;
import com.yx116.layout.request.RegisterLoader;
import com.yx116.layout.util.InputValidator;
import com.yx116.layout.util.ToastUtils;

/**
 * 登录
 *
 */
@SuppressLint("ValidFragment")
public class LoginDialog2 extends BaseDialog2 implements View.OnClickListener {

	private View contentView;
	private ImageView backButton;
	private EditText accountInput;
	private EditText passwordInput;
	private Button loginButton;
	private Button registerButton;

	/**
	 * Holds a RegisterLoader, which is used for registration when ToggleConstants.deepChannel is true.
	 * Login itself goes through DialogManager2.
	 */
	private RegisterLoader registerLoader;
	private ActionCallBack loginCallback;

	/**
	 * 注册任务
	 */
	private AccountRegisterTask registerTask;
	/**
	 * A RegisterResultCallback created in initData. Both registration paths pass it to their
	 * request.
	 */
	private ActionCallBack registerCallback;

	public LoginDialog2(Context context){
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 登录
	 */
	private void submitLogin() {
		// The account and password are trimmed before they are validated and sent.
		String accountStr = accountInput.getText().toString().trim();
		// Login uses validateAccount while registration uses checkAccount, so the two paths may
		// accept different account strings.
		String errorMsg = InputValidator.validateAccount(accountStr);
		if(!TextUtils.isEmpty(errorMsg)){
			ToastUtils.show(errorMsg, mContext);
			return;
		}

		String password = passwordInput.getText().toString().trim();
		errorMsg =  InputValidator.checkPassword(password);
		if(!TextUtils.isEmpty(errorMsg)){
			ToastUtils.show(errorMsg, mContext);
			return;
		}

        // This dialog is dismissed before DialogManager2.login is called, so it does not wait for
        // the login result.
        DialogManager2.getInstance().dismissLoginDialog();
        DialogManager2.getInstance().login(mContext, accountStr, password, true);
	}

	/**
	 * 注册
	 */
	private void submitRegister() {
		String accountStr = accountInput.getText().toString().trim();
		String errorMsg = InputValidator.checkAccount(accountStr);
		if(!TextUtils.isEmpty(errorMsg)){
			ToastUtils.show(errorMsg, mContext);
			return;
		}

		// Registration sends an empty phone number with either request type.
		String phone = "" ;
		String password = passwordInput.getText().toString().trim();
		errorMsg = InputValidator.checkPassword(password);
		if(!TextUtils.isEmpty(errorMsg)){
			ToastUtils.show(errorMsg, mContext);
			return;
		}

        // Shown only after both checks pass. It is not hidden in this method.
        DialogManager2.getInstance().showLoading(mContext, "注册中，请稍候...");

        // When ToggleConstants.deepChannel is true, RegisterLoader is used; otherwise
        // AccountRegisterTask is used. The previous task of the chosen kind is cancelled first.
        if (ToggleConstants.deepChannel) {
            if (registerLoader != null) {
                registerLoader.cancelTask();
            }
            registerLoader = new RegisterLoader(mContext);
            registerLoader.register(accountStr, password, phone, true, registerCallback);
        } else {
            if (registerTask != null) {
                registerTask.cancelTask();
            }
            registerTask = new AccountRegisterTask(mContext);
            registerTask.register(accountStr, password, phone, true, registerCallback);
        }
	}

	/**
	 * 实例化回调函数
	 */
	private void initData() {
		loginCallback = new LoginFailCallback(this);

		registerCallback = new RegisterResultCallback(this);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		backButton = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(
				contentView, "iv_back");
		accountInput = (EditText) ReflectResource.getInstance(mContext).getWidgetView(
				contentView, "loginaccount");
		passwordInput = (EditText) ReflectResource.getInstance(mContext).getWidgetView(
				contentView, "loginpassword");
		loginButton = (Button) ReflectResource.getInstance(mContext).getWidgetView(
				contentView, "login");
		registerButton = (Button) ReflectResource.getInstance(mContext).getWidgetView(
				contentView, "register");

		accountInput.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable(
				"background_corners_edit"));
		passwordInput.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable(
				"background_corners_edit"));

		InputValidator.setupInput(accountInput);
		InputValidator.setupInput(passwordInput);
	}

	@Override
	public void initListener() {
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	
	@Override
	public void removeListeners() {
		loginButton.setOnClickListener(null);
		registerButton.setOnClickListener(null);
	}


	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		
		// Cancelling is reported as a login cancel. The callback is looked up on each call and
		// skipped when none is registered.
		if (AccountListeners.getInstance().getLoginCallBack() != null) {
			AccountListeners.getInstance().getLoginCallBack().onLoginCancel();
		}
	}
	
	
	@Override
	public void onClick(View v) {
		// Views are matched by id, so loginButton, registerButton and backButton need distinct ids
		// in the layout.
		int id = v.getId();
		if (id == loginButton.getId()) {
			// 点击登录按钮
			submitLogin();
			
		} else if (id == registerButton.getId()) {
			// 点击注册
			submitRegister();
			
		} else if (id == backButton.getId()) {
			// 返回
			DialogManager2.getInstance().dismissLoginDialog();
			// Back does the same as cancel, but closes the dialog itself first.
			if (AccountListeners.getInstance().getLoginCallBack() != null) {
				AccountListeners.getInstance().getLoginCallBack().onLoginCancel();
			}
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = ReflectResource.getInstance(mContext).getLayoutView(
				"yl_dialog_login_backdoor");
		
		initView();
		initData();
		
		// Lets the dialog be cancelled, which routes through onCancel and its onLoginCancel
		// notification.
		setCancelable(true);
		
		return contentView;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		
		// Every dismissal also calls DialogManager2.dismissLoginDialog, the same call that
		// submitLogin and the back button make.
		DialogManager2.getInstance().dismissLoginDialog();
	}

}
