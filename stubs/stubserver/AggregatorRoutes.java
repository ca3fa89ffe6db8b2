package stubserver;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the aggregator's game server (api.channel-b.example, called by
 * com.telvenex.pridarex.utils.http.RequestApi): checks each request's flag (MD5 of the sorted,
 * non-empty parameters and "key=" + the product key), logs channel users in, creates orders for
 * logged-in users and keeps the roles they report.
 */
public class AggregatorRoutes {
    static final String HOST = "api.channel-b.example";
    /** The product key the SDK signs with: its config PKey stays encrypted, so it signs with "". */
    public static String productKey = "";
    /** user name -> token, one per channel user (openid) */
    public final Map<String, String> tokens = new HashMap<String, String>();
    /** order id -> the order's parameters */
    public final Map<String, Map<String, String>> orders = new HashMap<String, Map<String, String>>();
    public final List<Map<String, String>> roles = new ArrayList<Map<String, String>>();
    /** The routes of the server started last. */
    public static AggregatorRoutes current;

    AggregatorRoutes(StubServer server) {
        current = this;
        server.route(HOST, "/api/login", request -> valid(request, "openid", "token") ? login(request) : refused(request));
        server.route(HOST, "/api/buildOrder", request -> valid(request, "order", "username", "amount") ? order(request) : refused(request));
        server.route(HOST, "/api/getRole", request -> valid(request, "username", "role", "server") ? role(request) : refused(request));
    }

    private String login(StubServer.Request request) throws Exception {
        String username = "tyr_" + request.param("openid");
        String token = md5(username + request.param("token")).toLowerCase();
        tokens.put(username, token);
        return "{\"state\":\"1\",\"errcMsg\":\"\",\"username\":\"" + username + "\",\"token\":\"" + token + "\"}";
    }

    private String order(StubServer.Request request) throws Exception {
        if (!tokens.containsKey(request.param("username"))) {
            return "{\"state\":\"0\",\"errcMsg\":\"用户未登录\"}";
        }
        String orderId = "TY" + request.param("pid") + (orders.size() + 1);
        orders.put(orderId, new HashMap<String, String>(request.params));
        return "{\"state\":\"1\",\"errcMsg\":\"\",\"orderid\":\"" + orderId + "\"}";
    }

    private String role(StubServer.Request request) {
        if (!tokens.containsKey(request.param("username"))) {
            return "{\"state\":\"0\",\"errcMsg\":\"用户未登录\"}";
        }
        roles.add(new HashMap<String, String>(request.params));
        return "{\"state\":\"1\",\"errcMsg\":\"\"}";
    }

    private String refused(StubServer.Request request) {
        return "{\"state\":\"0\",\"errcMsg\":\"" + (signed(request) ? "参数不完整" : "签名错误") + "\"}";
    }

    /** Signed correctly and carrying each required parameter. */
    private boolean valid(StubServer.Request request, String... required) throws Exception {
        for (String name : required) {
            String value = request.param(name);
            if (value == null || value.isEmpty()) {
                return false;
            }
        }
        return signed(request);
    }

    private boolean signed(StubServer.Request request) {
        List<String> names = new ArrayList<String>(request.params.keySet());
        Collections.sort(names);
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            String value = request.param(name);
            if (!name.equals("flag") && !value.isEmpty()) {
                sb.append(name).append('=').append(value).append('&');
            }
        }
        try {
            return md5(sb.append("key=").append(productKey).toString()).equalsIgnoreCase(request.param("flag"));
        } catch (Exception e) {
            return false;
        }
    }

    static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
