/*
 * Builds the signed form parameters for the account, payment and fast-channel server calls and
 * sends them through HttpToolkit. Each request method fills an ArrayList of BasicNameValuePair and
 * adds a time value from getTime. It then computes flag with getSign over everything added so far
 * and appends it last, so flag itself is never part of the signed string. The list is posted with
 * the retrying HttpToolkit.doPost, and dataSwitch maps the JSON reply onto the caller's class.
 * getSign removes empty-valued pairs from the list it is given, so those fields are not posted
 * either.
 */
package com.syvavel.channel.http;

import android.content.Context;
import android.text.TextUtils;

import com.syvavel.channel.bean.PayInfoWrapper;
import com.syvavel.channel.bean.response.ResultWrapper;
import com.syvavel.channel.constant.HttpConstants;
import com.syvavel.channel.constant.YDContants;
import com.syvavel.channel.util.LogUtil;
import com.syvavel.channel.util.Md5Util;
import com.syvavel.bridge116jh.deep.util.TelephoneUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 参数签名：时间结构、加密方式说明：
 * <p/>
 * 　　1、时间结构：以十位数字型式，精确到秒的Unix时间戳为标准。
 * <p/>
 * 　　2、加密方式：
 * 去掉值为空的参数后，将其余请求字段（除Flag外）按照字段名重新排列；
 * 以键值对形式进行拼接（例如:key1=value&key2=value2）按照【初始字符串 + “key=” + PKEY】的格式拼接；
 * 再对该拼接结果字串进行MD5，所得结果即为请求中的Flag参数。
 */
public class RequestApi {


    /**
     * Takes the first ten digits of the millisecond clock, which is the whole-second Unix time
     * while that value has 13 digits: 1234567890123 becomes "1234567890". A shorter value is
     * returned unchanged.
     */
    public static String getTime() {
        String currentTime = "" + System.currentTimeMillis();
        if (currentTime.length() >= 10)
            currentTime = currentTime.substring(0, 10);
        return currentTime;
    }

    /**
     * @param data 参与加密的参数
     * @param key  MD5盐值
     * @return 返回md5后生成的字符串
     */
    public static String getSign(ArrayList<NameValuePair> data, String key) {

        // 去掉值为空的参数
        for (int i = 0; i < data.size(); i++) {
            // Every element must be a BasicNameValuePair, or this cast throws ClassCastException.
            // TextUtils.isEmpty treats null as empty too. Removal changes the caller's list in
            // place, and i-- keeps the index on the element that slid into the freed slot. With
            // [a=1, b=, c=3], b is removed, i steps back, and c is still checked.
            BasicNameValuePair valuePair = (BasicNameValuePair) data.get(i);
            if (TextUtils.isEmpty(valuePair.getValue())) {
                data.remove(valuePair);
                i--;
            }
        }

        String baseSign = key;
        //按照字段依据键值对进行重新排列
        Collections.sort(data, new Comparator<NameValuePair>() {
            @Override
            public int compare(NameValuePair lhs, NameValuePair rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            builder.append(data.get(i).getName() + "=" + data.get(i).getValue() + "&");
        }
        // Every pair is followed by "&", so the key part is appended directly. pid=7 and time=100
        // give "pid=7&time=100&key=" plus the key, and Md5Util hashes that string.
        String sign = builder.toString() + "key=" + baseSign;

        String md5Sign = Md5Util.MD5(sign);
        LogUtil.debugOut("签名之后:" + md5Sign);
        return md5Sign;
    }

    /**
     * 登录接口
     *
     * @param userName 用户名
     * @param password 密码
     * @return 返回值为自定义对象实例
     */
    public static ResultWrapper toLogin(Class<?> classes, String userName, String password, Context mContext) throws Exception {

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("introduction", YDContants.INTRODUCTION));
        params.add(new BasicNameValuePair("username", userName));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("pid", YDContants.PID));
        params.add(new BasicNameValuePair("imei", TelephoneUtil.getIMEI(mContext)));
        params.add(new BasicNameValuePair("time", getTime()));
        // flag must be added after every other field, because getSign covers only pairs already in
        // the list and drops empty ones. If the IMEI lookup returns an empty value, no imei field
        // is sent.
        params.add(new BasicNameValuePair("flag", getSign(params, YDContants.PKEY)));

        String result = HttpToolkit.doPost(HttpConstants.LOGIN_URL, params);
        return (ResultWrapper) HttpToolkit.dataSwitch(result, classes);
    }

