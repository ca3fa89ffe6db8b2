/*
 * Each public method packs its named values into a sorted map, adds device or session fields where
 * needed, and hands the map to post. post stamps the common fields, signs, form-encodes and sends
 * the request synchronously over HttpURLConnection, then Gson parses the reply into the caller's
 * type. Nothing is cached. The only shared state is the static configuration and session, read at
 * call time. Calls block, so they must run off the main thread.
 */
package com.yx116.layout.api;

import com.google.gson.Gson;
import com.syvavel.channel.bean.PayInfoWrapper;
import com.syvavel.channel.bean.PayOrderInfo;
import com.syvavel.channel.util.Md5Util;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.constant.ApiConstants;
import com.yx116.layout.data.UserSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * The SDK's server requests. Each is a form POST to its ApiConstants URL with the game's pid, the
 * time in seconds and flag: the MD5 of the non-empty parameters sorted by name, joined as
 * "name=value&" and followed by "key=" and the game's key. The answer is parsed as the given type.
 * Requests for the logged-in player also carry its user name and token.
 */
public class ApiClient {

    /**
     * 15 seconds, used for both the connect and the read timeout.
     */
    private static final int TIMEOUT = 15 * 1000;

    public static Object login(Type type, String userName, String password) throws Exception {
        // Goes through device, so the login also carries the device token and the channel's
        // introduction, sourceid and otherid values.
        return post(type, ApiConstants.loginUrl, device("username", userName, "password", password));
    }

    /** isReg: an account registration; else a phone registration with its SMS code. */
    public static Object register(Type type, String userName, String password, String code, boolean isReg)
            throws Exception {
        // Type "1" sends an empty code and type "3" sends the SMS code. An empty value is still
        // posted, as code= with nothing after it, but sign leaves it out of the signed text.
        return post(type, ApiConstants.regUrl, device("username", userName, "password", password,
                "type", isReg ? "1" : "3", "code", isReg ? "" : code, "unit", ApiConstants.deviceInfo));
    }

    public static Object getVerifyCode(Type type, String phone) throws Exception {
        // Carries no session or device fields, only the phone plus pid, time and flag.
        return post(type, ApiConstants.sendPhoneCodeUrl, params("phone", phone));
    }

    /** Sets a new password for the account bound to phone, proved by the SMS code. */
    public static Object changePassword(Type type, String phone, String password, String code) throws Exception {
        return post(type, ApiConstants.updatePasswordByPhoneUrl, params("phone", phone, "password", password,
                "code", code));
    }

    /** The aggregate login of an account the user server has just logged in. */
    public static Object juheLogin(Type type, String userName, String token, String imei) throws Exception {
        // The user name is posted as openid, not as username.
        return post(type, ApiConstants.juheLoginUrl, params("openid", userName, "token", token, "imei", imei));
    }

    public static Object submitRole(Type type, String userName, String zoneName, String roleId, String roleName,
                                    String roleLevel, String balance) throws Exception {
        // zoneName goes out as serverName and roleLevel as level. The user name comes from the
        // argument, not from the session.
        return post(type, ApiConstants.insertGameInfoUrl, params("username", userName, "serverName", zoneName,
                "roleId", roleId, "roleName", roleName, "level", roleLevel, "balance", balance));
    }

    public static Object deepSubmitRole(Type type, String userName, String balance, String roleId,
                                        String roleName, String roleLevel) throws Exception {
        // Here the role name is sent under "role", while submitRole sends it under "roleName", so
        // each endpoint gets its own key names.
        return post(type, ApiConstants.juheGetRoleUrl, params("username", userName, "balance", balance,
                "roleId", roleId, "role", roleName, "level", roleLevel));
    }

    public static Object getAdvert(Type type, String key) throws Exception {
        // The key argument is posted under the name type.
        return post(type, ApiConstants.imageUrl, params("type", key));
    }

    public static Object fetchUserInfo(Type type) throws Exception {
        // Only the session's username and token plus the common fields.
        return post(type, ApiConstants.userInfoUrl, user());
    }

    public static Object updateUserInfo(Type type, String nikeName, String birthday, String avatarPicture)
            throws Exception {
        return post(type, ApiConstants.updateUserOtherUrl, user("nikeName", nikeName, "birthday", birthday,
                "avatarPicture", avatarPicture));
    }

