package com.yx116.layout.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.syvavel.channel.bean.PayOrderInfo;

/**
 * The checks of what a player types and a game sends. A check* / validate* method returns the
 * message to show, or null when the value is fine.
 */
public class InputValidator {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /** True on the main thread, where views may be changed directly. */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** An 11-digit mobile number. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("^1[3-9][0-9]{9}$");
    }

    /** An account to log in with: a user name or a phone number. */
    public static String validateAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return "请输入用户名";
        } else if (account.length() < 6 || account.length() > 20) {
            return "用户名长度需为6~20位数";
        }
        return null;
    }

    /** A new account: 6 to 20 letters and digits, starting with a letter. */
    public static String checkAccount(String account) {
        String message = validateAccount(account);
        if (message != null) {
            return message;
        } else if (!account.substring(0, 1).matches("[a-zA-Z]")) {
            return "首位必须是字母";
        } else if (!account.matches("^[a-zA-Z0-9]+$")) {
            return "账号只能是字母和数字的组合";
        }
        return null;
    }

    public static String checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return "请输入密码";
        } else if (password.length() < 6 || password.length() > 20) {
            return "密码为6-20位数字或字母!";
        }
        return null;
    }

    /** A real name: 2 to 15 Chinese characters (a "·" may join its parts). */
    public static boolean isValidName(String name) {
        return name != null && name.matches("^[\\u4e00-\\u9fa5·]{2,15}$");
    }

    /** An ID card number: 15 digits, or 17 digits and a check character that matches them. */
    public static boolean isValidIdCard(String id) {
        if (id == null) {
            return false;
        } else if (id.matches("^[0-9]{15}$")) {
            return true;
        } else if (!id.matches("^[0-9]{17}[0-9Xx]$")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    public static String validateOldPassword(String password) {
        return TextUtils.isEmpty(password) ? "请输入原密码" : checkPassword(password);
    }

    /** The new password, typed twice. */
    public static String validateNewPasswords(String password, String again) {
        if (TextUtils.isEmpty(password)) {
            return "请输入新密码";
        } else if (checkPassword(password) != null) {
            return checkPassword(password);
        } else if (!password.equals(again)) {
            return "两次输入的新密码不一致";
        }
        return null;
    }

    /** The 6-digit code sent by SMS. */
    public static String checkCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "请输入验证码";
        } else if (!code.matches("^[0-9]{6}$")) {
            return "请输入6位的验证码";
        }
        return null;
    }

    /** The game's order: the message to show, or "" when it can be paid. */
    public static String checkPayOrder(PayOrderInfo order) {
        if (order == null) {
            return "订单信息不得为空";
        } else if (order.getAmount() < 1 || order.getAmount() != Math.floor(order.getAmount())) {
            return "支付金额必须是大于1的整数";
        } else if (TextUtils.isEmpty(order.getOrder())) {
            return "订单号不得为空";
        } else if (TextUtils.isEmpty(order.getPlayerName())) {
            return "角色名称不得为空";
        } else if (TextUtils.isEmpty(order.getProductName())) {
            return "商品名称不得为空";
        } else if (TextUtils.isEmpty(order.getServerNum())) {
            return "游戏区服信息不得为空";
        } else if (TextUtils.isEmpty(order.getExtra())) {
            return "扩展信息不得为空";
        } else if (order.getExtra().length() > 500) {
            return "扩展信息长度不得大于500";
        }
        return "";
    }

    /** Keeps spaces out of an input. */
    public static void setupInput(EditText edit) {
        edit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                return text.indexOf(' ') < 0 ? null : text.replace(" ", "");
            }
        }});
    }

}