    /**
     * 注册接口
     *
     * @return 返回值为自定义对象实例
     */
    public static ResultWrapper toRegister(Class<?> classes, String userName, String passwd, String code,
                                           Context context, boolean isIgnoreCode) throws Exception {

        // isIgnoreCode true selects type "1" and sends no code field; false selects type "3" and
        // sends the verification code.
        String type;
        if (isIgnoreCode)
            type = "1";
        else
            type = "3";

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("username", userName));
        params.add(new BasicNameValuePair("password", passwd));
        params.add(new BasicNameValuePair("type", type));
        if (type.equals("3")) {
            params.add(new BasicNameValuePair("code", code));
            if (isIgnoreCode)
                params.add(new BasicNameValuePair("ignore_code", "1"));
        }
        params.add(new BasicNameValuePair("otherid", YDContants.OTHER));
        params.add(new BasicNameValuePair("sourceid", YDContants.SOURCEID));
        params.add(new BasicNameValuePair("pid", YDContants.PID));
        params.add(new BasicNameValuePair("imei", TelephoneUtil.getIMEI(context)));
        params.add(new BasicNameValuePair("unit", TelephoneUtil.getDeviceModel()));
        params.add(new BasicNameValuePair("phone", TelephoneUtil.getPhoneNum(context)));
        params.add(new BasicNameValuePair("introduction", YDContants.INTRODUCTION));
        params.add(new BasicNameValuePair("time", getTime()));
        params.add(new BasicNameValuePair("flag", getSign(params, YDContants.PKEY)));

