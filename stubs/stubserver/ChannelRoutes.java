package stubserver;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the channel SDK's servers (com.syvavel.channel): the user API (login, register, pay
 * list), the pay API (Alipay order parameters, pay icons) and the deep API (deep login, order, role).
 * It knows one game (PID, PKEY), checks every request's flag signature with that key, and answers
 * from what it holds: the accounts registered with it, the tokens it gave, the orders and roles.
 */
public class ChannelRoutes {
    static final String USER = "api.user.channel.vendor.example";
    static final String PAY = "api.pay.channel.vendor.example";
    static final String DEEP = "api.juhe.vendor.example";
    /** The game this server knows: its id, signing key and name. */
    public static final String PID = "1001";
    public static final String PKEY = "syvavel-demo-key";
    static final String GAME_NAME = "示例游戏";
    static final String[] PAY_NAMES = {"支付宝", "盛付通", "银行卡"};

    /** The routes of the server last started. */
    public static ChannelRoutes current;

    public final Map<String, String> passwords = new HashMap<String, String>();
    public final Map<String, String> channelTokens = new HashMap<String, String>();
    final Map<String, String> deepTokens = new HashMap<String, String>();
    public final Map<String, Map<String, String>> orders = new HashMap<String, Map<String, String>>();
    /** deep user name -> "role/level/server" */
    public final Map<String, String> roles = new HashMap<String, String>();

    public static void register(StubServer server) {
        final ChannelRoutes routes = new ChannelRoutes();
        current = routes;
        server.route(USER, "/Api/login", r -> routes.signed(r, () -> {
            String password = routes.passwords.get(r.param("username"));
            return password != null && password.equals(r.param("password"))
                    ? routes.channelUser(r) : fail("用户名或密码错误");
        }));
        server.route(USER, "/Api/reg", r -> routes.signed(r, () -> {
            if (routes.passwords.containsKey(r.param("username"))) {
                return fail("该账号已被注册");
            }
            routes.passwords.put(r.param("username"), r.param("password"));
            return routes.channelUser(r);
        }));
        server.route(USER, "/Api/sdkPayList", r -> routes.signed(r, () -> {
            if (!routes.channelTokens.containsKey(r.param("payname"))) {
                return fail("用户不存在");
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (int id = 1; id <= PAY_NAMES.length; id++) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("id", id);
                item.put("payname", PAY_NAMES[id - 1]);
                item.put("payimg", "https://" + PAY + "/img/" + id + ".png");
                list.add(item);
            }
            return ok("data", list);
        }));
        for (int id = 1; id <= PAY_NAMES.length; id++) {
            final Color color = Color.getHSBColor(id / 4f, 0.7f, 0.9f);
            server.route(PAY, "/img/" + id + ".png", r -> icon(color));
        }
        server.route(PAY, "/Api/buildOrder", r -> routes.signed(r, () -> {
            Map<String, String> order = routes.orders.get(r.param("order"));
            // the order was made for the deep user of this channel user
            if (order == null || !order.get("username").equals("klsdk_" + r.param("username"))) {
                return fail("订单不存在");
            }
            if (!"ALISDK".equals(r.param("bank"))) {
                return fail("支付方式未开通");
            }
            String subject = URLDecoder.decode(r.param("productName"), "UTF-8");
            Map<String, Object> answer = ok("partner", "2088000000001001");
            answer.put("total_fee", r.param("amount"));
            answer.put("notify_url", "https://" + PAY + "/Api/alipayNotify");
            answer.put("seller_id", "pay@channel.vendor.example");
            answer.put("out_trade_no", r.param("order"));
            answer.put("subject", subject);
            answer.put("body", subject);
            answer.put("_input_charset", "utf-8");
            answer.put("sign", md5(r.param("order") + r.param("amount") + PKEY));
            answer.put("sign_type", "MD5");
            return answer;
        }));
        server.route(DEEP, "/Api/login", r -> routes.signed(r, () -> {
            String openid = r.param("openid");
            if (!"klsdk".equals(r.param("channel")) || r.param("token") == null
                    || !r.param("token").equals(routes.channelTokens.get(openid))) {
                return fail("登录验证失败");
            }
            String username = "klsdk_" + openid;
            String token = md5("deep" + username + r.param("time"));
            routes.deepTokens.put(username, token);
            Map<String, Object> answer = ok("username", username);
            answer.put("token", token);
            return answer;
        }));
        server.route(DEEP, "/Api/buildOrder", r -> routes.signed(r, () -> {
            if (!routes.deepTokens.containsKey(r.param("username"))) {
                return fail("用户不存在");
            }
            String orderid = "KL" + md5(r.param("order") + r.param("username") + r.param("amount")).substring(0, 16);
            routes.orders.put(orderid, new HashMap<String, String>(r.params));
            return ok("orderid", orderid);
        }));
        server.route(DEEP, "/Api/getRole", r -> routes.signed(r, () -> {
            if (!routes.deepTokens.containsKey(r.param("username"))) {
                return fail("用户不存在");
            }
            routes.roles.put(r.param("username"), URLDecoder.decode(r.param("role"), "UTF-8")
                    + "/" + r.param("level") + "/" + r.param("server"));
            return ok(null, null);
        }));
    }

    interface Answer {
        Object get() throws Exception;
    }

    /** Answers only a request of the known game whose flag is the MD5 of its sorted parameters and the key. */
    Object signed(StubServer.Request r, Answer answer) throws Exception {
        TreeMap<String, String> sorted = new TreeMap<String, String>(r.params);
        sorted.remove("flag");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(PKEY);
        if (!PID.equals(r.param("pid")) || !md5(text.toString()).equalsIgnoreCase(r.param("flag"))) {
            return new Gson().toJson(fail("签名错误"));
        }
        Object out = answer.get();
        return new Gson().toJson(out);
    }

    Map<String, Object> channelUser(StubServer.Request r) {
        String username = r.param("username");
        String token = md5("channel" + username + r.param("time"));
        channelTokens.put(username, token);
        Map<String, Object> answer = ok("username", username);
        answer.put("token", token);
        answer.put("gameToken", md5(token + PID));
        answer.put("gamename", GAME_NAME);
        answer.put("gameId19196", PID);
        return answer;
    }

    static Map<String, Object> ok(String name, Object value) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("state", "1");
        if (name != null) {
            answer.put(name, value);
        }
        return answer;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("state", "0");
        answer.put("errcMsg", message);
        return answer;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] icon(Color color) throws Exception {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 32 * 32; i++) {
            image.setRGB(i % 32, i / 32, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
