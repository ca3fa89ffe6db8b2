/*
 * Shows quick account registration: an account field prefilled with a generated name, a password
 * field and an agreement box. onCreateView inflates the layout, finds the widgets, generates the
 * default account and builds a RegisterActionCallback. Tapping the login button validates the
 * input, shows a loading dialog and sends one of two register requests, chosen by
 * ToggleConstants.deepChannel. The callback hides the loading dialog and, on flag 1, dismisses
 * this dialog. The other views open the agreement, go back to login or switch to the phone-code
 * register dialog.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseDialog2;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.util.DateUtil;
import com.yx116.layout.util.DeviceUtil;
import com.yx116.layout.util.InputValidator;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.constant.ToggleConstants;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.request.AccountRegisterTask;
import com.yx116.layout.request.RegisterLoader;

import java.util.Date;

/**
 * 快速注册
 */

@SuppressLint("ValidFragment")
public class RegisterDialog extends BaseDialog2 implements View.OnClickListener {

    private EditText accountField;
    private EditText passwordField;
    private TextView agreementText;
    private TextView registerText;
    private ImageView backIcon;
    private CheckBox agreementCheckBox;
    private Button loginButton;

    /**
     * Shared by both request types, so either one reports to the same RegisterActionCallback.
     */
    private ActionCallBack actionCallback;
    /**
     * Only the field matching deepChannel at submit time is set, and onDestroy cancels by the same
     * toggle.
     */
    private RegisterLoader registerTask;
    private AccountRegisterTask registerTaskLegacy;
    private View contentView;

    public RegisterDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    private void initCallback() {
        actionCallback = new RegisterActionCallback(this);
    }


    /**
     * Checks run in order (agreement, account, password), and the first failure shows a toast and
     * sends nothing. checkAccount and checkPassword return an empty or null message when the value
     * is acceptable.
     */
    private void submitRegister() {

        if (!agreementCheckBox.isChecked()) {
            ToastUtils.show("请同意用户协议",mContext);
            return;
        }

        String name = accountField.getText().toString().trim();
        String accountError = InputValidator.checkAccount(name);
        if (!TextUtils.isEmpty(accountError)) {
            ToastUtils.show(accountError,mContext);
            return;
        }
        String password = passwordField.getText().toString().trim();
        String errorMsg = InputValidator.checkPassword(password);
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(errorMsg,mContext);
            return;
        }

        DeviceUtil.hideSoftInput(mContext,loginButton);

        // RegisterActionCallback hides this loading dialog for every result flag, so each request
        // sent below must report to actionCallback.
        DialogManager2.getInstance().showLoading(mContext, "注册中，请稍候...");
        // the toggle selects which register request is used
        if (ToggleConstants.deepChannel){
            // The previous request is cancelled before it is replaced, keeping only the newest one
            // referenced so onDestroy can still cancel it.
            if (registerTask != null) {
                registerTask.cancelTask();
            }
            registerTask = new RegisterLoader(mContext);
            // Passes an empty code and true, whereas SetPasswordDialog passes the phone code and
            // false for the same two parameters.
            registerTask.register(name, password, "", true, actionCallback);
        }else {
            if (registerTaskLegacy != null) {
                registerTaskLegacy.cancelTask();
            }
            registerTaskLegacy = new AccountRegisterTask(mContext);
            registerTaskLegacy.register(name, password, "", true, actionCallback);
        }
    }

    @Override
    public void initListener() {
        backIcon.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
    }

    @Override
    public void clearListener() {
        backIcon.setOnClickListener(null);
        agreementText.setOnClickListener(null);
        loginButton.setOnClickListener(null);
        registerText.setOnClickListener(null);
    }

    /**
     * Finds the widgets by resource name in the inflated contentView, so it must follow the layout
     * lookup in onCreateView.
     */
    private void initView() {
        backIcon = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "iv_back");
        accountField = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loginaccount2");
        passwordField = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loginpassword2");
        agreementCheckBox = (CheckBox) ReflectResource.getInstance(mContext).getWidgetView(contentView, "cb_regist_normal");
        agreementText = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_agreement_text");
        loginButton = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "login2");
        registerText = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_regist_normal");

        InputValidator.setupInput(accountField);
        InputValidator.setupInput(passwordField);

        // default account: two random parts followed by the current HHmmss
        String rightNow = DateUtil.format(new Date(), "yyyyMMddHHmmss");
        // At 14:30:05 the formatted 14-character string ends in 143005. substring(8) keeps only
        // those six digits after the eight date digits, and they are appended to the two
        // nextRandom values converted to text.
        String dateNumber = "" + DateUtil.nextRandom() + DateUtil.nextRandom()
                + rightNow.substring(8, rightNow.length());
        accountField.setText(dateNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_regist_normal");
        initView();
        initCallback();
        return contentView;
    }

    /**
     * Matches the clicked view's id against each widget. The register text opens the phone-code
     * register dialog with empty prefill values.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == backIcon.getId()) {
            DialogManager2.getInstance().dismissRegister();
            UserSession.returnToLogin(mContext);
        } else if (id == agreementText.getId()) {
            DialogManager2.getInstance().showAgreement(mContext);
        } else if (id == loginButton.getId()) {
            submitRegister();
        } else if (id == registerText.getId()) {
            DialogManager2.getInstance().dismissRegister();
            DialogManager2.getInstance().showPhoneRegister(mContext, "", "");
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Cancelling acts like the back icon: it dismisses through DialogManager2 and calls
     * UserSession.returnToLogin.
     */
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        DialogManager2.getInstance().dismissRegister();
        UserSession.returnToLogin(mContext);
    }

    /**
     * Reads the toggle again to choose which task to cancel. This relies on the toggle holding the
     * same value it had when submitRegister ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ToggleConstants.deepChannel){
            if (registerTask != null) {
                registerTask.cancelTask();
            }
        }else {
            if (registerTaskLegacy != null) {
                registerTaskLegacy.cancelTask();
            }
        }
    }

}
