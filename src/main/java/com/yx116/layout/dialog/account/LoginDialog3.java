/*
 * Manual login dialog for an account and password, with a drop-down of saved accounts.
 * onCreateView builds the layout, binds the widgets and fills the fields and the saved list.
 * initListener makes this class the click, item, checkbox and text listener for all of them, and
 * removeListeners undoes that. A login validates both fields, closes every dialog through
 * DialogManager2 and hands it the credentials. The popup list, item clicks and the clear button
 * all work on one shared accounts list and its per-entry select flag.
 */
package com.yx116.layout.dialog.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.adapter.AccountAdapter;
import com.yx116.layout.base.BaseDialog2;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.manager.AccountListeners;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.storage.AccountStore;
import com.yx116.layout.data.PreferenceStore;
import com.yx116.layout.util.DensityUtils;
import com.yx116.layout.util.InputValidator;
import com.yx116.layout.util.ToastUtils;

import java.util.ArrayList;

/**
 * Implements the listener interfaces itself, so one onClick dispatches by view id.
 */
@SuppressLint("ValidFragment")
public class LoginDialog3 extends BaseDialog2 implements TextWatcher,
		View.OnClickListener, AdapterView.OnItemClickListener,
		CompoundButton.OnCheckedChangeListener {

	private EditText accountEdit;
	private EditText passwordEdit;
	private ImageView selectButton;
	private TextView findPwdView;
	private Button loginButton;
	private TextView registerTelView;
	private TextView registerOneView;
	private LinearLayout loginLayout;
	private ImageView deleteAccountButton;
	private ImageView deletePasswordButton;
	private CheckBox autoLoginBox;
	private View accountPaddingView;
	/**
	 * Created on the first open of the saved-account list and reused afterwards. It is
	 * package-private because PopupDismissListener dismisses it.
	 */
	PopupWindow accountPopup;
	private View optionsView;
	private ListView accountListView;
	private Button backDoorButton;
	/**
	 * Loaded in initData; positions in this list must match the adapter built from it.
	 */
	private ArrayList<UserInfo> accounts;
	private AccountAdapter accountAdapter;
	private View contentView;
	/**
	 * Prefill values from the constructor, which initData copies into the fields; either may be
	 * null or empty.
	 */
	private String account;
	private String password;

	public LoginDialog3(Context context, String account, String password) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.account = account;
		this.password = password;
	}

	/**
	 * Checks the trimmed account, then the trimmed password, and stops at the first non-empty
	 * error, showing it as a toast. Only when both pass does it close all dialogs and start the
	 * login with false as the last argument.
	 */
	private void submitLogin() {
		String account = accountEdit.getText().toString().trim();
		String errorMessage = InputValidator.validateAccount(account);
		if (!TextUtils.isEmpty(errorMessage)) {
			ToastUtils.show(errorMessage, context);
			return;
		}
		String password = passwordEdit.getText().toString().trim();
		errorMessage = InputValidator.checkPassword(password);
		if (!TextUtils.isEmpty(errorMessage)) {
			ToastUtils.show(errorMessage, context);
			return;
		}

		DialogManager2.getInstance().dismissAll();
		DialogManager2.getInstance().login(context, account, password, false);
	}

	/**
	 * Builds the popup once, marks the saved entry that matches the typed account, then shows the
	 * popup under the login row.
	 */
	private void showAccountPopup() {

		if (accountPopup == null) {
			accountPopup = new PopupWindow(optionsView, loginLayout.getWidth(),
					DensityUtils.dip2px(context, 123.0F), true);
			accountPopup.setOutsideTouchable(true);
			accountPopup.setBackgroundDrawable(ReflectResource.getInstance(
					context).getDrawable("background_transparent"));
			accountPopup.setFocusable(true);
		}

		String account = accountEdit.getText().toString();
		// With an empty field the old flags are left alone. Otherwise each entry equal to the
		// typed text is flagged and every other entry is cleared.
		if (!TextUtils.isEmpty(account)) {
			for (int i = 0; i < accounts.size(); i++) {
				UserInfo userInfo = accounts.get(i);
				if (userInfo.getAccount().equals(account)) {
					userInfo.setLoginSelect(true);
				} else {
					userInfo.setLoginSelect(false);
				}
			}
		}
		AccountAdapter adapter = (AccountAdapter) accountListView.getAdapter();
		adapter.notifyDataSetChanged();

		accountPopup.getContentView().setAnimation(
				ReflectResource.getInstance(context).getAnim(context,
						"yl_anim_pop_show"));
		accountPopup.showAsDropDown(loginLayout, 0, 8);
		accountAdapter.notifyDataSetChanged();
	}

	/**
	 * Plays the hide animation and lets PopupDismissListener dismiss the popup when it ends. It
	 * does nothing if the popup was never created.
	 */
	private void hideAccountPopup() {
		if (accountPopup != null) {
			Animation anim = ReflectResource.getInstance(context).getAnim(
					context, "yl_anim_pop_hide");
			anim.setAnimationListener(new PopupDismissListener(this));
			accountPopup.getContentView().startAnimation(anim);
		}
	}

	private void initData() {
		accountEdit.setText(account);
		passwordEdit.setText(password);
		// INVISIBLE rather than GONE keeps the layout space, so the row does not shift as text
		// appears.
		if (TextUtils.isEmpty(account)) {
			deleteAccountButton.setVisibility(View.INVISIBLE);
			accountPaddingView.setVisibility(View.INVISIBLE);
		} else {
			deleteAccountButton.setVisibility(View.VISIBLE);
			accountPaddingView.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(password)) {
			deletePasswordButton.setVisibility(View.INVISIBLE);
		} else {
			deletePasswordButton.setVisibility(View.VISIBLE);
		}
		AccountStore accountStore = new AccountStore(context);
		accounts = accountStore.loadAccounts();
		accountStore.close();
		// Only the first saved entry equal to the prefilled account is flagged, because the loop
		// breaks on it.
		if (account != null && !account.isEmpty()) {
			for (int i = 0; i < accounts.size(); i++) {
				UserInfo userInfo = accounts.get(i);
				if (account.equals(userInfo.getAccount())) {
					userInfo.setLoginSelect(true);
					break;
				}
			}
		}
		accountAdapter = new AccountAdapter(context,
				accounts);
		accountListView.setAdapter(accountAdapter);
	}

	private void initView() {
		accountEdit = (EditText) ReflectResource.getInstance(context)
				.getWidgetView(contentView, "loginaccount");
		passwordEdit = (EditText) ReflectResource.getInstance(context)
				.getWidgetView(contentView, "loginpassword");
		selectButton = (ImageView) ReflectResource.getInstance(context)
				.getWidgetView(contentView, "btn_select");
		findPwdView = (TextView) ReflectResource.getInstance(context)
				.getWidgetView(contentView, "tv_find_pwd");
		loginButton = (Button) ReflectResource.getInstance(context)
				.getWidgetView(contentView, "login");
		registerTelView = (TextView) ReflectResource.getInstance(context)
				.getWidgetView(contentView, "tv_register_tel");
		registerOneView = (TextView) ReflectResource.getInstance(context)
				.getWidgetView(contentView, "tv_register_one");
		loginLayout = (LinearLayout) ReflectResource.getInstance(context)
				.getWidgetView(contentView, "rl_login");
		deleteAccountButton = (ImageView) ReflectResource.getInstance(context)
				.getWidgetView(contentView, "btn_delete_account");
		deletePasswordButton = (ImageView) ReflectResource.getInstance(context)
				.getWidgetView(contentView, "btn_delete_passwd");
		autoLoginBox = (CheckBox) ReflectResource.getInstance(context)
				.getWidgetView(contentView, "cb_login_auto");
		accountPaddingView = ReflectResource.getInstance(context)
				.getWidgetView(contentView, "view_account_padding");
		optionsView = ReflectResource.getInstance(context)
				.getLayoutView("yl_pop_options");
		accountListView = (ListView) ReflectResource.getInstance(context)
				.getWidgetView(optionsView, "list");

		backDoorButton = (Button) ReflectResource.getInstance(context)
				.getWidgetView(contentView, "button_back_door");

		// The checkbox starts from the stored auto-login preference and defaults to true when none
		// was saved.
		autoLoginBox.setChecked(PreferenceStore.getInstance(context).getBoolean(
				PreferenceStore.KEY_AUTO_LOGIN, true));

		InputValidator.setupInput(accountEdit);
		InputValidator.setupInput(passwordEdit);
	}

	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * This list and removeListeners must stay in step. The text watchers are removed explicitly,
	 * because adding one twice would register it twice.
	 */
	@Override
	public void initListener() {
		selectButton.setOnClickListener(this);
		findPwdView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerTelView.setOnClickListener(this);
		registerOneView.setOnClickListener(this);
		accountListView.setOnItemClickListener(this);
		backDoorButton.setOnClickListener(this);
		deleteAccountButton.setOnClickListener(this);
		deletePasswordButton.setOnClickListener(this);
		autoLoginBox.setOnCheckedChangeListener(this);
		accountEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
	}

	@Override
	public void removeListeners() {
		selectButton.setOnClickListener(null);
		findPwdView.setOnClickListener(null);
		loginButton.setOnClickListener(null);
		registerTelView.setOnClickListener(null);
		registerOneView.setOnClickListener(null);
		accountListView.setOnItemClickListener(null);
		backDoorButton.setOnClickListener(null);
		deleteAccountButton.setOnClickListener(null);
		deletePasswordButton.setOnClickListener(null);
		autoLoginBox.setOnCheckedChangeListener(null);
		accountEdit.removeTextChangedListener(this);
		passwordEdit.removeTextChangedListener(this);
	}

	/**
	 * When the dialog is cancelled, for example with the back key, the registered login callback
	 * is told if one exists.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (AccountListeners.getInstance().getLoginCallBack() != null) {
			AccountListeners.getInstance().getLoginCallBack().onLoginCancel();
		}
	}

	/**
	 * Each toggle is saved at once under KEY_AUTO_LOGIN.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PreferenceStore.getInstance(context).putBoolean(
				PreferenceStore.KEY_AUTO_LOGIN, isChecked);
	}

	/**
	 * Compares the clicked view's id with each widget's id in order, and the first match wins.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == selectButton.getId()) {
			showAccountPopup();
		} else if (id == findPwdView.getId()) {
			DialogManager2.getInstance().dismissAll();
			DialogManager2.getInstance().showFindPassword(context);
		} else if (id == loginButton.getId()) {
			submitLogin();
		} else if (id == registerTelView.getId()) {
			DialogManager2.getInstance().dismissAll();
			DialogManager2.getInstance().showPhoneRegister(context, "", "");
		} else if (id == registerOneView.getId()) {
			DialogManager2.getInstance().dismissAll();
			DialogManager2.getInstance().showRegister(context);
		} else if (id == deleteAccountButton.getId()) {
			// Clearing the account also clears every select flag, so the popup then opens with
			// nothing marked.
			accountEdit.setText("");
			for (int i = 0; i < accounts.size(); i++) {
				accounts.get(i).setLoginSelect(false);
			}
		} else if (id == deletePasswordButton.getId()) {
			passwordEdit.setText("");
		} else if (id == backDoorButton.getId()) {
			DialogManager2.getInstance().dismissAll();
			DialogManager2.getInstance().showLogin(context);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views must be bound before initData writes to them.
		contentView = ReflectResource.getInstance(context)
				.getLayoutView("yl_dialog_login");
		initView();
		initData();
		return contentView;
	}

	/**
	 * Any dismissal of this dialog also closes all other dialogs that DialogManager2 manages.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		DialogManager2.getInstance().dismissAll();
	}

	/**
	 * position indexes accounts directly, which holds because the adapter wraps the same list.
	 * Choosing an entry fills both fields and starts the hide animation.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		UserInfo userInfo = accounts.get(position);
		accountEdit.setText(userInfo.getAccount());
		passwordEdit.setText(userInfo.getPassword());
		hideAccountPopup();
	}

	/**
	 * Shows each clear button only while its field has text. For example, typing one character
	 * into an empty account field reveals its clear button and the padding view.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (accountEdit.getText().toString().length() > 0) {
			deleteAccountButton.setVisibility(View.VISIBLE);
			accountPaddingView.setVisibility(View.VISIBLE);
		} else {
			deleteAccountButton.setVisibility(View.INVISIBLE);
			accountPaddingView.setVisibility(View.INVISIBLE);
		}
		if (passwordEdit.getText().toString().length() > 0) {
			deletePasswordButton.setVisibility(View.VISIBLE);
		} else {
			deletePasswordButton.setVisibility(View.INVISIBLE);
		}

	}
}
