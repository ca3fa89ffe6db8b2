/*
 * Answers the 116 SDK's order, pre-order and payment calls with canned JSON on routes registered
 * with a StubServer, and records each accepted aggregate order and payment in deepOrders and
 * payments for tests to inspect. A request is accepted only if its signature checks out and its
 * token matches the one SyGameRoutes.current holds for that user. The voucher list and the coin
 * balance come from SyCenterRoutes.current. No payment is actually settled: each outcome comes
 * only from the static paid flag. Because the routes read SyGameRoutes.current and
 * SyCenterRoutes.current when a request arrives, both must be set before any call.
 */
package stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the 116 SDK's pay side, as com.yx116.layout.api.ApiClient and the express cashier call
 * it: the aggregate order (api.juhe.gamesdk.example), the pay server's pre-order (pay list, the
 * player's vouchers and coins that SyCenterRoutes holds) and payment per pay type, and the express
 * pay gateway (api.shengpay.com). It checks each request's signature and the player's token (the
 * accounts that SyGameRoutes logged in). Payments answer unpaid unless a test sets {@link #paid}.
 */
public class SyPayRoutes {
    static final String PAY = "api.pay.gamesdk.example";
    static final String GATEWAY = "api.shengpay.com";
    static final String H5 = "pay.vendor.example";
    /** Set by tests alone: payments go through. */
    public static boolean paid = false;
    /** The routes of the server started last. */
    public static SyPayRoutes current;

    /** user name -> ZS coins (the coins are the player's on SyCenterRoutes) */
    public final Map<String, Double> zsCoins = new HashMap<String, Double>();
    /** the pre-order's pay list and rebate ("10": none) */
    public final List<Map<String, Object>> payList = new ArrayList<Map<String, Object>>();
    public String rebate = "10";
    /** the aggregate orders made and the payments asked for, as sent */
    public final List<Map<String, String>> deepOrders = new ArrayList<Map<String, String>>();
    public final List<Map<String, String>> payments = new ArrayList<Map<String, String>>();

    SyPayRoutes(StubServer server) {
        current = this;
        payType(1, "支付宝", "ALIPAY");
        payType(2, "快捷支付", "SFTEXPRESS");
        payType(2, "银行卡", "SFTCARD");
        payType(12, "微信支付", "WXGFH5");
        payType(3, "牛币", "YLSDK");
        server.route(SyGameRoutes.JUHE, "/api/buildOrder", request -> deepOrder(request));
        server.route(PAY, "/Api/V2/preCreateOrder", request -> player(request, "order", "amount") ? preOrder(request) : refused());
        server.route(PAY, "/Api/V2/buildOrder", request -> player(request, "order", "orderSign", "payType", "bank") ? pay(request) : refused());
        server.route(H5, "/h5pay", request -> "<html><body><a href=\"weixin://wap/pay?order=" + request.param("order")
                + "\">微信支付</a> <a href=\"http://pay.vendor.example/payClose\">关闭</a></body></html>");
        server.route(GATEWAY, "/html5-gateway/expressSmc.htm", request -> receipt(request));
        server.route(GATEWAY, "/html5-gateway/log.htm", request -> "{\"success\":" + new String(request.body, "UTF-8").contains("\"ticket\":\"s") + "}");
        server.route(GATEWAY, "/html5-gateway/pay.htm", request -> paid ? "{\"returnCode\":\"SUCCESS\"}" : "{\"returnCode\":\"FAIL\",\"message\":\"支付未完成\"}");
    }

    private void payType(int id, String name, String bank) {
        Map<String, Object> type = new LinkedHashMap<String, Object>();
        type.put("id", id);
        type.put("payname", name);
        type.put("paybank", bank);
        type.put("payimg", "");
        payList.add(type);
    }

    /** Signed, with each required parameter, by a player logged in with its token. */
    private boolean player(StubServer.Request request, String... required) throws Exception {
        String[] all = new String[required.length + 2];
        all[0] = "username";
        all[1] = "token";
        System.arraycopy(required, 0, all, 2, required.length);
        return SyGameRoutes.current.signed(request, all)
                && request.param("token").equals(SyGameRoutes.current.tokens.get(request.param("username")));
    }

    private String deepOrder(StubServer.Request request) throws Exception {
        String user = request.param("username");
        if (!SyGameRoutes.current.signed(request, "order", "username", "amount") || !SyGameRoutes.current.tokens.containsKey(user)) {
            return refused();
        }
        deepOrders.add(new HashMap<String, String>(request.params));
        return "{\"state\":\"1\",\"errcMsg\":\"\",\"orderid\":\"jh" + md5(request.param("order") + user).substring(0, 16) + "\"}";
    }

    private Map<String, Object> coins(String user) {
        Map<String, Object> coins = new HashMap<String, Object>();
        coins.put("coinNum", SyCenterRoutes.current.player(user).coins);
        coins.put("coinState", "1");
        coins.put("ZSCoinNum", zsCoins.containsKey(user) ? zsCoins.get(user) : 0.0);
        coins.put("ZSCoinState", "1");
        return coins;
    }

    private String preOrder(StubServer.Request request) throws Exception {
        String user = request.param("username");
        double amount = Double.parseDouble(request.param("amount"));
        Map<String, Object> order = new LinkedHashMap<String, Object>();
        for (String name : new String[]{"order", "productName", "serverNum", "serverName", "playerName", "extra"}) {
            order.put(name, request.param(name));
        }
        order.put("playerId", request.param("playerCode"));
        order.put("orderSign", orderSign(request.param("order"), request.param("amount")));
        order.put("amount", amount);
        order.put("payAmount", amount * Double.parseDouble(rebate) / 10);
        order.put("rebate", rebate);
        order.put("payList", payList);
        order.put("voucherList", SyCenterRoutes.current.player(user).vouchers);
        order.put("coinData", coins(user));
        return SyGameRoutes.ok(new Gson().toJson(order));
    }

    private String pay(StubServer.Request request) throws Exception {
        String order = request.param("order");
        if (!request.param("orderSign").equals(orderSign(order, request.param("amount")))) {
            return "{\"state\":\"0\",\"errcMsg\":\"订单签名错误\"}";
        } else if ("1".equals(request.param("useVoucher")) && !freeVoucher(request.param("username"), request.param("vouKey"))) {
            return "{\"state\":\"0\",\"errcMsg\":\"代金券不可用\"}";
        }
        payments.add(new HashMap<String, String>(request.params));
        double fee = Math.max(0, Double.parseDouble(request.param("amount"))
                - ("1".equals(request.param("useVoucher")) ? Double.parseDouble(request.param("deduction")) : 0));
        String type = request.param("payType");
        if (type.equals("1")) {
            String sign = md5(order + fee + SyGameRoutes.gameKey);
            return "{\"state\":\"1\",\"errcMsg\":\"\",\"partner\":\"2088000000000000\",\"seller_id\":\"pay@gamesdk.example\","
                    + "\"out_trade_no\":\"" + order + "\",\"total_fee\":\"" + fee + "\",\"subject\":\"" + request.param("productName")
                    + "\",\"body\":\"" + request.param("productName") + "\",\"notify_url\":\"http://" + PAY + "/Api/V2/notify\","
                    + "\"_input_charset\":\"utf-8\",\"sign\":\"" + sign + "\",\"sign_type\":\"MD5\"}";
        } else if (type.equals("12")) {
            return "{\"state\":\"1\",\"errcMsg\":\"\",\"url\":\"http://" + H5 + "/h5pay?order=" + order + "\"}";
        } else if (type.equals("2") && request.param("bank").equals("SFTCARD")) {
            String end = paid ? "card_pay_success" : "card_pay_fail";
            return "{\"state\":\"1\",\"errcMsg\":\"\",\"html\":\"<html><body><p>银行卡支付 " + fee + "</p>"
                    + "<button onclick=\\\"cardPay.payOver('" + end + "')\\\">支付</button>"
                    + "<button onclick=\\\"cardPay.payOver('card_pay_cancel')\\\">取消</button></body></html>\"}";
        } else if (type.equals("2")) {
            String orderInfo = "{\"merchantNo\":\"116\",\"merchantOrderNo\":\"" + order + "\",\"amount\":\"" + fee
                    + "\",\"signMsg\":\"" + md5("116" + order + fee + SyGameRoutes.gameKey) + "\"}";
            return "{\"state\":\"1\",\"errcMsg\":\"\",\"orderInfo\":" + new Gson().toJson(orderInfo) + "}";
        }
        return paid ? SyGameRoutes.ok("\"\"") : "{\"state\":\"0\",\"errcMsg\":\"支付未完成\"}";
    }

    private boolean freeVoucher(String user, String key) {
        for (Map<String, String> voucher : SyCenterRoutes.current.player(user).vouchers) {
            if (voucher.get("voucher_key").equals(key)) {
                return voucher.get("using").equals("0");
            }
        }
        return false;
    }

    /** The express gateway takes a signed order and opens a cashier session for it. */
    private String receipt(StubServer.Request request) throws Exception {
        String order = request.param("merchantOrderNo");
        boolean signed = md5("116" + order + request.param("amount") + SyGameRoutes.gameKey).equals(request.param("signMsg"))
                && request.param("mobileInfo") != null;
        String transInfo = signed ? "{\"returnCode\":\"SUCCESS\",\"sessionToken\":\"s" + md5(order).substring(0, 16) + "\"}"
                : "{\"returnCode\":\"FAIL\",\"message\":\"签名错误\"}";
        return "{\"transInfo\":" + new Gson().toJson(transInfo) + ",\"merchantOrderNo\":\"" + order + "\",\"amount\":\""
                + request.param("amount") + "\"}";
    }

    private static String orderSign(String order, String amount) throws Exception {
        return md5(order + (long) Double.parseDouble(amount) + SyGameRoutes.gameKey);
    }

    private static String md5(String text) throws Exception {
        return AggregatorRoutes.md5(text).toLowerCase();
    }

    private static String refused() {
        return "{\"state\":\"0\",\"errcMsg\":\"参数错误\"}";
    }
}
