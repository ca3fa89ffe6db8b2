/*
 * Sends the aggregation-layer login, order and role-report requests. Each public method builds a
 * fresh parameter list and hands it to post. post appends channel, pid and time, signs all of them
 * with the channel SDK's getSign and PKEY, and posts them. HttpToolkit.dataSwitch then converts
 * the reply into the class the caller asked for.
 */
package com.telvenex.pridarex.utils.http;

import com.syvavel.channel.bean.response.ResultWrapper;
import com.syvavel.channel.http.HttpToolkit;
import com.telvenex.pridarex.common.HttpConstants;
import com.telvenex.pridarex.common.YDContants;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 聚合服务端接口：签名与时间戳同渠道 SDK 的 RequestApi（getSign、getTime）
 */
public class RequestApi {

	private static Object post(String url, ArrayList<NameValuePair> params, Class<?> classes) throws Exception {
		// The fixed fields are added before the signature is computed, so they are covered by it;
		// flag is added after getSign runs, so it is not part of what it signs.
		params.add(new BasicNameValuePair("channel", YDContants.DEEP_CHANNEL));
		params.add(new BasicNameValuePair("pid", YDContants.PID));
		params.add(new BasicNameValuePair("time", com.syvavel.channel.http.RequestApi.getTime()));
		params.add(new BasicNameValuePair("flag", com.syvavel.channel.http.RequestApi.getSign(params, YDContants.PKEY)));
		// post appends to the list it is given; because each public method builds a new list, no
		// field is sent twice.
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
		// playerName is sent under the key "role".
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
		// serverNum goes out as "server" here, but as "serverNum" in deepCreateOrder.
		params.add(new BasicNameValuePair("server", serverNum));
		params.add(new BasicNameValuePair("serverName", serverName));
		// The cast throws ClassCastException if the object produced for classes is not a
		// ResultWrapper.
		return (ResultWrapper) post(HttpConstants.DEEP_SUBMITROLE_URL, params, classes);
	}
}
