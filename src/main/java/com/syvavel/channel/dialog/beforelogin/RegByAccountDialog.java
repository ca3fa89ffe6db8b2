package com.syvavel.channel.dialog.beforelogin;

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

import com.syvavel.channel.base.BaseAnimationDialog;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.constant.ResponseConstants;
import com.syvavel.channel.control.RegisterControl;
import com.syvavel.channel.database.UserHelper;
import com.syvavel.channel.manager.DialogManager;
import com.syvavel.channel.resource.ReflectResource;
import com.syvavel.channel.util.CheckUtil;
import com.syvavel.channel.util.DataTransformUtil;
import com.syvavel.channel.util.ToastUtil;

import java.util.Date;

/**
 * @Description 注册弹框
 */

@SuppressLint("ValidFragment")
public class RegByAccountDialog extends BaseAnimationDialog implements
		View.OnClickListener {

	private View contentView;
	private ImageView imgBack;
	private EditText etAccount, etPasswd;
	private Button btRegAndLogin;

	private ActionCallBack registerCallBack;
	/**
	 * Control of the latest request; replaced on each submit and cancelled in onDestroy.
	 */
	private RegisterControl mRegisterControl;

	public RegByAccountDialog(Context context) {
		super(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = ReflectResource.getInstance(mContext).getLayoutView(
				"yl_dialog_regist_normal");
		// registerCallBack is built here, before any click can reach doRegister.
		initView();
		initCallBack();
		return contentView;
	}

	private void initView() {
		imgBack = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "iv_back");
		etAccount = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loginaccount2");
		etPasswd = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loginpassword2");
		btRegAndLogin = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "login2");
		CheckUtil.inputFilterSpace(etAccount);
		CheckUtil.inputFilterSpace(etPasswd);

		// The 14-character yyyyMMddHHmmss stamp is cut from index 8 to keep HHmmss. At 14:05:09,
		// for example, the default is two getRandomCharacter results followed by 140509.
		String random = DataTransformUtil.getFormatDateTime(new Date(),
				"yyyyMMddHHmmss");
		String randomAccount = "" + DataTransformUtil.getRandomCharacter()
				+ DataTransformUtil.getRandomCharacter()
				+ random.substring(8, random.length());// 两个随机字符加时分秒
		// The user may overwrite this value; doRegister validates whatever is in the field.
		etAccount.setText(randomAccount);// 默认自动生成

	}

	@Override
	public void initListener() {
		imgBack.setOnClickListener(this);
		btRegAndLogin.setOnClickListener(this);
	}

	@Override
	public void removeListener() {
		// Clears the same two listeners that initListener sets.
		imgBack.setOnClickListener(null);
		btRegAndLogin.setOnClickListener(null);
	}

	private void initCallBack() {
		registerCallBack = new ActionCallBack() {

			@Override
			public void onActionResult(int actionCode, Object data) {
				DialogManager.getInstance().closeLoadingDialog();
				// On failure the loading dialog closes but this form stays open with its input.
				if (actionCode == ResponseConstants.REQUEST_SUCCESS) {
					// 注册成功,关闭注册对话框
					DialogManager.getInstance().closeRegByAccountDialog();
				}
			}
		};
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Cancelling takes the same path as the back image: close, then return to login through
		// UserHelper.login.
		DialogManager.getInstance().closeRegByAccountDialog();
		UserHelper.login(mContext);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == imgBack.getId()) {
			DialogManager.getInstance().closeRegByAccountDialog();
			UserHelper.login(mContext);
		} else if (id == btRegAndLogin.getId()) {
			// 注册
			doRegister();
		}
	}

	/**
	 * 注册
	 */
	private void doRegister() {
		String userAccount = etAccount.getText().toString().trim();
		// The account uses checkNomalAccountVaild, not the login form's check. A non-empty result
		// is the error text, and the password is checked only once the account passes.
		String usernameToast = CheckUtil.checkNomalAccountVaild(userAccount);
		if (!TextUtils.isEmpty(usernameToast)) {
			ToastUtil.showToast(usernameToast, mContext);
		} else {
			String passwd = etPasswd.getText().toString().trim();
			String passwdToast = CheckUtil.checkPasswdVaild(passwd);
			if (!TextUtils.isEmpty(passwdToast)) {
				ToastUtil.showToast(passwdToast, mContext);
			} else {
				// 可以请求注册
				DialogManager.getInstance().showLoadingDialog(mContext,
						"注册中，请稍候...");
				// The loading dialog is already up and registerCallBack closes it whatever the
				// result; an earlier control is cancelled before a new one replaces it.
				if (mRegisterControl != null) {
					mRegisterControl.cancelTask();
				}
				mRegisterControl = new RegisterControl(mContext);
				mRegisterControl.register(userAccount, passwd, "",true,
						registerCallBack);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels a request still running when the dialog is destroyed.
		if (mRegisterControl != null) {
			mRegisterControl.cancelTask();
		}
	}
}
