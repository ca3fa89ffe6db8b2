package com.telvenex.pridarex.utils.http;

import android.text.TextUtils;

import com.syvavel.channel.bean.response.ResultWrapper;
import com.syvavel.channel.http.HttpToolkit;
import com.syvavel.channel.util.Md5Util;
import com.telvenex.pridarex.common.HttpConstants;
import com.telvenex.pridarex.common.YDContants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 聚合服务端接口。签名：去掉值为空的参数，其余按字段名排序后拼成 key1=value1&key2=value2&，
 * 再接上 "key=" + PKEY，取 MD5 作为 flag 参数。time 为十位的 Unix 时间戳（秒）。
 */
public class RequestApi {

	public static String getTime() {
		String currentTime = "" + System.currentTimeMillis();
		return currentTime.length() >= 10 ? currentTime.substring(0, 10) : currentTime;
	}

	public static String getSign(ArrayList<NameValuePair> data, String key) {
		for (int i = data.size() - 1; i >= 0; i--) {
			if (TextUtils.isEmpty(data.get(i).getValue())) {
				data.remove(i);
			}
		}
		Collections.sort(data, new Comparator<NameValuePair>() {
			@Override
			public int compare(NameValuePair lhs, NameValuePair rhs) {
				return lhs.getName().compareTo(rhs.getName());
			}
		});
		StringBuilder builder = new StringBuilder();
		for (NameValuePair pair : data) {
			builder.append(pair.getName()).append("=").append(pair.getValue()).append("&");
		}
		return Md5Util.MD5(builder.append("key=").append(key).toString());
	}

	private static Object post(String url, ArrayList<NameValuePair> params, Class<?> classes) throws Exception {
		params.add(new BasicNameValuePair("channel", YDContants.DEEP_CHANNEL));
		params.add(new BasicNameValuePair("pid", YDContants.PID));
		params.add(new BasicNameValuePair("time", getTime()));
		params.add(new BasicNameValuePair("flag", getSign(params, YDContants.PKEY)));
		return HttpToolkit.dataSwitch(HttpToolkit.doPost(url, params), classes);
	}

	/**
	 * 渠道账号登录聚合层
	 */
	public static Object deepLogin(Class<?> classes, String openid, String token, String imei) throws Exception {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("openid", openid));
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("imei", imei));
		return post(HttpConstants.DEEP_LOGIN_URL, params, classes);
	}

	/**
	 * 创建聚合层订单
	 */
	public static Object deepCreateOrder(Class<?> classes, String order, String userName, String amount, String extra,
			String serverNum, String serverName, String playerName) throws Exception {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("order", order));
		params.add(new BasicNameValuePair("username", userName));
		params.add(new BasicNameValuePair("amount", amount));
		params.add(new BasicNameValuePair("extra", extra));
		params.add(new BasicNameValuePair("serverNum", serverNum));
		params.add(new BasicNameValuePair("serverName", serverName));
		params.add(new BasicNameValuePair("role", playerName));
		return post(HttpConstants.DEEP_CREATE_ORDER_URL, params, classes);
	}

	/**
	 * 上报角色信息
	 */
	public static ResultWrapper deepSubmitGameData(Class<?> classes, String userName, String level, String roleName,
			String serverNum, String serverName) throws Exception {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", userName));
		params.add(new BasicNameValuePair("level", level));
		params.add(new BasicNameValuePair("role", roleName));
		params.add(new BasicNameValuePair("server", serverNum));
		params.add(new BasicNameValuePair("serverName", serverName));
		return (ResultWrapper) post(HttpConstants.DEEP_SUBMITROLE_URL, params, classes);
	}
}