        String result = HttpToolkit.doPost(HttpConstants.REGISTER_URL, params);
        return (ResultWrapper) HttpToolkit.dataSwitch(result, classes);
    }

    /**
     * 获取用户信息接口
     *
     * @return 返回值为自定义对象实例
     */
    public static ResultWrapper getUserInfo(Class<?> classes, String username, String pwd) throws Exception {

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        // The order in which the pairs are added does not affect the signature, because getSign
        // sorts the list before joining it.
        params.add(new BasicNameValuePair("password", pwd));
        params.add(new BasicNameValuePair("username", username));
        params.add(new BasicNameValuePair("pid", YDContants.PID));
        params.add(new BasicNameValuePair("time", getTime()));

        params.add(new BasicNameValuePair("flag", getSign(params, YDContants.PKEY)));

        String result = HttpToolkit.doPost(HttpConstants.GET_USER_INFO_URL, params);
        return (ResultWrapper) HttpToolkit.dataSwitch(result, classes);
    }

    /**
     * 获取用户中心返回接口
     *
     * @return 返回值为自定义对象实例
     */
    public static ResultWrapper searchPayList(Class<?> classes, String userName) throws Exception {

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("pid", YDContants.PID));
        params.add(new BasicNameValuePair("listFlag", "2"));
        params.add(new BasicNameValuePair("payname",userName));
        params.add(new BasicNameValuePair("time", getTime()));
        params.add(new BasicNameValuePair("flag", getSign(params, YDContants.PKEY)));

        String result = HttpToolkit.doPost(HttpConstants.PAY_LIST, params);
        return (ResultWrapper) HttpToolkit.dataSwitch(result, classes);
    }

    /**
     * 获取支付参数
     */
    public static Object getPayParams(Class<?> classes, Context context, PayInfoWrapper payInfo) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("username", payInfo.getUserName()));
        params.add(new BasicNameValuePair("pid", YDContants.PID));
        params.add(new BasicNameValuePair("time", getTime()));
        params.add(new BasicNameValuePair("mode", "1"));
        params.add(new BasicNameValuePair("cps", "2"));
        params.add(new BasicNameValuePair("imei", TelephoneUtil.getIMEI(context)));
        params.add(new BasicNameValuePair("ext1", TelephoneUtil.getIMEI(context)));
        // These values are percent-encoded before signing, so the signature covers the encoded
        // text. UrlEncodedFormEntity then encodes them again, so after form decoding the server
        // sees the percent-encoded form. URLEncoder.encode(String) uses the platform default
        // charset and throws NullPointerException on null.
        params.add(new BasicNameValuePair("serverNum", URLEncoder.encode(payInfo.getServerNum())));
        params.add(new BasicNameValuePair("bank", payInfo.getBank()));
        params.add(new BasicNameValuePair("playerName", URLEncoder.encode(payInfo.getPlayerName())));
        params.add(new BasicNameValuePair("extra", URLEncoder.encode(payInfo.getExtra())));
        params.add(new BasicNameValuePair("amount", payInfo.getAmount() + ""));
        params.add(new BasicNameValuePair("order", payInfo.getOrder()));
        params.add(new BasicNameValuePair("productName", URLEncoder.encode(payInfo.getProductName())));
        params.add(new BasicNameValuePair("flag", getSign(params, YDContants.PKEY)));

        String result = HttpToolkit.doPost(HttpConstants.PAYMENT_URL, params);
        Object resultWrapper = (Object) HttpToolkit.dataSwitch(result, classes);

        return resultWrapper;
    }

    /**
     * 快速通道登录
     */
    public static Object deepLogin(Class<?> classes, String openid, String token, String imei) throws Exception {

        // Unlike the other methods, the device id arrives as an argument rather than being read
        // from a Context.
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("openid", openid));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("imei", imei));
        params.add(new BasicNameValuePair("channel", YDContants.DEEP_CHANNEL));
        params.add(new BasicNameValuePair("pid", YDContants.PID));
        params.add(new BasicNameValuePair("time", getTime()));
        params.add(new BasicNameValuePair("flag", getSign(params, YDContants.PKEY)));

        String result = HttpToolkit.doPost(HttpConstants.DEEP_LOGIN_URL, params);
        // Declared to return Object but cast to ResultWrapper, so classes must map to
        // ResultWrapper or a subclass.
        return (ResultWrapper) HttpToolkit.dataSwitch(result, classes);
    }

    /**
     * 快速通道创建订单
     */
    public static Object deepCreateOrder(Class<?> classes, String order, String username,
                                         String amount, String extra, String serverNum, String role) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("pid", YDContants.PID));
        params.add(new BasicNameValuePair("time", getTime()));
        params.add(new BasicNameValuePair("order", order));
        params.add(new BasicNameValuePair("username", username));
        // Only role is percent-encoded here; extra and serverNum are signed and sent as given.
        params.add(new BasicNameValuePair("role", URLEncoder.encode(role)));
        params.add(new BasicNameValuePair("serverNum", serverNum));
        params.add(new BasicNameValuePair("extra", extra));
        params.add(new BasicNameValuePair("amount", amount));
        // This channel value is a fixed literal, whereas deepLogin and deepSubmitGameData send
        // YDContants.DEEP_CHANNEL.
        params.add(new BasicNameValuePair("channel", "klsdk"));
        params.add(new BasicNameValuePair("flag", getSign(params, YDContants.PKEY)));

        String result = HttpToolkit.doPost(HttpConstants.DEEP_CREATE_ORDER_URL, params);
        ResultWrapper resultWrapper = (ResultWrapper) HttpToolkit.dataSwitch(result, classes);

        return resultWrapper;
    }

    /**
     * 快速通道上报角色数据
     */
    public static ResultWrapper deepSubmitGameData(Class<?> classes, String userName,
                                                   String level, String roleName, String serverNum) throws Exception {

        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("pid", YDContants.PID));
        params.add(new BasicNameValuePair("username", userName));
        params.add(new BasicNameValuePair("time", getTime()));
        params.add(new BasicNameValuePair("role", URLEncoder.encode(roleName)));
        params.add(new BasicNameValuePair("level", level));
        // The server number is sent under the name "server" here, not "serverNum" as in the order
        // calls.
        params.add(new BasicNameValuePair("server", serverNum));
        params.add(new BasicNameValuePair("channel", YDContants.DEEP_CHANNEL));
        params.add(new BasicNameValuePair("flag", getSign(params, YDContants.PKEY)));

        String result = HttpToolkit.doPost(HttpConstants.DEEP_SUBMITROLE_URL, params);
        return (ResultWrapper) HttpToolkit.dataSwitch(result, classes);
    }
}
