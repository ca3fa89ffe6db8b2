/*
 * Runs the SDK's payment flow under Robolectric against a stub HTTP server, playing the player's
 * part by clicking views that are looked up by resource name. Each test logs a player in with
 * loggedIn, then calls YX116SYGame.pay directly or opens the pay center with payCenter, and checks
 * both the screens and the outcomes that payCallBack records in events. Tests seed server-side
 * state through the stub route objects (tokens, coins, vouchers, rebate, pay types) and read back
 * what the SDK posted (payments, deepOrders). start clears singleton managers and the session so
 * each test begins logged out, and stop clears the static paid flag.
 */
package com.yx116.layout.main;

import static com.yx116.layout.main.YX116SYGameTest.idle;
import static com.yx116.layout.main.YX116SYGameTest.set;
import static com.yx116.layout.main.YX116SYGameTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvavel.channel.bean.PayInfoWrapper;
import com.syvavel.channel.bean.PayOrderInfo;
import com.syvavel.channel.callback.PayCallBack;
import com.yx116.layout.activity.CardPayWeb$GenPluginActivity;
import com.yx116.layout.activity.PayCenter$DialogPluginActivity;
import com.yx116.layout.activity.WXGFWeb$GenPluginActivity;
import com.yx116.layout.bean.PreOrderInfo;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.channelpay.sft.smc.ExpressSmcClient$BehindPluginActivity;
import com.yx116.layout.channelpay.sft.smc.WebAppInterface;
import com.yx116.layout.channelpay.sft.smc.http.SimpleHttpClient;
import com.yx116.layout.channelpay.sft.snda.youni.DualSimAgent;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.dialog.PayBalanceDialog;
import com.yx116.layout.dialog.PayLoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.StubServer;
import stubserver.SyCenterRoutes;
import stubserver.SyGameRoutes;
import stubserver.SyPayRoutes;

