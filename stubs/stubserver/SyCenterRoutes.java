package stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the 116 SDK user center's servers: the user server's profile, phone binding,
 * real-name, password, pay record and customer service requests, the voucher server
 * (api.voucher.gamesdk.example) and the image server's avatar store (images.example). It answers
 * the players that SyGameRoutes logged in (their token), from what it holds for each player and
 * changes that as the requests ask; SMS codes are the ones SyGameRoutes sent.
 */
public class SyCenterRoutes {
    static final String VOUCHER = "api.voucher.gamesdk.example";
    static final String IMAGES = "images.example";

    /** What the servers hold of one player. */
    public static class Player {
        public String nikeName;
        public String birthday = "";
        public String avatarPicture = "";
        public String bindingPhone = "";
        public String realName;
        public String identityCard;
        public int coins;
        public String hasGift = "0", hasActivity = "0", hasMessage = "0";
        /** Vouchers: type_id, type_name, type_amount, voucher_key, using ("0" unused, "1" used, else expired), type_stime, type_etime (seconds), type_Minimum. */
        public final List<Map<String, String>> vouchers = new ArrayList<Map<String, String>>();
        /** Pay records, newest first: recharge_finishTime, recharge_mode (0 top-up, 1 spending), recharge_amount. */
        public final List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
    }

    public final Map<String, Player> players = new HashMap<String, Player>();
    /** Voucher codes not exchanged yet -> the voucher each gives. */
    public final Map<String, Map<String, String>> voucherCodes = new HashMap<String, Map<String, String>>();
    /** The avatars uploaded: stored name -> JPEG. */
    public final Map<String, byte[]> images = new HashMap<String, byte[]>();
    public static SyCenterRoutes current;
    private final SyGameRoutes users;
    private final StubServer server;
    private final Gson gson = new Gson();

    SyCenterRoutes(StubServer server, SyGameRoutes users) {
        current = this;
        this.server = server;
        this.users = users;
        route(SyGameRoutes.USER, "getUserInfo", new String[0], r -> SyGameRoutes.ok(userInfo(r.param("username"))));
        route(SyGameRoutes.USER, "updateUserOther", new String[]{"nikeName"}, r -> updateProfile(player(r), r));
        route(SyGameRoutes.USER, "bindingPhone", new String[]{"phone", "code", "type"}, r -> bind(player(r), r));
        route(SyGameRoutes.USER, "Verified", new String[]{"realName", "identityCard"}, r -> verify(player(r), r));
        route(SyGameRoutes.USER, "updatePassword", new String[]{"password", "newPassword"}, this::changePassword);
        route(SyGameRoutes.USER, "getUserGameRecharge", new String[]{"page", "pageSize"}, r -> records(player(r), r));
        route(SyGameRoutes.USER, "customerServiceInfo", new String[0], r -> SyGameRoutes.ok(customerService()));
        route(VOUCHER, "getUserVoucher", new String[0], r -> SyGameRoutes.ok(gson.toJson(player(r).vouchers)));
        route(VOUCHER, "exchangeVoucher", new String[]{"code"}, r -> exchange(player(r), r.param("code")));
        voucherCodes.put("VOU2024", voucher("v-new", "新人10元代金券", "10"));
        server.route(IMAGES, "/CloudPhoto/upload", r -> upload(r.body));
    }

    /** A user server or voucher server request of a logged-in player: signed, with its token and the parameters named. */
    private void route(String host, String name, String[] required, StubServer.Route answer) {
        server.route(host, "/Api/V2/" + name, r -> !users.signed(r, required) ? failed("参数错误")
                : r.param("token").equals(users.tokens.get(r.param("username"))) ? answer.answer(r) : failed("登录已失效"));
    }

    static String failed(String message) {
        return "{\"state\":\"0\",\"errcMsg\":\"" + message + "\"}";
    }

    public Player player(String userName) {
        if (!players.containsKey(userName)) {
            players.put(userName, new Player());
        }
        return players.get(userName);
    }

    private Player player(StubServer.Request request) {
        return player(request.param("username"));
    }

    public static Map<String, String> voucher(String key, String name, String amount) {
        Map<String, String> voucher = new LinkedHashMap<String, String>();
        voucher.put("type_id", key);
        voucher.put("type_name", name);
        voucher.put("type_amount", amount);
        voucher.put("voucher_key", key);
        voucher.put("using", "0");
        voucher.put("type_stime", "1700000000");
        voucher.put("type_etime", "1893470400");
        voucher.put("type_Minimum", amount);
        return voucher;
    }