    public static Object updatePassword(Type type, String oldPassword, String newPassword) throws Exception {
        // The old password goes out as password and the new one as newPassword.
        return post(type, ApiConstants.updatePasswordUrl, user("password", oldPassword, "newPassword", newPassword));
    }

    /** type: "0" binds a first phone, "1" changes the bound one. */
    public static Object bindPhone(Type type, String phone, String code, String bindType) throws Exception {
        return post(type, ApiConstants.bindingPhoneUrl, user("phone", phone, "code", code, "type", bindType));
    }

    public static Object verify(Type type, String realName, String identityCard) throws Exception {
        return post(type, ApiConstants.verifiedUrl, user("realName", realName, "identityCard", identityCard));
    }

    public static Object fetchPayVouchers(Type type, String key) throws Exception {
        return post(type, ApiConstants.userVoucherUrl, user("key", key));
    }

    public static Object exchangeVoucher(Type type, String code) throws Exception {
        return post(type, ApiConstants.exchangeVoucherUrl, user("code", code));
    }

    public static Object getPayRecords(Type type, String userName, int page, int pageSize) throws Exception {
        // Page numbers are sent as decimal text. user() also adds the session username next to
        // payname.
        return post(type, ApiConstants.userGameRechargeUrl, user("payname", userName, "page", "" + page,
                "pageSize", "" + pageSize));
    }

    public static Object getCustomerService(Type type, String userName) throws Exception {
        return post(type, ApiConstants.customerServiceUrl, user("payname", userName));
    }

    public static Object getGiftList(Type type, int page, int pageSize) throws Exception {
        // Same paging fields as the other list calls, e.g. page 2 with pageSize 10 sends page=2
        // and pageSize=10.
        return post(type, ApiConstants.giftListSdkUrl, user("page", "" + page, "pageSize", "" + pageSize));
    }

    /** The player's own gifts with their keys. */
    public static Object getMyGiftKeys(Type type, int page, int pageSize) throws Exception {
        return post(type, ApiConstants.myGiftKeysUrl, user("page", "" + page, "pageSize", "" + pageSize));
    }

    public static Object getGiftDetail(Type type, int id) throws Exception {
        // The id goes out as decimal text under gift_id, the same as in claimGift and buyAccount.
        return post(type, ApiConstants.gameGiftUrl, user("gift_id", "" + id));
    }

    public static Object claimGift(Type type, int id) throws Exception {
        return post(type, ApiConstants.giftGetUrl, user("gift_id", "" + id));
    }

    public static Object buyAccount(Type type, int id) throws Exception {
        return post(type, ApiConstants.randomGiftUrl, user("gift_id", "" + id));
    }

    public static Object getHuodongList(Type type, int page, int pageSize) throws Exception {
        return post(type, ApiConstants.listTwoUrl, user("page", "" + page, "pageSize", "" + pageSize));
    }

    public static Object getMessageList(Type type, int page, int pageSize) throws Exception {
        return post(type, ApiConstants.listThreeUrl, user("page", "" + page, "pageSize", "" + pageSize));
    }

    public static Object getMessageDetail(Type type, int id) throws Exception {
        return post(type, ApiConstants.articleMessThreeUrl, user("id", "" + id));
    }

    /** Marks every message read. */
    public static Object readAllMessages(Type type) throws Exception {
        return post(type, ApiConstants.browseAllMessUrl, user());
    }

    /** The aggregate order for a game order (deep mode). */
    public static Object deepCreateOrder(Type type, PayOrderInfo order) throws Exception {
        // The user name comes from the deep session rather than through user(), so no token is
        // sent. The amount is the whole-number form from amount().
        return post(type, ApiConstants.juheBuildOrderUrl, params("order", order.getOrder(),
                "username", UserSession.getDeepUserInfo().getUserName(), "role", order.getPlayerName(),
                "serverNum", order.getServerNum(), "extra", order.getExtra(), "amount", amount(order)));
    }

    /** The pay server's pre-order: what the pay center offers for a game order. */
    public static Object preCreateOrder(Type type, PayOrderInfo order) throws Exception {
        // amount() casts to long, so an order of 6.99 is sent as "6".
        return post(type, ApiConstants.preCreateOrderUrl, user("order", order.getOrder(), "amount", amount(order),
                "productName", order.getProductName(), "serverNum", order.getServerNum(),
                "serverName", order.getServerName(), "playerCode", order.getPlayerCode(),
                "playerName", order.getPlayerName(), "extra", order.getExtra()));
    }

