package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the aggregator's game server (api.channel-b.example, called by
 * com.telvenex.pridarex.utils.http.RequestApi): checks each request's flag (MD5 of the sorted,
 * non-empty parameters and "key=" + the product key), logs channel users in, creates orders for
 * logged-in users and keeps the roles they report. On the aggregator's update server
 * (https://api.gamesdk.example, called by com.yx116.gamesdk.net.ApiClient, which signs every
 * parameter, empty ones too) it offers the game package and the hot-fix bundle it holds to callers
 * whose versions are older, and serves them for download (the bundle zipped from its files).
 */
public class AggregatorRoutes {
    static final String HOST = "api.channel-b.example";
    static final String UPDATE_HOST = "api.gamesdk.example";
    /** The product key the SDK signs with: its config PKey stays encrypted, so it signs with "". */
    public static String productKey = "";
    /** user name -> token, one per channel user (openid) */
    public final Map<String, String> tokens = new HashMap<String, String>();
    /** order id -> the order's parameters */
    public final Map<String, Map<String, String>> orders = new HashMap<String, Map<String, String>>();
    public final List<Map<String, String>> roles = new ArrayList<Map<String, String>>();
    /** The newest game package, offered to older app versions; null: none. */
    public Release release;
    /** The newest hot-fix bundle, offered to older SDK fix versions; null: none. */
    public Patch patch;
    /** The routes of the server started last. */
    public static AggregatorRoutes current;

    AggregatorRoutes(StubServer server) {
        current = this;
        server.route(HOST, "/api/login", request -> valid(request, "openid", "token") ? login(request) : refused(request));
        server.route(HOST, "/api/buildOrder", request -> valid(request, "order", "username", "amount") ? order(request) : refused(request));
        server.route(HOST, "/api/getRole", request -> valid(request, "username", "role", "server") ? role(request) : refused(request));
        server.route(UPDATE_HOST, "/Api/checkUpdata", request -> signed(request, true) ? checkUpdate(request) : BAD_SIGNATURE);
        server.route(UPDATE_HOST, "/Api/hotUpdata", request -> signed(request, true) ? hotUpdate(request) : BAD_SIGNATURE);
        server.route(UPDATE_HOST, "/download/app.apk", request -> release == null ? null : release.apk);
        server.route(UPDATE_HOST, "/download/patch.zip", request -> patch == null || patch.files.isEmpty() ? null : zip(patch.files));
    }

    public static class Release {
        final String version;
        final String content;
        final byte[] apk;

        public Release(String version, String content, byte[] apk) {
            this.version = version;
            this.content = content;
            this.apk = apk;
        }
    }

    /** A bundle that brings the aggregator fix version superver and the channel fix version sdkver. */
    public static class Patch {
        final String superver;
        final String sdkver;
        final String updataState;
        final int mandatoryUpdate;
        /** entry name -> content */
        public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

        public Patch(String superver, String sdkver, String updataState, int mandatoryUpdate) {
            this.superver = superver;
            this.sdkver = sdkver;
            this.updataState = updataState;
            this.mandatoryUpdate = mandatoryUpdate;
        }
    }

    private static final String BAD_SIGNATURE = "{\"state\":\"0\",\"errcMsg\":\"签名错误\"}";

    private String checkUpdate(StubServer.Request request) throws Exception {
        if (release == null || !newer(release.version, request.param("version"))) {
            return "{\"state\":\"1\",\"errcMsg\":\"\",\"updataStatus\":\"0\"}";
        }
        return "{\"state\":\"1\",\"errcMsg\":\"\",\"updataStatus\":\"1\",\"content\":\"" + release.content
                + "\",\"downloadUrl\":\"https://" + UPDATE_HOST + "/download/app.apk\",\"md5\":\"" + md5(release.apk) + "\"}";
    }

    private String hotUpdate(StubServer.Request request) throws Exception {
        if (patch == null || !(newer(patch.superver, request.param("usuperver")) || newer(patch.sdkver, request.param("usdkver")))) {
            return "{\"state\":\"1\",\"errcMsg\":\"\",\"updataState\":\"0\"}";
        }
        return "{\"state\":\"1\",\"errcMsg\":\"\",\"updataState\":\"" + patch.updataState + "\",\"superver\":\"" + patch.superver
                + "\",\"sdkver\":\"" + patch.sdkver + "\",\"downloadUrl\":\"https://" + UPDATE_HOST + "/download/patch.zip\",\"md5\":\""
                + md5(zip(patch.files)) + "\",\"mandatoryUpdate\":" + patch.mandatoryUpdate + "}";
    }

    /** Dotted version numbers: is offered newer than have? */
    static boolean newer(String offered, String have) {
        String[] a = offered.split("\\.");
        String[] b = have.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    static byte[] zip(Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            zip.putNextEntry(new ZipEntry(file.getKey()));
            zip.write(file.getValue());
        }
        zip.close();
        return bytes.toByteArray();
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
        return "{\"state\":\"0\",\"errcMsg\":\"" + (signed(request, false) ? "参数不完整" : "签名错误") + "\"}";
    }

    /** Signed correctly and carrying each required parameter. */
    private boolean valid(StubServer.Request request, String... required) throws Exception {
        for (String name : required) {
            String value = request.param(name);
            if (value == null || value.isEmpty()) {
                return false;
            }
        }
        return signed(request, false);
    }

    /** The flag matches the sorted parameters (empty ones too when keepEmpty) and the product key. */
    private boolean signed(StubServer.Request request, boolean keepEmpty) {
        List<String> names = new ArrayList<String>(request.params.keySet());
        Collections.sort(names);
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            String value = request.param(name);
            if (!name.equals("flag") && (keepEmpty || !value.isEmpty())) {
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
        return md5(text.getBytes("UTF-8"));
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