    private String userInfo(String userName) {
        Player player = player(userName);
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("userName", userName);
        info.put("nikeName", player.nikeName);
        info.put("birthday", player.birthday);
        info.put("avatarPicture", player.avatarPicture);
        info.put("bindingPhone", player.bindingPhone);
        info.put("coinData", map("coin", map("coinNum", String.valueOf(player.coins))));
        if (player.identityCard != null) {
            info.put("verifiedData", map("realName", player.realName, "identityCard", player.identityCard));
        }
        info.put("appUrl", map("android", "http://m.gamesite.example/app.apk"));
        info.put("hasGift", player.hasGift);
        info.put("hasActivity", player.hasActivity);
        info.put("hasMessage", player.hasMessage);
        return gson.toJson(info);
    }

    static Map<String, Object> map(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }

    private String updateProfile(Player player, StubServer.Request request) {
        player.nikeName = request.param("nikeName");
        player.birthday = request.params.getOrDefault("birthday", "");
        player.avatarPicture = request.params.getOrDefault("avatarPicture", "");
        return SyGameRoutes.ok("\"\"");
    }

    /** type "0" binds a phone to a player with none; "1" releases the bound one; both need its SMS code. */
    private String bind(Player player, StubServer.Request request) {
        String phone = request.param("phone");
        if (!request.param("code").equals(users.codes.get(phone))) {
            return failed("验证码错误");
        } else if ("0".equals(request.param("type")) && !player.bindingPhone.isEmpty()) {
            return failed("已绑定手机");
        } else if ("1".equals(request.param("type")) && !phone.equals(player.bindingPhone)) {
            return failed("不是绑定的手机号");
        }
        users.codes.remove(phone);
        player.bindingPhone = "0".equals(request.param("type")) ? phone : "";
        return SyGameRoutes.ok("\"\"");
    }

    private String verify(Player player, StubServer.Request request) {
        player.realName = request.param("realName");
        player.identityCard = request.param("identityCard");
        return SyGameRoutes.ok("\"\"");
    }

    private String changePassword(StubServer.Request request) {
        String userName = request.param("username");
        if (!request.param("password").equals(users.passwords.get(userName))) {
            return failed("原密码错误");
        }
        users.passwords.put(userName, request.param("newPassword"));
        return SyGameRoutes.ok("\"\"");
    }

    /** Page page (from 1) of pageSize records, with how many there are in all; no data when there are none. */
    private String records(Player player, StubServer.Request request) {
        if (player.records.isEmpty()) {
            return SyGameRoutes.ok("null");
        }
        int size = Integer.parseInt(request.param("pageSize"));
        int from = Math.min((Integer.parseInt(request.param("page")) - 1) * size, player.records.size());
        List<Map<String, Object>> page = player.records.subList(from, Math.min(from + size, player.records.size()));
        return SyGameRoutes.ok(gson.toJson(map("list", page, "total", player.records.size())));
    }

    private String customerService() {
        return gson.toJson(map("serviceTime", "每天 9:00-21:00",
                "serviceList", new Object[]{map("type", "1", "title", "客服QQ", "content", "800116116"),
                        map("type", "2", "title", "客服电话", "content", "400-811-6116")},
                "serviceFAQ", new Object[]{map("question", "忘记密码怎么办？", "answer", "在登录界面点击忘记密码，用绑定的手机找回。"),
                        map("question", "充值没到账怎么办？", "answer", "请带上订单号联系客服。")}));
    }

    private String exchange(Player player, String code) {
        Map<String, String> voucher = voucherCodes.remove(code);
        if (voucher == null) {
            return failed("兑换码无效或已使用");
        }
        player.vouchers.add(0, voucher);
        return SyGameRoutes.ok("\"\"");
    }

    /** Stores the picture under a name made from its bytes and serves it as image_<name>.jpeg. */
    private String upload(byte[] jpeg) throws Exception {
        if (jpeg.length == 0) {
            return null;
        }
        String name = AggregatorRoutes.md5(jpeg).toLowerCase().substring(0, 16);
        images.put(name, jpeg);
        server.route(IMAGES, "/CloudPhoto/image_" + name + ".jpeg", r -> images.get(name));
        return name;
    }
}