    /** Pays a pay center order in the chosen way (payType, bank), less the voucher it uses. */
    public static Object buildOrder(Type type, PayInfoWrapper pay) throws Exception {
        // Voucher use goes out as "1" or "0", and payType as the pay method's number in text. The
        // amount is cut to a whole number the same way as in amount(), here applied to the
        // PayInfoWrapper value.
        return post(type, ApiConstants.buildOrderUrl, user("order", pay.getOrder(),
                "amount", String.valueOf((long) pay.getAmount()), "productName", pay.getProductName(),
                "serverNum", pay.getServerNum(), "serverName", pay.getServerName(), "playerId", pay.getPlayerId(),
                "playerName", pay.getPlayerName(), "extra", pay.getExtra(), "orderSign", pay.getOrderSign(),
                "payType", "" + pay.getPayMethod(), "bank", pay.getBank(), "useVoucher", pay.isUseVoucher() ? "1" : "0",
                "deduction", pay.getDeduction(), "vouKey", pay.getVouKey(), "vouType", pay.getVouType()));
    }

    private static String amount(PayOrderInfo order) {
        // The cast drops any fraction toward zero, e.g. 30.0 gives "30" and 12.5 gives "12".
        return String.valueOf((long) order.getAmount());
    }

    private static Map<String, String> params(String... namesAndValues) {
        // TreeMap keeps the names in ascending string order, which is the order both the signed
        // text and the body follow. A repeated name keeps its last value.
        Map<String, String> params = new TreeMap<String, String>();
        // Expects names and values in pairs. An odd count throws ArrayIndexOutOfBoundsException
        // when it reaches the last name.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    /** With the device and the game's session parameters (login, registration). */
    private static Map<String, String> device(String... namesAndValues) {
        Map<String, String> params = params(namesAndValues);
        // These put calls replace any same-named values the caller passed.
        params.put("imei", ApiConstants.deviceToken);
        params.put("introduction", ApiConstants.introduction);
        params.put("sourceid", ApiConstants.sourceId);
        params.put("otherid", ApiConstants.otherId);
        return params;
    }

    /** With the logged-in player's user name and token. */
    private static Map<String, String> user(String... namesAndValues) {
        Map<String, String> params = params(namesAndValues);
        UserInfo user = UserSession.getUserInfo();
        // With no session, empty strings are posted but left out of the signed text. A null name
        // or token is left out of the body altogether.
        params.put("username", user == null ? "" : user.getUserName());
        params.put("token", user == null ? "" : user.getToken());
        return params;
    }

    private static Object post(Type type, String url, Map<String, String> params) throws Exception {
        // Added before signing, so pid and time are covered by flag. The caller's map is changed
        // in place.
        params.put("pid", ApiConstants.channelId);
        // The first ten digits of the millisecond clock are whole seconds while the clock has 13
        // digits, e.g. 1700000000123 becomes "1700000000".
        params.put("time", ("" + System.currentTimeMillis()).substring(0, 10));
        // flag is stored only after sign has read the map, so it is never part of its own input.
        params.put("flag", sign(params, ApiConstants.channelKey));
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Null values are left out of the body, but empty ones are sent as name=.
            if (param.getValue() != null) {
                // The body carries URL-encoded values, while the signature is computed over the
                // raw values.
                body.append(body.length() == 0 ? "" : "&").append(param.getKey()).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        }
        // A reply that does not fit the given type throws a Gson exception, which propagates to
        // the caller.
        return new Gson().fromJson(send(url, body.toString()), type);
    }

    /**
     * For {a=1, b=, c=3} and key K the signed text is a=1&c=3&key=K. Its MD5 hex digest, in lower
     * case, is the flag.
     */
    static String sign(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null && param.getValue().length() > 0) {
                text.append(param.getKey()).append('=').append(param.getValue()).append('&');
            }
        }
        text.append("key=").append(key);
        return Md5Util.MD5(text.toString()).toLowerCase();
    }

    private static String send(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        // Any status but 200, including other 2xx codes, fails with the code in the message.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        // Collects every byte before decoding, so a multi-byte UTF-8 character split across two
        // 4096-byte reads still decodes correctly.
        while ((len = in.read(buffer)) != -1) {
            answer.write(buffer, 0, len);
        }
        in.close();
        return answer.toString("UTF-8");
    }
}
