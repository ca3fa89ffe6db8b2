/*
 * Keeps at most one dialog per string key in a shared map, and routes every open and close through
 * two private helpers. show first dismisses whatever the key holds, records the new dialog, then
 * displays it. A DialogFragment is shown on the Activity's FragmentManager, tagged with the key;
 * anything else is shown as a plain Dialog. dismiss takes the entry out of the map before closing
 * it. Because the logging-in screen and the loading dialog share one key, opening either closes
 * the other. The closing wrapper takes the voucher and coin-balance dialogs out of the map before
 * their answer is passed on.
 */
package com.yx116.layout.manager;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.view.View;

import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.bean.PayInfoWrapper;
import com.syvavel.channel.bean.PayOrderInfo;
import com.syvavel.channel.bean.PayVoucher;
import com.yx116.layout.bean.PreOrderInfo;
import com.yx116.layout.callback.function.ChoosePhotoFromCallBack;
import com.yx116.layout.callback.function.SelectDataCallBack;
import com.yx116.layout.dialog.ChoosePhotoDialog;
import com.yx116.layout.dialog.ConfirmDialog;
import com.yx116.layout.dialog.ExitGameDialog2;
import com.yx116.layout.dialog.GiftCodeDialog;
import com.yx116.layout.dialog.PayBalanceDialog;
import com.yx116.layout.dialog.PayExitDialog;
import com.yx116.layout.dialog.PayLoadingDialog;
import com.yx116.layout.dialog.PayVerifyDialog;
import com.yx116.layout.dialog.VoucherSelectDialog;
import com.yx116.layout.dialog.TimePickerDialog;
import com.yx116.layout.dialog.account.AgreementDialog;
import com.yx116.layout.dialog.account.FindPasswordDialog;
import com.yx116.layout.dialog.account.LoggingInDialog;
import com.yx116.layout.dialog.account.LoginDialog2;
import com.yx116.layout.dialog.account.LoginDialog3;
import com.yx116.layout.dialog.account.PhoneCodeRegisterDialog;
import com.yx116.layout.dialog.account.RegisterDialog;
import com.yx116.layout.dialog.account.SetPasswordDialog;
import com.yx116.layout.ui.LoadingDialog2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens and closes the SDK's dialogs, one of each kind at a time. The account forms are
 * DialogFragments on the game's Activity; the loading slot holds the loading dialog or the
 * logging-in screen.
 */
public class DialogManager2 {

    /**
     * Each constant is a map key and, for fragments, the FragmentManager tag; two features that
     * share a constant cannot be open together.
     */
    private static final String LOGIN = "login", BACK_DOOR = "backDoor", REGISTER = "register",
            PHONE_REGISTER = "phoneRegister", SET_PASSWORD = "setPassword", FIND_PASSWORD = "findPassword",
            LOADING = "loading", AGREEMENT = "agreement", EXIT = "exit", PAY = "pay", PAY_EXIT = "payExit",
            NOTICE = "notice", CONFIRM = "confirm", MESSAGE = "message", DATE = "date", PHOTO = "photo",
            ADDRESS = "address", VERIFY = "verify", VOUCHER = "voucher", LB_PAY = "lbPay";
    /**
     * The keys dismissAll walks; pay, loading and other non-form keys are left open by it.
     */
    private static final String[] FORMS = {LOGIN, BACK_DOOR, REGISTER, PHONE_REGISTER, SET_PASSWORD, FIND_PASSWORD};

    private static DialogManager2 instance;
    /**
     * Maps each key to its open dialog, either a DialogFragment or a Dialog, and has no locking of
     * its own.
     */
    private final Map<String, Object> dialogs = new HashMap<String, Object>();

    public static synchronized DialogManager2 getInstance() {
        if (instance == null) {
            instance = new DialogManager2();
        }
        return instance;
    }

