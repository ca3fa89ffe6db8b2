/*
 * Shows the last registration step for a phone that already has a verification code, with only a
 * password field, a back icon and a submit button. The phone and code arrive through the
 * constructor and are sent with the password in one register request, chosen by
 * ToggleConstants.deepChannel. The result goes to a DismissCallback built around this dialog.
 * Going back or cancelling dismisses this dialog and reopens the phone-code register dialog with
 * the same phone and code.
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
import com.yx116.layout.util.InputValidator;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.constant.ToggleConstants;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.request.AccountRegisterTask;
import com.yx116.layout.request.RegisterLoader;

/**
 * 设置密码的弹框类
 */

@SuppressLint("ValidFragment")
public class SetPasswordDialog extends BaseDialog2 implements View.OnClickListener {
    private EditText passwordField;
    private ImageView backIcon;
    private Button loginButton;
    private ActionCallBack actionCallback;
    private RegisterLoader registerTask;
    private AccountRegisterTask registerTaskLegacy;
    private View contentView;
    /**
     * The phone number and verification code from the previous step. They are never edited here;
     * they are only sent with the password or passed back when returning.
     */
    private String account;
    private String code;

    public SetPasswordDialog(Context context, String account, String code) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.account = account;
        this.code = code;
    }


    /**
     * Must run after initView, as onCreateView does, so the callback exists before any submit can
     * happen.
     */
    private void initCallback() {
        actionCallback = new DismissCallback(this);
    }

    /**
     * Only the password is checked locally; the account and code are sent as received. The loading
     * dialog is shown before either request starts. The previous request of the same kind is
     * cancelled first, so only the newest one is held for onDestroy.
     */
    private void submitPassword() {

        String password = passwordField.getText().toString().trim();

        String errorMsg = InputValidator.checkPassword(password);
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(errorMsg,mContext);
            return;
        }

        DialogManager2.getInstance().showLoading(mContext, "注册中，请稍候...");
        // the toggle selects which register request is used
        if (ToggleConstants.deepChannel){
            if (registerTask != null){
                registerTask.cancelTask();
            }
            registerTask = new RegisterLoader(mContext);
            // Sends false and the received code, where RegisterDialog sends true and an empty
            // code.
            registerTask.register(account, password, code, false, actionCallback);
        }else {
            if (registerTaskLegacy != null){
                registerTaskLegacy.cancelTask();
            }
            registerTaskLegacy = new AccountRegisterTask(mContext);
            registerTaskLegacy.register(account, password, code, false, actionCallback);
        }
    }


    /**
     * Finds the three widgets by resource name; it must run after contentView is inflated in
     * onCreateView.
     */
    private void initView() {
        backIcon = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "iv_back");
        passwordField = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loginpassword2");
        loginButton = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "login2");

        InputValidator.setupInput(passwordField);
    }

    @Override
    public void initListener() {
        backIcon.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void clearListener() {
        backIcon.setOnClickListener(null);
        loginButton.setOnClickListener(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_reg_set_pwd");
        initView();
        initCallback();
        return contentView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Appending an empty string turns a null account or code into the text "null"; onCancel
        // passes them unchanged.
        if (id == backIcon.getId()) {
            DialogManager2.getInstance().dismissSetPassword();
            DialogManager2.getInstance().showPhoneRegister(mContext,account + "", code+ "");
        } else if (id == loginButton.getId()) {
            submitPassword();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogManager2.getInstance().dismissSetPassword();
    }

    /**
     * Unlike PhoneCodeRegisterDialog, cancelling here returns to the phone step rather than to
     * login.
     */
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        DialogManager2.getInstance().dismissSetPassword();
        DialogManager2.getInstance().showPhoneRegister(mContext,account, code);
    }

    /**
     * Cancels by the same toggle as submitPassword, so it finds the request only if the toggle is
     * unchanged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ToggleConstants.deepChannel){
            if (registerTask != null){
                registerTask.cancelTask();
            }
        }else {
            if (registerTaskLegacy != null){
                registerTaskLegacy.cancelTask();
            }
        }
    }

}