/** The 116 SDK's payments, through YX116SYGame.pay and the pay center as a player uses them. */
@RunWith(RobolectricTestRunner.class)
public class YX116SYGamePayTest {
    /**
     * Name of the normal account. The deep account is "jh_" plus this name, and each account's
     * token is "token-" plus its name; the stub server's token map must match these.
     */
    private static final String PLAYER = "payer01";
    /**
     * Outcomes in the order the SDK reported them. Tests compare its toString to strings such as
     * "[cancel]", so both the count and the order matter. JUnit builds a new test instance for
     * each test, so the list starts empty every time.
     */
    private final List<String> events = new ArrayList<String>();
    /**
     * Each callback method appends one word, which lets a test tell whether no result, one result
     * or a repeated result reached the game.
     */
    private final PayCallBack payCallBack = new PayCallBack() {
        public void onPaySuccess() {
            events.add("success");
        }

        public void onPayFailed() {
            events.add("failed");
        }

        public void onPayChecking() {
            events.add("checking");
        }

        public void onPayCancel() {
            events.add("cancel");
        }
    };
    private StubServer server;
    /**
     * Read from SyPayRoutes.current after StubServer.start. Tests seed its rebate, payList and
     * zsCoins and inspect the payments and deepOrders it receives.
     */
    private SyPayRoutes pay;
    private Application app;
    /**
     * A bare Activity passed to pay as the calling activity and stored as the SDK's
     * mLoginActivity. Pages started from it are read back through its shadow.
     */
    private Activity game;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        pay = SyPayRoutes.current;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Sets the static "instance" field of four manager classes to null by reflection, so each
        // test builds them afresh instead of reusing objects left by an earlier test.
        for (String name : new String[]{"DialogManager2", "FloatWindowManager", "AccountListeners", "ActivityRegistry"}) {
            set(Class.forName("com.yx116.layout.manager." + name), "instance", null);
        }
        // Both the normal and the deep user are cleared; otherwise the "not logged" refusal in
        // payIsRefusedOrCancelledAsTheCodeSays could not happen.
        UserSession.setUserInfo(null);
        UserSession.setDeepUserInfo(null);
    }

    @After
    public void stop() {
        server.stop();
        // paid is static and outlives the test, so it must be reset here; otherwise a later test
        // would see its payments answered as paid.
        SyPayRoutes.paid = false;
    }

    /** Auth (deep or normal mode) and a player logged in, with a bound phone unless told otherwise. */
    private void loggedIn(boolean deep, boolean phone) throws Exception {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Screentype", "1");
        map.put("Pid", "116");
        map.put("PKey", SyGameRoutes.gameKey);
        // Deep mode is chosen only by this DeepChannel value; the rest of the auth map is the same
        // in both modes.
        map.put("DeepChannel", deep ? "deep116" : "");
        YX116SYGame.auth(app, map, null);
        set(YX116SYGame.class, "mLoginActivity", game);
        // Both session users are set whatever the mode, so deep and normal tests differ only in
        // the auth map.
        UserSession.setUserInfo(new UserInfo(PLAYER, "token-" + PLAYER));
        UserSession.setDeepUserInfo(new UserInfo("jh_" + PLAYER, "token-jh_" + PLAYER));
        // The stub checks tokens against this map. payIsRefusedOrCancelledAsTheCodeSays replaces
        // an entry with "expired" to make the real-name lookup fail.
        SyGameRoutes.current.tokens.put(PLAYER, "token-" + PLAYER);
        SyGameRoutes.current.tokens.put("jh_" + PLAYER, "token-jh_" + PLAYER);
        // When no phone is bound, aPlayerWithNeitherPhoneNorRealNameVerifiesBeforePaying shows
        // that pay asks for real-name verification first.
        if (phone) {
            SyCenterRoutes.current.player(PLAYER).bindingPhone = "13800000001";
        }
    }

    /**
     * Every field except the amount is fixed. "g001" and "r1" come back later as the
     * PreOrderInfo's order and player id, and "60钻石" comes back as the product line on the pay
     * center.
     */
    private static PayOrderInfo order(double amount) {
        PayOrderInfo order = new PayOrderInfo();
        order.setAmount(amount);
        order.setOrder("g001");
        order.setProductName("60钻石");
        order.setServerNum("s1");
        order.setServerName("一区");
        order.setPlayerCode("r1");
        order.setPlayerName("hero");
        order.setExtra("x");
        return order;
    }

    private Intent started(final Activity from) throws Exception {
        // A one-element array, because the lambda can capture only effectively final locals.
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call to
        // started consumes one started activity.
        final Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** The game pays 6; the pay center the SDK then starts. */
    private PayCenter$DialogPluginActivity payCenter() throws Exception {
        // Builds the pay center from the intent the SDK actually started, so its views and extras
        // are the ones a player would get.
        YX116SYGame.pay(game, order(6), payCallBack);
        return Robolectric.buildActivity(PayCenter$DialogPluginActivity.class, started(game)).setup().get();
    }

    /**
     * The id is resolved by name at run time. An unknown name or a view that is absent gives null
     * instead of an exception, and the verify loop in
     * aPlayerWithNeitherPhoneNorRealNameVerifiesBeforePaying relies on that null.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(View root, String id) {
        return (T) root.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
    }

    private String text(View root, String id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    private void click(View root, String id) {
        view(root, id).performClick();
        // Runs the work the click posted before the test asserts on its result.
        idle();
    }

    private static View latestDialog() {
        // Runs posted work first, so that a dialog shown from a callback is already the latest
        // one. The decor view is returned so that view() can search the dialog's content.
        idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private void payWith(PayCenter$DialogPluginActivity center, int position) {
        // The position is the index in the pay-type grid. With the stub's default list, 0 posts
        // payType "1", 1 opens the express cashier, 2 the card page, 3 the WeChat page and 4 the
        // coin balance dialog; 5 exists only after a test appends a type.
        GridView grid = view(root(center), "grid_recharge");
        grid.performItemClick(null, position, position);
        idle();
    }

    private void waitForEvent(String event) throws Exception {
        waitFor(() -> events.contains(event));
    }

    /**
     * Builds one voucher in the server's field names. Every voucher starts an hour before now, so
     * only endSeconds, an epoch-second time, decides expiry. using "1" marks the voucher as
     * already in use, and type_Minimum is the smallest order it applies to.
     */
    private static Map<String, String> voucher(String key, String amount, String minimum, String using, long endSeconds) {
        Map<String, String> voucher = new HashMap<String, String>();
        voucher.put("type_id", "t" + key);
        voucher.put("type_name", "券" + key);
        voucher.put("voucher_key", key);
        voucher.put("type_amount", amount);
        voucher.put("type_Minimum", minimum);
        voucher.put("using", using);
        voucher.put("type_stime", "" + (System.currentTimeMillis() / 1000 - 3600));
        voucher.put("type_etime", "" + endSeconds);
        return voucher;
    }

    private void coins(int coin, double zsCoin) {
        // The two balances live on different stub routes: the coin balance on the center player
        // and the zs balance in the pay routes' map.
        SyCenterRoutes.current.player(PLAYER).coins = coin;
        pay.zsCoins.put(PLAYER, zsCoin);
    }

    /**
     * The normal-mode path from pay to an open pay center, with no callback fired yet.
     */
    @Test
    public void payChecksThePlayerOrdersAndOpensThePayCenter() throws Exception {
        loggedIn(false, true);
        YX116SYGame.pay(game, order(6), payCallBack);
        // Taken before latestDialog runs idle, so this is the loading dialog that pay shows
        // synchronously; the test then checks that it is gone once the pay center has started.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("正在跳转安全支付...", text(latestDialog(), "loading_tv_hint"));
        Intent intent = started(game);
        assertFalse(loading.isShowing());
        PreOrderInfo preOrder = (PreOrderInfo) intent.getSerializableExtra("pre_order_info");
        assertEquals("g001", preOrder.getOrder());
        assertEquals("r1", preOrder.getPlayerId());

        View center = root(Robolectric.buildActivity(PayCenter$DialogPluginActivity.class, intent).setup().get());
        assertEquals("60钻石", text(center, "tv_product_info"));
        assertEquals("￥6.0", text(center, "tv_orderamount_info"));
        assertEquals("6.0", text(center, "tv_payamount"));
        // The seeded player has no vouchers, so the empty-voucher label shows; the grid then holds
        // the stub's five default pay types.
        assertEquals(View.VISIBLE, view(center, "tv_voucher_null").getVisibility());
        assertEquals(5, ((GridView) view(center, "grid_recharge")).getAdapter().getCount());
        assertTrue(events.isEmpty());
    }

    /**
     * In deep mode the SDK first posts an aggregate order under the "jh_" account with the game's
     * order id. The pre-order the pay center receives then carries an id starting with "jh"
     * instead of "g001".
     */
    @Test
    public void deepModePaysThroughTheAggregateOrder() throws Exception {
        loggedIn(true, true);
        PreOrderInfo preOrder = (PreOrderInfo) payCenter().getIntent().getSerializableExtra("pre_order_info");
        assertEquals("jh_" + PLAYER, pay.deepOrders.get(0).get("username"));
        assertEquals("g001", pay.deepOrders.get(0).get("order"));
        assertTrue(preOrder.getOrder().startsWith("jh"));
    }

    @Test
    public void aPlayerWithNeitherPhoneNorRealNameVerifiesBeforePaying() throws Exception {
        loggedIn(false, false);
        YX116SYGame.pay(game, order(6), payCallBack);
        View verify = null;
        // Polls for up to ten seconds, sleeping 20 ms between tries, until the latest dialog
        // contains the real-name field. view() returns null for every other dialog.
        for (long end = System.currentTimeMillis() + 10000; verify == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            verify = view(latestDialog(), "et_real_name") == null ? null : latestDialog();
        }
        ((EditText) view(verify, "et_real_name")).setText("张三");
        // A name without an ID number is refused with a toast and nothing is sent.
        click(verify, "bt_verify");
        assertEquals("请输入真实姓名和身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) view(verify, "et_id_card")).setText("11010519491231002X");
        click(verify, "bt_verify");
        // A successful verification lets the same pay call continue on to the pay center, whose
        // first pay type has id 1; the stub has stored the entered name.
        assertEquals(1, ((PreOrderInfo) started(game).getSerializableExtra("pre_order_info")).getPayList().get(0).getId());
        assertEquals("张三", SyCenterRoutes.current.player(PLAYER).realName);

        // With the identity card removed, the next pay shows the verify dialog again. Its back
        // icon cancels, and that is the only callback in this test.
        SyCenterRoutes.current.player(PLAYER).identityCard = null;
        YX116SYGame.pay(game, order(6), payCallBack);
        waitFor(() -> view(latestDialog(), "iv_back") != null);
        click(latestDialog(), "iv_back");
        assertEquals("[cancel]", events.toString());
    }

    /**
     * Four refusals in turn. Before login a toast is shown and no callback runs. An amount of 6.5
     * is not a whole number, so the SDK cancels. An expired token makes the real-name lookup fail
     * and cancels without starting any page. Cancelling the loading dialog also cancels, which
     * gives three cancels in total.
     */
    @Test
    public void payIsRefusedOrCancelledAsTheCodeSays() throws Exception {
        YX116SYGame.pay(game, order(6), payCallBack);
        assertEquals("(SDK)请联系客服：Sdk has not logged", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());

        loggedIn(false, true);
        YX116SYGame.pay(game, order(6.5), payCallBack);
        assertEquals("支付金额必须是大于1的整数", ShadowToast.getTextOfLatestToast());
        assertEquals("[cancel]", events.toString());

        SyGameRoutes.current.tokens.put(PLAYER, "expired");
        YX116SYGame.pay(game, order(6), payCallBack);
        // The real-name request fails on a background thread, so the test waits for the second
        // cancel before reading the toast.
        waitFor(() -> events.size() == 2);
        assertEquals("(Orbit)支付过程异常（获取实名认证信息失败）， 请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());

        SyGameRoutes.current.tokens.put(PLAYER, "token-" + PLAYER);
        YX116SYGame.pay(game, order(6), payCallBack);
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertEquals("(Orbit)取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals("[cancel, cancel, cancel]", events.toString());
    }

    /**
     * The close icon and the back key both ask for confirmation. The positive button keeps the pay
     * center open; the negative one finishes it and reports one cancel.
     */
    @Test
    public void closingThePayCenterAsksThenCancels() throws Exception {
        loggedIn(false, true);
        PayCenter$DialogPluginActivity center = payCenter();
        click(root(center), "img_close");
        click(latestDialog(), "positiveButton");
        assertFalse(center.isFinishing());
        center.onBackPressed();
        assertEquals("交易未完成，是否结束支付?", text(latestDialog(), "message"));
        click(latestDialog(), "negativeButton");
        assertTrue(center.isFinishing());
        assertEquals("[cancel]", events.toString());
    }

    /**
     * The list is sorted by end time, expired voucher included: expired, tooBig, inUse, next, far,
     * whole. The first usable one is chosen by default. expired has ended, tooBig needs a minimum
     * of 100, inUse is in use, and next (1 off, minimum 6) fits the 6 order, giving 6 − 1 = 5.0.
     */
    @Test
    public void vouchersComeSoonestFirstWithTheFirstUsableOneChosen() throws Exception {
        loggedIn(false, true);
        long now = System.currentTimeMillis() / 1000;
        List<Map<String, String>> vouchers = new ArrayList<Map<String, String>>();
        vouchers.add(voucher("far", "2", "0", "0", now + 4000));
        vouchers.add(voucher("inUse", "3", "0", "1", now + 200));
        vouchers.add(voucher("tooBig", "3", "100", "0", now + 100));
        vouchers.add(voucher("next", "1", "6", "0", now + 300));
        vouchers.add(voucher("expired", "5", "0", "0", now - 100));
        vouchers.add(voucher("whole", "8", "0", "0", now + 5000));
        SyCenterRoutes.current.player(PLAYER).vouchers.addAll(vouchers);
        PayCenter$DialogPluginActivity center = payCenter();
        View screen = root(center);
        assertEquals("-1", text(screen, "tv_voucher_amount"));
        assertEquals("5.0", text(screen, "tv_payamount"));

        click(screen, "tv_voucher_select");
        View dialog = latestDialog();
        ListView list = view(dialog, "lv_voucher");
        List<String> order = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            order.add(text(list.getAdapter().getView(i, null, list), "tv_voucher_name"));
        }
        assertEquals("[券expired, 券tooBig, 券inUse, 券next, 券far, 券whole]", order.toString());
        assertTrue(list.getAdapter().getView(3, null, list).findViewById(
                app.getResources().getIdentifier("cb_voucher_select", "id", app.getPackageName())).isEnabled());
        // Position 1 is tooBig, which only shows a toast. Position 4 is far, worth 2, so the pay
        // amount becomes 6 − 2 = 4.0.
        list.performItemClick(null, 1, 1);
        assertEquals("该代金券不满足使用条件", ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 4, 4);
        idle();
        assertEquals("-2", text(screen, "tv_voucher_amount"));
        assertEquals("4.0", text(screen, "tv_payamount"));

        click(screen, "tv_voucher_select");
        // Choosing no voucher restores the full 6.0 and the "未使用" label.
        click(latestDialog(), "tv_voucher_none");
        assertEquals("未使用", text(screen, "tv_voucher_amount"));
        assertEquals("6.0", text(screen, "tv_payamount"));

        click(screen, "tv_voucher_select");
        ((ListView) view(latestDialog(), "lv_voucher")).performItemClick(null, 5, 5);
        idle();
        assertEquals("0", text(screen, "tv_payamount"));
        assertEquals(View.GONE, view(screen, "grid_recharge").getVisibility());
        assertEquals(View.VISIBLE, view(screen, "bt_pay").getVisibility());
    }

    /**
     * A rebate of "8" replaces the voucher section and gives 6 × 0.8 = 4.8. The appended type with
     * id 6 lands at grid position 5, after the five defaults; picking it only shows a toast and
     * posts no payment.
     */
    @Test
    public void aRebateReplacesTheVouchersAndUnknownPayTypesAreRefused() throws Exception {
        loggedIn(false, true);
        pay.rebate = "8";
        Map<String, Object> unknown = new HashMap<String, Object>();
        unknown.put("id", 6);
        unknown.put("payname", "网银");
        pay.payList.add(unknown);
        PayCenter$DialogPluginActivity center = payCenter();
        View screen = root(center);
        assertEquals("8", text(screen, "tv_rebate"));
        assertEquals(View.GONE, view(screen, "layout_voucher_info").getVisibility());
        assertEquals("4.8", text(screen, "tv_payamount"));
        payWith(center, 5);
        assertEquals("(GameHub)暂不支持网银支付", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.payments.isEmpty());
    }

    /**
     * Position 0 shows the paying loading dialog. The stub answers that the order is unpaid, so
     * the pay center finishes with a cancel; the posted payType is "1".
     */
    @Test
    public void alipayAnswersUnpaidAndThePayCenterCancels() throws Exception {
        loggedIn(false, true);
        PayCenter$DialogPluginActivity center = payCenter();
        payWith(center, 0);
        assertEquals("正在支付中...", text(latestDialog(), "loading_tv_hint"));
        waitForEvent("cancel");
        assertTrue(center.isFinishing());
        assertEquals("1", pay.payments.get(0).get("payType"));
    }

    @Test
    public void weChatPageReportsToThePayCenter() throws Exception {
        loggedIn(false, true);
        PayCenter$DialogPluginActivity center = payCenter();
        payWith(center, 3);
        Intent intent = started(center);
        assertEquals("http://pay.vendor.example/h5pay?order=g001", intent.getStringExtra("html"));
        WXGFWeb$GenPluginActivity page = Robolectric.buildActivity(WXGFWeb$GenPluginActivity.class, intent).setup().get();
        WebView web = view(root(page), "mywebView");
        assertEquals("http://pay.vendor.example/h5pay?order=g001", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepay=1");
        assertEquals("weixin://wap/pay?prepay=1", shadowOf(page).getNextStartedActivity().getDataString());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(latestDialog(), "negativeButton");
        assertTrue(page.isFinishing());
        assertEquals("[checking]", events.toString());

        center = payCenter();
        payWith(center, 3);
        page = Robolectric.buildActivity(WXGFWeb$GenPluginActivity.class, started(center)).setup().get();
        web = view(root(page), "mywebView");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://pay.vendor.example/paySuccess");
        assertEquals("[checking, success]", events.toString());
    }

    /**
     * The card page's HTML calls the cardPay JavaScript interface, and that interface is the page
     * activity itself. Loading goes through loadDataWithBaseURL instead of a URL. payOver with the
     * fail code finishes both the page and the pay center and reports failed.
     */
    @Test
    public void cardPageReportsItsEndToThePayCenter() throws Exception {
        loggedIn(false, true);
        PayCenter$DialogPluginActivity center = payCenter();
        payWith(center, 2);
        Intent intent = started(center);
        assertTrue(intent.getStringExtra("html").contains("cardPay.payOver('card_pay_fail')"));
        CardPayWeb$GenPluginActivity page = Robolectric.buildActivity(CardPayWeb$GenPluginActivity.class, intent).setup().get();
        WebView web = view(root(page), "mywebView");
        assertEquals(intent.getStringExtra("html"), shadowOf(web).getLastLoadDataWithBaseURL().data);
        ((CardPayWeb$GenPluginActivity) shadowOf(web).getJavascriptInterface("cardPay")).payOver("card_pay_fail");
        idle();
        assertTrue(page.isFinishing() && center.isFinishing());
        assertEquals("[failed]", events.toString());
    }

    /** The express pay cashier the pay center starts for result (request 1001). */
    private ShadowActivity.IntentForResult expressPay(PayCenter$DialogPluginActivity center) throws Exception {
        // Position 1 starts the cashier for a result, so it is searched for among the
        // started-for-result entries instead of through started().
        payWith(center, 1);
        final ShadowActivity.IntentForResult[] forResult = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(center).getNextStartedActivityForResult();
            // Keeps any match already found, so a later poll that returns null or another request
            // code does not lose it.
            forResult[0] = next != null && next.requestCode == 1001 ? next : forResult[0];
            return forResult[0] != null; // (the pay center's own start is listed too, with no request code)
        });
        return forResult[0];
    }

    /**
     * Once the bridge reports that the page has loaded, the cashier sends the order data into the
     * page as a javascript:getExpressSmcData call whose transInfo carries returnCode SUCCESS.
     * Closing with a FAIL value finishes the cashier with result code 1002, and handing that
     * result to the pay center reports failed.
     */
    @Test
    public void expressPayPostsTheOrderFeedsThePageAndReturnsItsValue() throws Exception {
        loggedIn(false, true);
        PayCenter$DialogPluginActivity center = payCenter();
        ShadowActivity.IntentForResult forResult = expressPay(center);
        final ExpressSmcClient$BehindPluginActivity cashier = Robolectric.buildActivity(
                ExpressSmcClient$BehindPluginActivity.class, forResult.intent).setup().get();
        WebView web = view(root(cashier), "mainwebview");
        assertEquals("file:///android_asset/express_smc/index.html", shadowOf(web).getLastLoadedUrl());
        WebAppInterface bridge = (WebAppInterface) shadowOf(web).getJavascriptInterface("expressSmcApp");
        bridge.loadWebViewFinish();
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:getExpressSmcData({\"transInfo\":\"{\\\"returnCode\\\":\\\"SUCCESS\\\""));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("https://api.shengpay.com/html5-gateway/", bridge.getBaseUrl());

        bridge.close("{\"returnCode\":\"FAIL\",\"message\":\"支付未完成\"}");
        idle();
        assertTrue(cashier.isFinishing());
        assertEquals(1002, shadowOf(cashier).getResultCode());
        shadowOf(center).receiveResult(forResult.intent, 1002, shadowOf(cashier).getResultIntent());
        assertEquals("[failed]", events.toString());
    }

    /**
     * A volume key does not finish the cashier. After gotoWalletResult, the next page-loaded
     * report calls goToWalletResult in the page. After reLoadWebView, the next one calls
     * goBackToDefault. A gateway URL stays in the web view; an outside URL opens in another
     * activity and does not replace what the web view last loaded.
     */
    @Test
    public void expressPayPageFollowsTheWalletFlowKeepsOtherKeysAndOpensOutsidePagesElsewhere() throws Exception {
        loggedIn(false, true);
        ExpressSmcClient$BehindPluginActivity cashier = Robolectric.buildActivity(
                ExpressSmcClient$BehindPluginActivity.class, expressPay(payCenter()).intent).setup().get();
        WebView web = view(root(cashier), "mainwebview");
        WebAppInterface bridge = (WebAppInterface) shadowOf(web).getJavascriptInterface("expressSmcApp");
        bridge.loadWebViewFinish();
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:getExpressSmcData("));
        cashier.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(cashier.isFinishing());

        bridge.gotoWalletResult("0", "ok");
        idle();
        bridge.loadWebViewFinish();
        idle();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:goToWalletResult("));
        bridge.reLoadWebView();
        idle();
        bridge.loadWebViewFinish();
        idle();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:goBackToDefault("));

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://api.shengpay.com/html5-gateway/pay.htm"));
        assertTrue(client.shouldOverrideUrlLoading(web, "http://outside.example/page"));
        assertEquals("http://outside.example/page", shadowOf(cashier).getNextStartedActivity().getDataString());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:goBackToDefault("));
    }

    @Test
    public void expressPayRequestsCarryAnyParameterText() throws Exception {
        final List<StubServer.Request> seen = new ArrayList<StubServer.Request>();
        // Records every request that reaches the echo path, so the parameters the client sent can
        // be read back.
        server.route("api.shengpay.com", "/html5-gateway/echo", request -> {
            seen.add(request);
            return "{}";
        });
        SimpleHttpClient client = SimpleHttpClient.INSTANCE();
        // A body key without "=" arrives as flag with an empty value, and an empty body arrives
        // with no parameters.
        client.sendPostMessage("https://api.shengpay.com/html5-gateway/echo", "page=mobile&flag");
        client.sendPostMessage("https://api.shengpay.com/html5-gateway/echo", "");
        Bundle query = new Bundle();
        query.putString("q", "a b&c=d");
        // A query value containing a space, "&" and "=" arrives at the stub as one parameter with
        // its value whole.
        client.sendGetMessage("https://api.shengpay.com/html5-gateway/echo", query);
        assertEquals("{page=mobile, flag=}", seen.get(0).params.toString());
        assertTrue(seen.get(1).params.isEmpty());
        assertEquals("{q=a b&c=d}", seen.get(2).params.toString());
    }

    @Test
    public void backWhileTheAggregateOrderIsPendingCancelsThePayment() throws Exception {
        loggedIn(true, true);
        YX116SYGame.pay(game, order(6), payCallBack);
        Dialog loading = ShadowDialog.getLatestDialog();
        // deepCreateRequester is private, so it is read by reflection. The loop waits until it is
        // no longer null, which shows that the aggregate-order step has begun.
        Field deepCreate = PayLoadingDialog.class.getDeclaredField("deepCreateRequester");
        deepCreate.setAccessible(true);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs main-looper tasks one at a time and fails after fifteen seconds. The sleep is 10 ms
        // only when the looper is idle, to give background requests time to answer.
        for (long end = System.currentTimeMillis() + 15000; deepCreate.get(loading) == null; Thread.sleep(main.isIdle() ? 10 : 0)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            main.runOneTask(); // one answer at a time, so back comes before the aggregate order's answer
        }
        // Cancelling here is the player pressing back while the aggregate order is still pending.
        loading.cancel();
        ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Each pass waits until the AsyncTask pool has no active or queued task and then runs
        // posted work. The assertions then show that the cancelled flow posted one aggregate
        // order, reported one cancel and started no activity.
        for (int step = 0; step < 2; step++) { // the aggregate order, then the pre-order it would start
            waitFor(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
            idle();
        }
        assertEquals(1, pay.deepOrders.size());
        assertEquals("[cancel]", events.toString());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    /**
     * For slot 0 the agent returns the operator name that was set, not the numeric operator code.
     */
    @Test
    public void theSimOperatorNameIsTheName() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("46000");
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperatorName("CMCC");
        assertEquals("CMCC", new DualSimAgent(app).getSimOperatorName(0));
    }

    /**
     * Each result string is mapped to a callback. The Alipay statuses give success, checking,
     * cancel, failed and failed, and 1234 gives none. The WeChat results give success, checking
     * and cancel, and "other" gives none. The card results give success, failed and cancel, and
     * "other" gives none. That makes 11 events from 14 calls.
     */
    @Test
    public void eachPayResultReachesTheGamesCallback() throws Exception {
        loggedIn(false, true);
        PayCenter$DialogPluginActivity center = payCenter();
        for (String status : new String[]{"9000", "8000", "6001", "4000", "6002", "1234"}) {
            center.alipayOver(status);
        }
        for (String result : new String[]{"wxgfh5_success", "wxgfh5_paying", "wxgfh5_cancel", "other"}) {
            center.wxgfPayOver(result);
        }
        for (String result : new String[]{"card_pay_success", "card_pay_fail", "card_pay_cancel", "other"}) {
            center.cardPayOver(result);
        }
        assertEquals("[success, checking, cancel, failed, failed, success, checking, cancel, success, failed, cancel]",
                events.toString());
        events.clear();
        // Express results arrive as request 1001 with result 1002 and a returnValue extra.
        // returnCode success gives success, and a nested transInfo FAIL gives failed; a value with
        // only msg, or an empty value, gives cancel.
        for (String value : new String[]{"{\"returnCode\":\"success\"}", "{\"transInfo\":\"{\\\"returnCode\\\":\\\"FAIL\\\"}\"}",
                "{\"msg\":\"异常退出\"}", ""}) {
            Intent request = new Intent("express");
            center.startActivityForResult(request, 1001);
            shadowOf(center).receiveResult(request, 1002, new Intent().putExtra("returnValue", value));
        }
        assertEquals("[success, failed, cancel, cancel]", events.toString());
    }

    /**
     * With coin balance 10 and zs balance 3 for an order of 6, the coin box starts ticked. A
     * refresh after the server changes the balance to 20 shows 20.0. With paid false the pay
     * fails, posts bank "YLSDK" and closes the pay center. Once paid is true, the back icon only
     * closes the dialog, and paying again reports success.
     */
    @Test
    public void coinBalancePayRefreshesAndPays() throws Exception {
        loggedIn(false, true);
        coins(10, 3);
        PayCenter$DialogPluginActivity center = payCenter();
        payWith(center, 4);
        View dialog = latestDialog();
        assertEquals("6.0", text(dialog, "tv_payamount"));
        assertEquals("10.0", text(dialog, "tv_coin_balance"));
        assertTrue(((CheckBox) view(dialog, "cb_coin_select")).isChecked());
        assertEquals("支付", text(dialog, "bt_pay"));

        coins(20, 3);
        click(dialog, "iv_refresh");
        waitFor(() -> text(dialog, "tv_coin_balance").equals("20.0"));

        click(dialog, "bt_pay");
        waitForEvent("failed");
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals("YLSDK", pay.payments.get(0).get("bank"));
        assertTrue(center.isFinishing());

        SyPayRoutes.paid = true;
        center = payCenter();
        payWith(center, 4);
        View again = latestDialog();
        click(again, "iv_back");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(center.isFinishing());
        payWith(center, 4);
        click(latestDialog(), "bt_pay");
        waitForEvent("success");
    }

    private Map<String, String> balance(double payAmount, double coin, String coinState, double zsCoin, String zsCoinState,
                                        String deduction, String... ticks) {
        // Gson parses this JSON leniently, so the unquoted names and single-quoted states are
        // accepted.
        String json = "{payAmount:" + payAmount + ",coinData:{coinNum:" + coin + ",coinState:'" + coinState + "',ZSCoinNum:"
                + zsCoin + ",ZSCoinState:'" + zsCoinState + "'}}";
        PayInfoWrapper wrapper = new PayInfoWrapper();
        // A voucher counts as used exactly when a deduction is passed.
        wrapper.setUseVoucher(deduction != null);
        wrapper.setDeduction(deduction);
        // The callback does nothing here; the dialog itself is what gets inspected.
        new PayBalanceDialog(game, new Gson().fromJson(json, PreOrderInfo.class), wrapper, (code, data) -> { }).show();
        View dialog = latestDialog();
        // Each named box is toggled in turn, after the dialog has made its own default choice.
        for (String tick : ticks) {
            CheckBox box = view(dialog, tick);
            box.setChecked(!box.isChecked());
        }
        Map<String, String> seen = new HashMap<String, String>();
        seen.put("amount", text(dialog, "tv_payamount"));
        // Concatenates the names of the ticked boxes, so an empty string means nothing is ticked.
        seen.put("ticked", (((CheckBox) view(dialog, "cb_coin_select")).isChecked() ? "coin" : "")
                + (((CheckBox) view(dialog, "cb_coin_select_zs")).isChecked() ? "zs" : "")
                + (((CheckBox) view(dialog, "cb_coin_select_mix")).isChecked() ? "mix" : ""));
        seen.put("button", text(dialog, "bt_pay") + (view(dialog, "bt_pay").isEnabled() ? "" : "(off)"));
        seen.put("status", text(dialog, "tv_coin_status") + "/" + text(dialog, "tv_coin_zs_status") + "/" + text(dialog, "tv_mix_status"));
        return seen;
    }

    /**
     * Order 6, coin 10, zs 3: coin is ticked and the statuses are empty. Ticking zs alone leaves 3
     * < 6, so the button says the balance is short and turns off. Mix pays. Unticking coin leaves
     * nothing ticked, and the button asks for a payment method.
     */
    @Test
    public void balanceTicksFollowTheRules() {
        Map<String, String> seen = balance(6, 10, "1", 3, "1", null);
        assertEquals("{amount=6.0, button=支付, status=//, ticked=coin}", new java.util.TreeMap<>(seen).toString());
        seen = balance(6, 10, "1", 3, "1", null, "cb_coin_select_zs");
        assertEquals("zs 余额不足(off)", seen.get("ticked") + " " + seen.get("button"));
        seen = balance(6, 10, "1", 3, "1", null, "cb_coin_select_mix");
        assertEquals("mix 支付", seen.get("ticked") + " " + seen.get("button"));
        seen = balance(6, 10, "1", 3, "1", null, "cb_coin_select");
        assertEquals(" 请选择支付方式(off)", seen.get("ticked") + " " + seen.get("button"));
        // Coin 4 and zs 3 each fall short of 6, but 4 + 3 = 7 covers it, so mix is ticked by
        // default.
        seen = balance(6, 4, "1", 3, "1", null);
        assertEquals("coin short, both cover: mix", "mix 支付", seen.get("ticked") + " " + seen.get("button"));
        // Coin state "0" marks coin as frozen, so zs 8 ≥ 6 is ticked and mix is shown as unusable.
        seen = balance(6, 10, "0", 8, "1", null);
        assertEquals("zs 支付 已冻结//无法使用", seen.get("ticked") + " " + seen.get("button") + " " + seen.get("status"));
        // A deduction of 2 gives 6 − 2 = 4.0, which coin 4 covers alone, so coin is ticked. A
        // deduction of 9 gives 0.0, not −3, and with both balances at 0 nothing is ticked and the
        // button is off.
        seen = balance(6, 4, "1", 3, "1", "2");
        assertEquals("4.0 coin 支付 //无法使用", seen.get("amount") + " " + seen.get("ticked") + " " + seen.get("button") + " "
                + seen.get("status"));
        seen = balance(6, 0, "1", 0, "1", "9");
        assertEquals("0.0  余额不足(off) 0/0/无法使用", seen.get("amount") + " " + seen.get("ticked") + " " + seen.get("button")
                + " " + seen.get("status"));
    }

    /**
     * A voucher worth 10 covers the 6 order, so the pay center's own pay button pays with the
     * voucher alone. It posts payType 13 with bank "VOUYL", the voucher key, deduction 10 and
     * useVoucher 1. It fails while paid is false and succeeds once paid is set.
     */
    @Test
    public void aVoucherCoveringTheAmountPaysAlone() throws Exception {
        loggedIn(false, true);
        List<Map<String, String>> vouchers = new ArrayList<Map<String, String>>();
        vouchers.add(voucher("v10", "10", "0", "0", System.currentTimeMillis() / 1000 + 3600));
        SyCenterRoutes.current.player(PLAYER).vouchers.addAll(vouchers);
        PayCenter$DialogPluginActivity center = payCenter();
        click(root(center), "bt_pay");
        waitForEvent("failed");
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = pay.payments.get(0);
        assertEquals("13 VOUYL v10 10 1", sent.get("payType") + " " + sent.get("bank") + " " + sent.get("vouKey") + " "
                + sent.get("deduction") + " " + sent.get("useVoucher"));

        SyPayRoutes.paid = true;
        click(root(payCenter()), "bt_pay");
        waitForEvent("success");
    }
}