    /**
     * Dismissing first means a second showRegister closes the earlier form before the new one
     * appears. For a DialogFragment the context must be an Activity, or the cast throws
     * ClassCastException.
     */
    private void show(String key, Context context, Object dialog) {
        dismiss(key);
        dialogs.put(key, dialog);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).show(((Activity) context).getFragmentManager(), key);
        } else {
            ((Dialog) dialog).show();
        }
    }

    /**
     * remove returns null for an absent key, so dismissing something never opened does nothing.
     * dismissAllowingStateLoss lets a fragment close even after its Activity has saved state,
     * where a plain dismiss would throw.
     */
    private void dismiss(String key) {
        Object dialog = dialogs.remove(key);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        } else if (dialog != null) {
            ((Dialog) dialog).dismiss();
        }
    }

    /**
     * A fragment counts as showing once it is added to its Activity; a plain Dialog is asked for
     * its own showing flag.
     */
    private static boolean isShowing(Object dialog) {
        return dialog instanceof DialogFragment ? ((DialogFragment) dialog).isAdded() : ((Dialog) dialog).isShowing();
    }

    /** The login form (account list, password), filled with the given account. */
    public void showAutoLogin(Context context, String account, String password) {
        show(LOGIN, context, new LoginDialog3(context, account, password));
    }

    /** The back-door form: log in or register with any account. */
    public void showLogin(Context context) {
        show(BACK_DOOR, context, new LoginDialog2(context));
    }

    public void dismissLoginDialog() {
        dismiss(BACK_DOOR);
    }

    /** The logging-in screen: logs in after two seconds unless the player switches away. */
    public void login(Context context, String account, String password, boolean returnToLogin) {
        // Shares the loading key with showLoading, so a later showLoading or hideLoading also
        // closes this logging-in screen.
        show(LOADING, context, new LoggingInDialog(context, account, password, returnToLogin));
    }

    /** After a registration on the back-door form: the float logo is already up. */
    public void showMainPanel() {
    }

    public void showRegister(Context context) {
        show(REGISTER, context, new RegisterDialog(context));
    }

    public void dismissRegister() {
        dismiss(REGISTER);
    }

    public void showPhoneRegister(Context context, String phone, String code) {
        show(PHONE_REGISTER, context, new PhoneCodeRegisterDialog(context, phone, code));
    }

    public void dismissPhoneRegister() {
        dismiss(PHONE_REGISTER);
    }

    public void showSetPassword(Context context, String phone, String code) {
        show(SET_PASSWORD, context, new SetPasswordDialog(context, phone, code));
    }

    public void dismissSetPassword() {
        dismiss(SET_PASSWORD);
    }

    public void showFindPassword(Context context) {
        show(FIND_PASSWORD, context, new FindPasswordDialog(context));
    }

    public void dismissFindPasswordDialog() {
        dismiss(FIND_PASSWORD);
    }

    public void showAgreement(Context context) {
        show(AGREEMENT, context, new AgreementDialog(context));
    }

    public void dismissAgreementDialog() {
        dismiss(AGREEMENT);
    }

    public void showLoading(Context context, String message) {
        LoadingDialog2 dialog = new LoadingDialog2(context);
        show(LOADING, context, dialog);
        dialog.setMessage(message);
    }

    public void hideLoading() {
        dismiss(LOADING);
    }

    public void showExitDialog(Context context) {
        show(EXIT, context, new ExitGameDialog2(context));
    }

    public void dismissExitDialog() {
        dismiss(EXIT);
    }

    /** Leaving a payment: "exit" answers 1. */
    public void showExitPayDialog(Context context, ActionCallBack callBack) {
        show(PAY_EXIT, context, new PayExitDialog(context, callBack));
    }

    public void dismissPayExitDialog() {
        dismiss(PAY_EXIT);
    }

    /** The payment's start: checks the player, orders, then opens the pay center (answers 1) or answers 3. */
    public void showPayDialog(Activity activity, PayOrderInfo order, ActionCallBack callBack) {
        show(PAY, activity, new PayLoadingDialog(activity, order, callBack));
    }

    /** Real-name verification before a payment; the payment then starts again. */
    public void showVerifyDialog(Context context, PayOrderInfo order, ActionCallBack callBack) {
        show(VERIFY, context, new PayVerifyDialog(context, order, callBack));
    }

    public void dismissVerifyDialog() {
        dismiss(VERIFY);
    }

    /** The pay center's voucher choice; closes when it answers. */
    public void showVoucherDialog(Context context, double payAmount, List<PayVoucher> vouchers, ActionCallBack callBack) {
        // The voucher dialog receives a wrapped callback, so it is already out of the map when the
        // caller hears the result; a caller that reopens it from the callback therefore gets a
        // fresh slot.
        show(VOUCHER, context, new VoucherSelectDialog(context, payAmount, vouchers, closing(VOUCHER, callBack)));
    }

    /** Paying from coin balances; closes when it answers. */
    public void showLbPayDialog(Context context, PreOrderInfo preOrderInfo, PayInfoWrapper payInfo, ActionCallBack callBack) {
        show(LB_PAY, context, new PayBalanceDialog(context, preOrderInfo, payInfo, closing(LB_PAY, callBack)));
    }

    /**
     * Dismisses by key, not by instance, so if a newer dialog has taken the key in the meantime,
     * the newer one is closed. The wrapped callback is called without a null check, so it must not
     * be null.
     */
    private ActionCallBack closing(final String key, final ActionCallBack callBack) {
        return new ActionCallBack() {
            public void onActionResult(int code, Object data) {
                dismiss(key);
                callBack.onActionResult(code, data);
            }
        };
    }

    /**
     * Closes whatever sits under the pay key, which is the PayLoadingDialog opened by
     * showPayDialog.
     */
    public void closePayDialog() {
        dismiss(PAY);
    }

    public void showConfirmDialog(Activity activity, View.OnClickListener listener) {
        show(CONFIRM, activity, new ConfirmDialog(activity, listener));
    }

    public void dismissSwitchAccountDialog() {
        dismiss(CONFIRM);
    }

    /** The birthday picker, starting at date ("y-m-d"). */
    public void showDatePicker(Context context, String date, SelectDataCallBack callBack) {
        show(DATE, context, new TimePickerDialog(context, date, callBack));
    }

    /** Camera or gallery, for a new avatar. */
    public void showChoosePhotoDialog(Context context, ChoosePhotoFromCallBack callBack) {
        show(PHOTO, context, new ChoosePhotoDialog(context, callBack));
    }

    public void dismissAddressDialog() {
        dismiss(ADDRESS);
    }

    public void showMessage(Context context, String message) {
        show(MESSAGE, context, new GiftCodeDialog(context, message));
    }

    public void dismissNoticeDialog() {
        dismiss(NOTICE);
    }

    /** Closes the account forms that are showing (one that is still opening stays). */
    public void dismissAll() {
        // Only the six form keys are checked, and each must be both present in the map and
        // reported as showing.
        for (String key : FORMS) {
            if (dialogs.containsKey(key) && isShowing(dialogs.get(key))) {
                dismiss(key);
            }
        }
    }

    public void dismissAllDialogs() {
        // Iterates over a copy of the keys because dismiss removes entries, which would make
        // iterating the live key set throw ConcurrentModificationException.
        for (String key : new ArrayList<String>(dialogs.keySet())) {
            dismiss(key);
        }
    }

    public boolean isDialogShowing() {
        // Returns true as soon as any tracked dialog reports showing, including the loading and
        // pay dialogs; an empty map gives false.
        for (Object dialog : dialogs.values()) {
            if (isShowing(dialog)) {
                return true;
            }
        }
        return false;
    }
}
