/*
 * Shows the phone-number step of registration, where the user enters a phone number, requests a
 * verification code and ticks the agreement box. onCreateView inflates the layout, finds the
 * widgets, prefills the phone and code fields from the constructor arguments and then builds the
 * send-code callback. Tapping the countdown view validates the phone, starts the countdown and
 * sends a VerifyCodeTask. Its result goes to PhoneCodeActionCallback, which stops the countdown
 * when the flag isn't 1. Tapping the send button checks the agreement, phone and code locally,
 * then hands the phone and code to the set-password dialog through DialogManager2.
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
import com.yx116.layout.util.InputValidator;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.request.VerifyCodeTask;
import com.yx116.layout.widget.TimeTextView;

@SuppressLint("ValidFragment")
public class PhoneCodeRegisterDialog extends BaseDialog2 implements View.OnClickListener {
    private TextView agreementText;
    private ImageView backIcon;
    private CheckBox agreementCheckBox;
    private Button sendCodeButton;
    private EditText phoneField;
    private EditText codeField;
    private TextView registerText;
    private ActionCallBack sendCodeCallback;
    private VerifyCodeTask phoneCodeRequest;
    private View contentView;
    /**
     * Package-private because PhoneCodeActionCallback reads it directly to stop the countdown. It
     * stays null until initView runs.
     */
    TimeTextView codeTimer;
    /**
     * Prefill values for the phone and code fields, written into them in initView.
     */
    private String account;
    private String code;

    public PhoneCodeRegisterDialog(Context context, String account, String code) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.account = account;
        this.code = code;
    }


    private void initCallback() {
        sendCodeCallback = new PhoneCodeActionCallback(this);
    }


    /**
     * The trimmed phone number is validated first, so an invalid number neither starts the
     * countdown nor sends anything. The countdown starts before the request. Any earlier request
     * is cancelled, so only the newest VerifyCodeTask is held and reports to sendCodeCallback.
     */
    private void requestPhoneCode() {
        String phone = phoneField.getText().toString().trim();

        if (!InputValidator.isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号",mContext);
            return;
        }
        codeTimer.starRun();
        if (phoneCodeRequest != null) {
            phoneCodeRequest.cancelTask();
        }
        phoneCodeRequest = new VerifyCodeTask(mContext);
        phoneCodeRequest.sendVerifyCode(phone, sendCodeCallback);
    }


    /**
     * Looks up each widget by resource name inside contentView, so it must run after onCreateView
     * has inflated the layout. The names must match the ids in that layout.
     */
    private void initView() {
        backIcon = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "iv_back");
        phoneField = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "et_label_phone");
        codeField = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "et_phone_code");
        codeTimer = (TimeTextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "getPhoneCode");
        agreementCheckBox = (CheckBox) ReflectResource.getInstance(mContext).getWidgetView(contentView, "cb_regist_phone");
        agreementText = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_agreement_text");
        sendCodeButton = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "sendPhoneCode");
        registerText = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_regist_normal");

        codeTimer.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("background_login_button_nomal"));

        InputValidator.setupInput(phoneField);
        InputValidator.setupInput(codeField);

        // Fills in the values handed to the constructor.
        phoneField.setText(account);
        codeField.setText(code);
    }

    /**
     * Runs the local checks in order (agreement, phone, code) and stops at the first failure with
     * a toast. checkCode returns an empty or null message for an acceptable code. No request is
     * sent here; the code is only carried on through showSetPassword.
     */
    private void next() {
        if (!agreementCheckBox.isChecked()) {
            ToastUtils.show("请同意用户协议",mContext);
            return;
        }

        String phone = phoneField.getText().toString().trim();
        if (!InputValidator.isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号",mContext);
            return;
        }
        String code = codeField.getText().toString().trim();
        String errorMsg = InputValidator.checkCode(code);
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(errorMsg,mContext);
            return;
        }


        phone = phoneField.getText().toString().trim();
        // Dismisses this step, then opens the set-password step with the validated phone and the
        // trimmed code.
        DialogManager2.getInstance().dismissPhoneRegister();
        DialogManager2.getInstance().showSetPassword(mContext, phone, code);
    }

    /**
     * Needs the widgets found in initView; called before onCreateView, it would dereference null
     * fields.
     */
    @Override
    public void initListener() {
        agreementText.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        codeTimer.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
    }

    /**
     * Mirrors initListener, detaching the same five views so they no longer call back into this
     * dialog.
     */
    @Override
    public void clearListener() {
        backIcon.setOnClickListener(null);
        agreementText.setOnClickListener(null);
        codeTimer.setOnClickListener(null);
        sendCodeButton.setOnClickListener(null);
        registerText.setOnClickListener(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_reg_phone_code");
        initView();
        initCallback();
        return contentView;
    }

    /**
     * Dispatches by comparing the clicked view's id with each widget's id. The countdown view
     * requests a code, and the send button moves on to the password step.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == backIcon.getId()) {
            DialogManager2.getInstance().dismissPhoneRegister();
            UserSession.returnToLogin(mContext);
        } else if (id == agreementText.getId()) {
            DialogManager2.getInstance().showAgreement(mContext);
        } else if (id == codeTimer.getId()) {
            requestPhoneCode();
        } else if (id == sendCodeButton.getId()) {
            next();
        } else if (id == registerText.getId()) {
            // The text link switches to the dialog opened by showRegister.
            DialogManager2.getInstance().dismissPhoneRegister();
            DialogManager2.getInstance().showRegister(mContext);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogManager2.getInstance().dismissPhoneRegister();
    }

    /**
     * Handles cancel the same way as the back icon. Unlike onDismiss, it also calls
     * UserSession.returnToLogin.
     */
    public void onCancel(DialogInterface dialog) {
        DialogManager2.getInstance().dismissPhoneRegister();
        UserSession.returnToLogin(mContext);
    }

    /**
     * Cancels the code request still held, if any, when the dialog is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (phoneCodeRequest != null) {
            phoneCodeRequest.cancelTask();
        }
    }

}
