/*
 * Validation helpers for user input and order data: phone and email formats, account, password and
 * verification-code rules, network availability, a space-stripping EditText filter and pay-order
 * parameters. The rule checks return a Chinese message for the first rule broken. When every rule
 * passes they return null, except checkPayParamsVaild, which returns an empty string. The format
 * checks return booleans. PayAsyncTask calls checkNetworkConnection before each request.
 */
package com.syvavel.channel.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.syvavel.channel.bean.PayOrderInfo;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 校验工具
 *
 * */
public class CheckUtil {

	/**
	 * 校验手机号或固话格式
	 *
	 * */
	public static boolean isPhoneNumberValid(String phoneNumber) {
		boolean isValid = false;

		//13x 14x 17x 15x 18x 开头的11位手机号，或带区号的固话
		String expression = "((^(13|14|17|15|18)[0-9]{9}$)|(^0[1,2]{1}\\d{1}-?\\d{8}$)|(^0[3-9]{1}\\d{2}-?\\d{7,8}$)|(^0[1,2]{1}\\d{1}-?\\d{8}-(\\d{1,4})$)|(^0[3-9]{1}\\d{2}-?\\d{7,8}-(\\d{1,4})$))";

		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(phoneNumber);

		if (matcher.matches()) {
			isValid = true;
		}

		return isValid;
	}

	/**
	 * 屏蔽掉空格
	 * */
	public static void inputFilterSpace(EditText edit) {
		// setFilters replaces any filters already on the EditText, a length limit included.
		edit.setFilters(new InputFilter[] { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
				String temp = src + "";
				String replaceStr = temp.replaceAll(" ", "");

				if (temp.equals(" ")) {
					replaceStr = "";
				} else if (temp.indexOf(" ") == -1) {
					replaceStr = null;
				}
				return replaceStr;
			}
		} });

	}

	/**
	 * 验证邮箱地址是否正确
	 *
	 * @param email
	 * @return
	 */
	public static boolean checkEmailValid(String email) {
		boolean flag;
		if (TextUtils.isEmpty(email)) {
			flag = false;
		} else {
			// The local part allows letters, digits, underscore, hyphen and dot. It is followed
			// either by a bracketed dotted-number prefix or by dotted domain labels. The address
			// ends in 2 to 4 letters or 1 to 3 digits, with an optional closing bracket.
			String check = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
			Pattern regex = Pattern.compile(check);
			Matcher matcher = regex.matcher(email);
			flag = matcher.matches();
		}
		return flag;
	}

	/**
	 * 网络是否连接
	 *
	 * @param context
	 * @return
	 */
	public static boolean checkNetworkConnection(Context context) {
		ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = con.getActiveNetworkInfo();

		// When no network is active, getActiveNetworkInfo gives null and the result is false.
		return networkinfo != null && networkinfo.isAvailable();
	}

	/**
	 * Only presence and length are checked here: 6 to 20 characters.
	 */
	public static String checkAccountVaild(String account) {
		if (TextUtils.isEmpty(account)) {
			return "请输入用户名";
		} else if (account.length() < 6 || account.length() > 20) {
			return "用户名长度需为6~20位数";
		}
		return null;
	}

	public static String checkNomalAccountVaild(String account) {
		String errorMsg = null;
		if (TextUtils.isEmpty(account)) {
			errorMsg = "请输入用户名";
		} else if (account.length() < 6 || account.length() > 20) {
			errorMsg = "用户名长度需为6~20位数";
		} else {
			// Rules run in order and only the first failure is reported: empty, length 6 to 20, a
			// letter first, then letters and digits only. For example, "1abcdef" fails on the
			// first character and "ab_cdef" fails on the character set.
			String regFirst = "[a-zA-Z]";
			String firstChar = account.substring(0, 1);
			if (!firstChar.matches(regFirst)) {
				errorMsg = "首位必须是字母";
			} else {
				String regex = "^[a-z0-9A-Z]+$";
				if (!account.matches(regex)) {
					errorMsg = "账号只能是字母和数字的组合";
				}
			}
		}
		return errorMsg;
	}

	public static String checkPasswdVaild(String passwd) {
		if (TextUtils.isEmpty(passwd)) {
			return "请输入密码";
		} else if (passwd.length() < 6 || passwd.length() > 20) {
			return "密码为6-20位数字或字母!";
		}
		return null;
	}

	/**
	 * Only a lower bound applies, so a code longer than 6 characters passes.
	 */
	public static String checkCodeVaild(String code) {
		if (TextUtils.isEmpty(code)) {
			return "请输入验证码";
		} else if (code.length() < 6) {
			return "请输入6位的验证码";
		}
		return null;
	}

	/**
	 * The new password's length is checked before the confirmation is looked at, and then the two
	 * must match exactly.
	 */
	public static String checkPasswdVaild(String passwd, String confimPasswd) {
		if (TextUtils.isEmpty(passwd)) {
			return "请输入新密码";
		} else if (passwd.length() < 6 || passwd.length() > 20) {
			return "新密码为6-20位数字或字母!";
		} else if (TextUtils.isEmpty(confimPasswd)) {
			return "请再次输入新密码";
		} else if (!passwd.equals(confimPasswd)) {
			return "两次输入的密码不一致!";
		}
		return null;
	}

	public static String checkPayParamsVaild(PayOrderInfo mPayOrderInfo) {
		// An empty string rather than null means valid, so callers test for emptiness. Fields are
		// checked in the order below, and the first failing one decides the message.
		String orderMsg = "";
		if (TextUtils.isEmpty(mPayOrderInfo.getUserName())) {
			orderMsg = "用户名不得为空";
		} else if (mPayOrderInfo.getAmount() < 1
				|| new BigDecimal(mPayOrderInfo.getAmount() + "").intValue() != mPayOrderInfo.getAmount()) {
			orderMsg = "支付金额必须是大于1的整数";
		} else if (TextUtils.isEmpty(mPayOrderInfo.getOrder())) {
			orderMsg = "订单号不得为空";
		} else if (TextUtils.isEmpty(mPayOrderInfo.getPlayerName())) {
			orderMsg = "角色名称不得为空";
		} else if (TextUtils.isEmpty(mPayOrderInfo.getProductName())) {
			orderMsg = "商品名称不得为空";
		} else if (TextUtils.isEmpty(mPayOrderInfo.getServerNum())) {
			orderMsg = "游戏区服信息不得为空";
		} else if (TextUtils.isEmpty(mPayOrderInfo.getExtra())) {
			orderMsg = "扩展信息不得为空";
		} else if (DataTransformUtil.getStringlength(mPayOrderInfo.getExtra()) > 500) {
			orderMsg = "扩展信息长度不得大于500";
		}

		return orderMsg;
	}
}
