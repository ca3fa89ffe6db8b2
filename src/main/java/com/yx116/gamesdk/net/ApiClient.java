/*
 * Builds signed form POSTs to the two update endpoints and turns the replies into response
 * objects. Each post method collects its own parameters and appends the product id and a timestamp
 * in seconds. It then adds a "flag" signature computed with SdkConfig.signKey over every entry
 * added so far, so productId and signKey need values before any call. HttpToolkit.doPost returns
 * the raw body, and HttpToolkit.dataSwitch converts it into the requested class, which is then
 * cast to ResultWrapper.
 */
package com.yx116.gamesdk.net;

import com.syvavel.channel.http.HttpToolkit;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.config.SdkConfig;
import com.syvavel.channel.bean.response.ResultWrapper;
import com.syvavel.channel.util.Md5Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ApiClient {
	
	/**
	 * Gets Unix time in whole seconds by keeping the first 10 digits of the millisecond string:
	 * 1700000000123 becomes "1700000000". A shorter string is returned unchanged.
	 */
	public static String currentTimestamp() {
		String value = System.currentTimeMillis() + "";
		if (value.length() >= 10) {
			return value.substring(0, 10);
		} else {
			return value;
		}
	}
	
	/**
	 * Sorts the caller's list by name in place, joins the entries as name=value&, adds key=<key>
	 * and returns the MD5 of the result. For example, b=2 and a=1 with key k hash "a=1&b=2&key=k".
	 * Values are not URL-encoded, and a null value is written as "null".
	 */
	public static String buildSignature(ArrayList<NameValuePair> params, String key) {
		Collections.sort(params, new Comparator<NameValuePair>() {
			{
				if (Boolean.FALSE) {
					System.out.println(AntilazyLoad.class);
				}
			}
			
			@Override
			public int compare(NameValuePair arg0, NameValuePair arg1) {
				return compareByName(arg0, arg1);
			}
			
			public int compareByName(NameValuePair arg0, NameValuePair arg1) {
				return arg0.getName().compareTo(arg1.getName());
			}
		});
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName() + "=" + params.get(i).getValue() + "&");
		}
		sb.append("key=" + key);
		return Md5Util.MD5(sb.toString());
	}

	public static Object postHotUpdate(Class<?> clazz, String superVersion, String sdkVersion, String usuperVersion, String usdkVersion, String deepChannel) throws Exception {
		String api = SdkConfig.hotUpdateUrl;
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("androidVersion", String.valueOf(android.os.Build.VERSION.SDK_INT)));
		list.add(new BasicNameValuePair("superver", superVersion));
		list.add(new BasicNameValuePair("sdkver", sdkVersion));
		list.add(new BasicNameValuePair("usuperver", usuperVersion));
		list.add(new BasicNameValuePair("usdkver", usdkVersion));
		list.add(new BasicNameValuePair("deepchannel", deepChannel));
		list.add(new BasicNameValuePair("pid", SdkConfig.productId));
		list.add(new BasicNameValuePair("time", currentTimestamp()));
		// The signature is computed before flag is added, so it covers every other parameter but
		// not itself. Since the list is already sorted, flag ends up as the last entry.
		list.add(new BasicNameValuePair("flag", buildSignature(list, SdkConfig.signKey)));
		String dataString = HttpToolkit.doPost(api, list);
		return (ResultWrapper) HttpToolkit.dataSwitch(dataString, clazz);
	}

	public static Object postCheckUpdate(Class<?> clazz, String version, String channel) throws Exception {
		String api = SdkConfig.checkUpdateUrl;
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("androidVersion", String.valueOf(android.os.Build.VERSION.SDK_INT)));
		list.add(new BasicNameValuePair("version", version));
		list.add(new BasicNameValuePair("channel", channel));
		list.add(new BasicNameValuePair("pid", SdkConfig.productId));
		list.add(new BasicNameValuePair("time", currentTimestamp()));
		list.add(new BasicNameValuePair("flag", buildSignature(list, SdkConfig.signKey)));
		String dataString = HttpToolkit.doPost(api, list);
		return (ResultWrapper) HttpToolkit.dataSwitch(dataString, clazz);
	}

	public ApiClient() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

}
