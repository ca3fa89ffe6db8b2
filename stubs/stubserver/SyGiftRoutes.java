package stubserver;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the 116 SDK's gift server (api.gift.gamesdk.example) and the gift, event and message
 * requests of its user server, as com.yx116.layout.api.ApiClient sends them for a player that
 * SyGameRoutes logged in (signed, with its token): holds a few pages of gifts, events and messages, hands out a gift's codes while
 * some are left (each player's codes are its "my gifts"), recycled codes of sold-out gifts, marks
 * messages read, and serves the pictures (small generated squares) and the event pages.
 */
public class SyGiftRoutes {
    static final String GIFT = "api.gift.gamesdk.example";
    /** The gifts (gift_id, gift_name, ..., be_left_num, total); gift 2 is sold out, gift 3 has a total of 0. */
    public final List<Map<String, Object>> gifts = new ArrayList<Map<String, Object>>();
    /** user name -> gift id -> the code claimed */
    public final Map<String, Map<Object, String>> keys = new HashMap<String, Map<Object, String>>();
    /** the codes others gave back, handed out in turn to a player who asks for one (淘号) */
    public final List<String> recycled = new ArrayList<String>();
    public final List<Map<String, Object>> events = new ArrayList<Map<String, Object>>();
    /** the messages; is_no_view 1 = not read yet */
    public final List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();
    private int handedOut;
    /** The routes of the server started last. */
    public static SyGiftRoutes current;

    SyGiftRoutes(StubServer server) {
        current = this;
        for (int id = 1; id <= 35; id++) {
            gifts.add(SyCenterRoutes.map("gift_id", id, "gift_name", "礼包" + id, "gift_content", "金币x" + id * 100,
                    "pic", picture(server, "gift/" + id + ".png", new Color(255, 140 + id * 3, 40)),
                    "gift_stime", "2024-01-01", "gift_etime", "2030-12-31", "gift_method", "在游戏设置中输入兑换码",
                    "be_left_num", id == 2 || id == 3 ? 0 : 5, "total", id == 3 ? 0 : 20));
        }
        recycled.add("RECYCLED2A");
        recycled.add("RECYCLED2B");
        for (int id = 1; id <= 32; id++) {
            String page = "/huodong/" + id + ".html";
            events.add(SyCenterRoutes.map("h5link", "http://m.gamesite.example" + page, "article_title", "活动" + id,
                    "publish_time", "2024-05-" + (id % 28 + 1),
                    "article_img_src", picture(server, "huodong/" + id + ".png", new Color(60, 120 + id * 4, 220))));
            final String title = "活动" + id;
            server.route("m.gamesite.example", page, request -> "<html><body><h1>" + title + "</h1></body></html>");
        }
        for (int id = 1; id <= 31; id++) {
            messages.add(SyCenterRoutes.map("id", id, "content", "第" + id + "条消息", "is_no_view", id <= 3 ? 1 : 0));
        }
        server.route(GIFT, "/Api/V2/giftListSdk", request -> player(request) ? page(gifts, request) : refused());
        server.route(GIFT, "/Api/V2/gameGift", request -> player(request) ? detail(request) : refused());
        server.route(GIFT, "/Api/V2/giftget", request -> player(request) ? claim(request) : refused());
        server.route(SyGameRoutes.USER, "/Api/V2/getMyGiftKeys", request -> player(request) ? myGifts(request) : refused());
        server.route(SyGameRoutes.USER, "/Api/V2/randomGift", request -> player(request) ? recycle(request) : refused());
        server.route(SyGameRoutes.USER, "/Api/V2/getList/2", request -> player(request) ? page(events, request) : refused());
        server.route(SyGameRoutes.USER, "/Api/V2/getList/3", request -> player(request) ? page(messages, request) : refused());
        server.route(SyGameRoutes.USER, "/Api/V2/getArticleMess/3", request -> player(request) ? message(request) : refused());
        server.route(SyGameRoutes.USER, "/Api/V2/browseAllMess", request -> player(request) ? readAll() : refused());
    }

    private String page(List<Map<String, Object>> list, StubServer.Request request) {
        return ok(SyCenterRoutes.map("data", slice(list, request), "total", list.size()));
    }

    /** The page asked for (1-based, pageSize items). */
    private static List<Map<String, Object>> slice(List<Map<String, Object>> list, StubServer.Request request) {
        int size = Integer.parseInt(request.param("pageSize"));
        int from = Math.min(list.size(), (Integer.parseInt(request.param("page")) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /** The gift with the player's code, if it has claimed one. */
    private String detail(StubServer.Request request) {
        Map<String, Object> gift = gift(request);
        if (gift == null) {
            return SyCenterRoutes.failed("礼包不存在");
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>(gift);
        answer.put("gift_key", codes(request).get(gift.get("gift_id")));
        return ok(answer);
    }

    private String claim(StubServer.Request request) throws Exception {
        Map<String, Object> gift = gift(request);
        Map<Object, String> codes = codes(request);
        if (gift == null || (Integer) gift.get("be_left_num") == 0) {
            return SyCenterRoutes.failed("礼包已领完");
        } else if (codes.containsKey(gift.get("gift_id"))) {
            return SyCenterRoutes.failed("您已领取过该礼包");
        }
        String code = AggregatorRoutes.md5(request.param("username") + gift.get("gift_id")).substring(0, 12).toUpperCase();
        gift.put("be_left_num", (Integer) gift.get("be_left_num") - 1);
        codes.put(gift.get("gift_id"), code);
        return ok(code);
    }

    private String recycle(StubServer.Request request) {
        Map<String, Object> gift = gift(request);
        if (gift == null || (Integer) gift.get("be_left_num") > 0 || recycled.isEmpty()) {
            return SyCenterRoutes.failed("暂无可淘的号");
        }
        return ok(recycled.get(handedOut++ % recycled.size()));
    }

    private String myGifts(StubServer.Request request) {
        List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> gift : gifts) {
            String code = codes(request).get(gift.get("gift_id"));
            if (code != null) {
                Map<String, Object> copy = new LinkedHashMap<String, Object>(gift);
                copy.put("gift_key", code);
                mine.add(copy);
            }
        }
        return ok(slice(mine, request));
    }

    private String message(StubServer.Request request) {
        for (Map<String, Object> message : messages) {
            if (String.valueOf(message.get("id")).equals(request.param("id"))) {
                Map<String, Object> answer = new LinkedHashMap<String, Object>(message);
                answer.put("content", message.get("content") + "：欢迎来到游戏，祝您游戏愉快！");
                return ok(answer);
            }
        }
        return SyCenterRoutes.failed("消息不存在");
    }

    private String readAll() {
        for (Map<String, Object> message : messages) {
            message.put("is_no_view", 0);
        }
        return ok("");
    }

    private Map<String, Object> gift(StubServer.Request request) {
        for (Map<String, Object> gift : gifts) {
            if (String.valueOf(gift.get("gift_id")).equals(request.param("gift_id"))) {
                return gift;
            }
        }
        return null;
    }

    private Map<Object, String> codes(StubServer.Request request) {
        if (!keys.containsKey(request.param("username"))) {
            keys.put(request.param("username"), new HashMap<Object, String>());
        }
        return keys.get(request.param("username"));
    }

    /** Serves a small square of the colour under images.example and gives its URL. */
    private static String picture(StubServer server, String path, Color color) {
        server.route(SyCenterRoutes.IMAGES, "/" + path, request -> {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 256; i++) {
                image.setRGB(i % 16, i / 16, color.getRGB());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        });
        return "http://" + SyCenterRoutes.IMAGES + "/" + path;
    }

    /** A signed request of a player that SyGameRoutes logged in (its token). */
    private static boolean player(StubServer.Request request) throws Exception {
        SyGameRoutes users = SyGameRoutes.current;
        return users.signed(request, "username", "token") && request.param("token").equals(users.tokens.get(request.param("username")));
    }

    private static String ok(Object data) {
        return SyGameRoutes.ok(new Gson().toJson(data));
    }

    private static String refused() {
        return SyCenterRoutes.failed("请先登录");
    }
}
