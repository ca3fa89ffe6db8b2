package stubserver;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the 116 SDK's user server (api.user.gamesdk.example) and its aggregate server
 * (api.juhe.gamesdk.example), as com.yx116.layout.api.ApiClient calls them: checks each request's
 * flag (MD5 of the sorted, non-empty parameters and "key=" + the game's key), registers accounts
 * (by name, or by phone with the SMS code it sent), logs them in, resets passwords by SMS code,
 * keeps the roles reported, and serves the exit dialog's advert and its picture.
 */
public class SyGameRoutes {
    static final String USER = "api.user.gamesdk.example";
    static final String JUHE = "api.juhe.gamesdk.example";
    /** The game's key (the PKey the game hands to auth). */
    public static String gameKey = "116key";
    /** account (user name or phone) -> password */
    public final Map<String, String> passwords = new HashMap<String, String>();
    /** phone -> the last SMS code sent to it */
    public final Map<String, String> codes = new HashMap<String, String>();
    /** user name -> token of its last login */
    public final Map<String, String> tokens = new HashMap<String, String>();
    /** the roles reported to the user server and to the aggregate server */
    public final List<Map<String, String>> roles = new ArrayList<Map<String, String>>();
    public final List<Map<String, String>> deepRoles = new ArrayList<Map<String, String>>();
    /** place ("0": the exit dialog) -> the adverts shown there */
    public final Map<String, String> adverts = new HashMap<String, String>();
    /** The routes of the server started last. */
    public static SyGameRoutes current;

    SyGameRoutes(StubServer server) {
        current = this;
        server.route(USER, "/Api/V2/login", request -> signed(request, "username", "password") ? login(request) : refused(request));
        server.route(USER, "/Api/V2/reg", request -> signed(request, "username", "password", "type") ? register(request) : refused(request));
        server.route(USER, "/Api/V2/sendPhoneCode", request -> signed(request, "phone") ? sendCode(request) : refused(request));
        server.route(USER, "/Api/V2/updatePasswordByPhone", request -> signed(request, "phone", "password", "code") ? reset(request) : refused(request));
        server.route(USER, "/Api/V2/insetGameinfo", request -> signed(request, "username", "roleId") ? role(roles, request) : refused(request));
        adverts.put("0", "[{\"carousel_image\":\"http://images.example/advert.png\",\"carousel_link\":\"http://m.gamesite.example/\"}]");
        server.route(USER, "/Api/V2/getImage", request -> signed(request, "type")
                ? ok(adverts.getOrDefault(request.param("type"), "[]")) : refused(request));
        server.route("images.example", "/advert.png", request -> Files.readAllBytes(Paths.get("src/main/res/drawable/ic_ad_bg.png")));
        server.route(JUHE, "/api/login", request -> signed(request, "openid", "token") ? deepLogin(request) : refused(request));
        server.route(JUHE, "/api/getRole", request -> signed(request, "username", "roleId") ? role(deepRoles, request) : refused(request));
    }

    private String login(StubServer.Request request) throws Exception {
        String account = request.param("username");
        if (!request.param("password").equals(passwords.get(account))) {
            return "{\"state\":\"0\",\"errcMsg\":\"账号或密码错误\"}";
        }
        return user(account);
    }

    private String register(StubServer.Request request) throws Exception {
        String account = request.param("username");
        if ("3".equals(request.param("type")) && !String.valueOf(request.param("code")).equals(codes.get(account))) {
            return "{\"state\":\"0\",\"errcMsg\":\"验证码错误\"}";
        } else if (passwords.containsKey(account)) {
            return "{\"state\":\"0\",\"errcMsg\":\"该账号已被注册\"}";
        }
        passwords.put(account, request.param("password"));
        return user(account);
    }

    /** A code made from the phone and how many codes went out before. */
    private String sendCode(StubServer.Request request) throws Exception {
        String phone = request.param("phone");
        String code = String.valueOf(100000 + Math.abs((phone + codes.size()).hashCode()) % 900000);
        codes.put(phone, code);
        return ok("\"\"");
    }

    private String reset(StubServer.Request request) {
        String phone = request.param("phone");
        if (!request.param("code").equals(codes.get(phone))) {
            return "{\"state\":\"0\",\"errcMsg\":\"验证码错误\"}";
        } else if (!passwords.containsKey(phone)) {
            return "{\"state\":\"0\",\"errcMsg\":\"该手机号未注册\"}";
        }
        passwords.put(phone, request.param("password"));
        codes.remove(phone);
        return ok("\"\"");
    }

    private String deepLogin(StubServer.Request request) throws Exception {
        String userName = request.param("openid");
        if (!request.param("token").equals(tokens.get(userName))) {
            return "{\"state\":\"0\",\"errcMsg\":\"登录已失效\"}";
        }
        String deepName = "jh_" + userName;
        String token = AggregatorRoutes.md5(deepName + request.param("imei")).toLowerCase();
        tokens.put(deepName, token);
        return "{\"state\":\"1\",\"errcMsg\":\"\",\"username\":\"" + deepName + "\",\"token\":\"" + token + "\"}";
    }

    private String role(List<Map<String, String>> into, StubServer.Request request) {
        if (!tokens.containsKey(request.param("username"))) {
            return "{\"state\":\"0\",\"errcMsg\":\"用户未登录\"}";
        }
        into.add(new HashMap<String, String>(request.params));
        return ok("\"\"");
    }

    private String user(String account) throws Exception {
        String token = AggregatorRoutes.md5(account + passwords.get(account) + tokens.size()).toLowerCase();
        tokens.put(account, token);
        return ok("{\"userName\":\"" + account + "\",\"token\":\"" + token + "\"}");
    }

    static String ok(String data) {
        return "{\"state\":\"1\",\"errcMsg\":\"\",\"data\":" + data + "}";
    }

    private String refused(StubServer.Request request) {
        return "{\"state\":\"0\",\"errcMsg\":\"参数错误\"}";
    }

    /** Signed with the game's key and carrying each required parameter. */
    boolean signed(StubServer.Request request, String... required) throws Exception {
        for (String name : required) {
            if (request.param(name) == null || request.param(name).isEmpty()) {
                return false;
            }
        }
        List<String> names = new ArrayList<String>(request.params.keySet());
        Collections.sort(names);
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            if (!name.equals("flag") && !request.param(name).isEmpty()) {
                text.append(name).append('=').append(request.param(name)).append('&');
            }
        }
        return AggregatorRoutes.md5(text.append("key=").append(gameKey).toString()).equalsIgnoreCase(request.param("flag"));
    }
}
