/*
 * Exercises the user center activity and serves as the helper library that UserCenterTabsTest
 * calls into. start() starts the stub server, clears six singletons' instance fields by
 * reflection, configures the SDK through YX116SYGame.auth with the stub's game key, hands it a
 * plain game activity, and logs in player01 with a token the stub accepts. open() or openAccount()
 * must come next because they set center and controller, which every view lookup uses. Helpers
 * find views by resource name in the activity's decor view, click and then idle the main looper,
 * poll with waitFor for work done on request threads, and fake taps and pulls with MotionEvents.
 * Tests change the stub player's fields or route maps, then assert on the UI and on what the stub
 * stored.
 */
package com.yx116.layout.main;

import static com.yx116.layout.main.YX116SYGameTest.idle;
import static com.yx116.layout.main.YX116SYGameTest.set;
import static com.yx116.layout.main.YX116SYGameTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.text.InputFilter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.yx116.layout.adapter.MainPagerAdapter;
import com.yx116.layout.base.BaseFloatView;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.constant.ApiConstants;
import com.yx116.layout.callback.LogoutAccountCallBack;
import com.yx116.layout.data.PreferenceStore;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.manager.FloatWindowManager;
import com.yx116.layout.manager.PointCallbackManager;
import com.yx116.layout.manager.UserCallbackManager;
import com.yx116.layout.util.InputValidator;
import com.yx116.layout.widget.refresh.Pullable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;
import stubserver.SyCenterRoutes;
import stubserver.SyGameRoutes;

/** The user center as a player uses it: its tabs and the account tab's pages. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private StubServer server;
    private Application app;
    private Activity game;
    /**
     * Package-private so UserCenterTabsTest can read center and replace it after a recreate.
     */
    UserCenter$TransPluginActivity center;
    ActivityController<UserCenter$TransPluginActivity> controller;
    /**
     * The stub server's record for player01; its fields are what the server returns, and tests
     * edit them before opening or refreshing.
     */
    private SyCenterRoutes.Player player;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears each singleton's instance field, so no state from an earlier test reaches this
        // one.
        for (String name : new String[]{"manager.DialogManager2", "manager.FloatWindowManager", "manager.AccountListeners",
                "manager.PointCallbackManager", "manager.ActivityRegistry", "manager.UserCallbackManager"}) {
            set(Class.forName("com.yx116.layout." + name), "instance", null);
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Screentype", "1");
        map.put("FullScreen", "false");
        map.put("Switch", "true");
        map.put("Version", "1.0");
        map.put("Pid", "116");
        // The key must be the stub's game key for the server to accept the SDK's requests.
        map.put("PKey", SyGameRoutes.gameKey);
        YX116SYGame.auth(app, map, null);
        set(YX116SYGame.class, "mLoginActivity", game);
        UserSession.setUserInfo(new UserInfo("player01", "token-player01"));
        // Registers the session token with the stub. payRecordsLoadPageByPageUntilTheTotal later
        // replaces it to make requests fail.
        SyGameRoutes.current.tokens.put("player01", "token-player01");
        player = SyCenterRoutes.current.player("player01");
    }

    @After
    public void stop() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    <T extends View> T view(View root, String id) {
        // The id is resolved by name at runtime. A view that is not attached yields null, which
        // tests use to check a page has closed. A wrong target type surfaces as a
        // ClassCastException at the caller.
        return (T) root.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
    }

    <T extends View> T view(String id) {
        // Searches the whole decor view, so it covers every attached pager page and any open child
        // page.
        return view(center.getWindow().getDecorView(), id);
    }

    String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    void click(String id) {
        View target = view(id);
        target.performClick();
        // Idling runs tasks the click posted to the main looper. Network replies come from other
        // threads and still need waitFor.
        idle();
    }

    private void type(String id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** Waits until the view id shows text (requests run on real threads). */
    void waitForText(final String id, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Checks for the view first, since text() on a missing view would throw.
                return view(id) != null && text.equals(text(id));
            }
        });
    }

    private void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The user center on its account tab, once the player's info has loaded. */
    void openAccount() throws Exception {
        open(new Intent());
        // An empty intent lands on the account tab; the id showing player01 means the account info
        // has loaded.
        waitForText("tv_account_main_id", "player01");
    }

    View dialog() {
        // Idles first so a dialog posted by the last click is showing. If no dialog has ever
        // shown, this throws.
        idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    UserCenter$TransPluginActivity open(Intent intent) {
        controller = Robolectric.buildActivity(UserCenter$TransPluginActivity.class, intent).setup();
        center = controller.get();
        // Advances the paused main looper by 600 ms, so delayed startup posts within that span run
        // before open returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return center;
    }

    /** The intent the float logo starts, after a tap on it. */
    private Intent tapLogo() throws Exception {
        // The float logo is added to the window manager asynchronously, so this waits for it to
        // exist.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return logo() != null;
            }
        });
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, read as a tap rather than a drag.
        logo().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        logo().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        return shadowOf(game).getNextStartedActivity();
    }

    private View logo() {
        // Returns the first BaseFloatView among the views the shadow window manager holds, or null
        // if none has been added.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof BaseFloatView) {
                return view;
            }
        }
        return null;
    }

    private int page() {
        return ((ViewPager) view("view_pager_user_center")).getCurrentItem();
    }

    @Test
    public void logoOpensTheTabOfItsDotAndTabsMoveBackOutOfPagesAndShowDots() throws Exception {
        FloatWindowManager.pendingState = 1;
        YX116SYGame.showSdkFloatWindow(game);
        PointCallbackManager.getInstance().setVisibility(false, true, false);
        // With only the event dot on, the logo jumps to the event tab; with only the message dot
        // on, it jumps to the message tab.
        assertEquals("HDHomeFragment", tapLogo().getStringExtra("JUMP_TO"));
        PointCallbackManager.getInstance().setVisibility(false, false, true);
        YX116SYGame.showSdkFloatWindow(game);
        Intent intent = tapLogo();
        assertEquals("MessageHomeFragment", intent.getStringExtra("JUMP_TO"));

        // The server now reports an event dot. Opening the message intent lands on page 3, where
        // the current tab's button is disabled.
        player.hasActivity = "1";
        open(intent);
        waitForText("tv_account_main_id", "player01");
        assertEquals(3, page());
        assertFalse(view("layout_tab_msg").isEnabled());
        assertEquals(View.VISIBLE, view("img_point_huodong").getVisibility());
        // A local dot change that keeps the event dot on and the message dot off leaves the event
        // dot visible.
        PointCallbackManager.getInstance().setVisibility(false, true, false);
        idle();
        assertEquals(View.VISIBLE, view("img_point_huodong").getVisibility());
        assertEquals(View.GONE, view("img_point_msg").getVisibility());

        // Gift is page 1 and account is page 0. Leaving the message tab enables its button again.
        click("layout_tab_gift");
        assertEquals(1, page());
        assertTrue(view("layout_tab_msg").isEnabled());
        click("layout_tab_account");
        assertEquals(0, page());
        click("tv_account_main_bind");
        assertEquals("手机绑定", text("tv_account_main_bind_title"));
        // The first back closes the bind page and keeps the activity; the second finishes it.
        center.onBackPressed();
        idle();
        assertEquals(null, view("tv_account_main_bind_title"));
        assertFalse(center.isFinishing());
        center.onBackPressed();
        assertTrue(center.isFinishing());
    }

    @Test
    public void aRemovedTabPageLeavesTheOtherPagesInPlace() throws Exception {
        openAccount();
        click("layout_tab_msg");
        ViewPager pager = view("view_pager_user_center");
        MainPagerAdapter pages = (MainPagerAdapter) pager.getAdapter();
        Fragment gift = pages.getItem(1);
        Fragment events = pages.getItem(2);
        // After removing the gift page, index 1 shows the event fragment, whose view must sit
        // directly in the pager.
        pages.removeFragment(gift);
        idle();
        assertFalse(gift.isAdded());
        pager.setCurrentItem(1, false);
        idle();
        assertEquals(pager, events.getView().getParent());
    }

    @Test
    public void accountSummaryShowsTheServersInfoAndReloadsWhenAPageChangedIt() throws Exception {
        // Set before opening so the first load shows them; the coins appear behind the currency
        // label.
        player.nikeName = "小明";
        player.coins = 88;
        player.realName = "张三";
        player.identityCard = "11010519491231002X";
        player.hasGift = "1";
        openAccount();
        assertEquals("小明", text("tv_account_main_nickname"));
        assertEquals("牛币：88", text("tv_account_main_nb"));
        assertEquals("已认证", text("tv_account_main_verify"));
        assertEquals(View.VISIBLE, view("img_point_gift").getVisibility());
        assertEquals("token-player01", UserSession.getUserInfo().getToken());

        player.nikeName = null;
        player.hasGift = "0";
        player.hasActivity = "1";
        // refreshView reloads from the server. A null nickname falls back to the user name, and
        // hasGift "0" hides the gift dot.
        UserCallbackManager.getInstance().getUpdateUserMsgCallback().refreshView(null);
        waitForText("tv_account_main_nickname", "player01");
        assertEquals(View.GONE, view("img_point_gift").getVisibility());
    }

    @Test
    public void appLinkAndTopUpPageWithItsErrorPage() throws Exception {
        openAccount();
        click("tv_account_main_app");
        // The app link starts a view intent carrying the download URL.
        Intent app = shadowOf(center).getNextStartedActivity();
        assertEquals("http://m.gamesite.example/app.apk", app.getDataString());

        click("tv_account_main_cz");
        WebView web = view("wb_account_main_cz_web");
        // The top-up page loads ApiConstants.mobileUrl with the user name as a query parameter.
        String url = ApiConstants.mobileUrl + "?username=player01";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The same error page and reloadURL bridge as the event page: a reload returns to the
        // top-up URL.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", url);
        assertEquals("file:///android_asset/yx116error.html", shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("obj");
        Method reload = bridge.getClass().getMethod("reloadURL");
        reload.setAccessible(true);
        reload.invoke(bridge);
        idle();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void profileEditSavesNicknameBirthdayAndANewAvatarOnTheServer() throws Exception {
        openAccount();
        click("iv_account_main_head");
        // A nickname of only a space counts as unset. Once a nickname is given, the missing
        // birthday is reported next.
        type("et_account_main_edit_ninkname", " ");
        click("tv_account_main_edit_commit");
        assertEquals("您还未设置昵称信息！", ShadowToast.getTextOfLatestToast());
        type("et_account_main_edit_ninkname", "新昵称");
        click("tv_account_main_edit_commit");
        assertEquals("您还未设置生日信息！", ShadowToast.getTextOfLatestToast());
        click("tv_account_main_edit_birthday");
        // Confirming the picker without changing it sets its default date.
        view(dialog(), "btn_confirm").performClick();
        assertEquals("1960-1-1", text("tv_account_main_edit_birthday"));

        click("iv_account_main_edit_head");
        view(dialog(), "btn_camera").performClick();
        idle();
        // The camera result leads on to a crop intent.
        Intent camera = shadowOf(center).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(center).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(center).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The edit page is the second child fragment of the first tab fragment. Its private
        // photoPath names the file the crop result is read from.
        Fragment edit = center.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(1);
        Field photoPath = edit.getClass().getDeclaredField("photoPath");
        photoPath.setAccessible(true);
        FileOutputStream out = new FileOutputStream((String) photoPath.get(edit));
        // A 20x20 JPEG is written there so the upload after the crop result has a real image.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(center).receiveResult(crop, Activity.RESULT_OK, null);
        click("tv_account_main_edit_commit");
        waitForToast("修改成功！");
        assertEquals("新昵称", player.nikeName);
        assertEquals("1960-1-1", player.birthday);
        // The stub records each upload under a generated name, and the avatar URL is built from
        // that name.
        String name = SyCenterRoutes.current.images.keySet().iterator().next();
        assertEquals("http://images.example/CloudPhoto/image_" + name + ".jpeg", player.avatarPicture);
        waitForText("tv_account_main_nickname", "新昵称");
        // The commit button no longer being found means the edit page closed after the save.
        assertEquals(null, view("tv_account_main_edit_commit"));
    }

    @Test
    public void bindAPhoneThenReleaseItWithItsCodes() throws Exception {
        openAccount();
        click("tv_account_main_bind");
        // A 10-digit number is rejected locally. The 11-digit one starts the countdown that
        // disables the button.
        type("et_account_main_bind_phone", "1380013800");
        click("ttv_account_main_bind_getcode");
        assertEquals("手机格式有误！", ShadowToast.getTextOfLatestToast());
        type("et_account_main_bind_phone", "13800138000");
        click("ttv_account_main_bind_getcode");
        assertFalse("counting down", view("ttv_account_main_bind_getcode").isEnabled());
        // The stub keeps the sent code per phone number; the test reads it back and types it in.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return SyGameRoutes.current.codes.containsKey("13800138000");
            }
        });
        type("et_account_main_bind_code", SyGameRoutes.current.codes.get("13800138000"));
        click("tv_account_main_bind_commit");
        waitForToast("绑定成功！");
        assertEquals("13800138000", player.bindingPhone);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "13800138000".equals(UserSession.getUserInfo().getBindingPhone());
            }
        });

        // Once bound, the page switches to change mode, shows the number masked and disables the
        // field.
        click("tv_account_main_bind");
        assertEquals("手机换绑", text("tv_account_main_bind_title"));
        assertEquals("138^_^8000", text("et_account_main_bind_phone"));
        assertFalse(view("et_account_main_bind_phone").isEnabled());
        // The old code is removed, so the wait below only passes once a new code has been sent.
        SyGameRoutes.current.codes.remove("13800138000");
        click("ttv_account_main_bind_getcode");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return SyGameRoutes.current.codes.containsKey("13800138000");
            }
        });
        type("et_account_main_bind_code", SyGameRoutes.current.codes.get("13800138000"));
        click("tv_account_main_bind_commit");
        waitForToast("解绑成功！");
        // Unbinding leaves an empty phone on the server and returns the page to bind mode.
        assertEquals("", player.bindingPhone);
        assertEquals("手机绑定", text("tv_account_main_bind_title"));
        assertTrue(view("et_account_main_bind_phone").isEnabled());
    }

    @Test
    public void realNameGoesToTheVerificationRequestAfterItsChecks() throws Exception {
        openAccount();
        click("tv_account_main_verify");
        // A Latin name is rejected. An ID that differs from the valid one only in its last
        // character is rejected too.
        type("et_account_main_verify_name", "Zhang");
        click("tv_account_main_verify_commit");
        assertEquals("姓名格式有误！", ShadowToast.getTextOfLatestToast());
        type("et_account_main_verify_name", "张三");
        type("et_account_main_verify_num", "110105194912310021");
        click("tv_account_main_verify_commit");
        assertEquals("身份证格式有误！", ShadowToast.getTextOfLatestToast());
        type("et_account_main_verify_num", "11010519491231002X");
        click("tv_account_main_verify_commit");
        waitForToast("认证成功！");
        assertEquals("张三", player.realName);
        assertEquals("11010519491231002X", player.identityCard);
        // Verifying leaves the session token on the server unchanged.
        assertEquals("token-player01", SyGameRoutes.current.tokens.get("player01"));
        waitForText("tv_account_main_verify", "已认证");
    }

    @Test
    public void passwordChangeChecksThenAsksTheServer() throws Exception {
        SyGameRoutes.current.passwords.put("player01", "secret1");
        openAccount();
        click("tv_account_main_pasd");
        type("et_account_main_uppassword_oldpassword", "wrong1");
        type("et_account_main_uppassword_newpassword", "newpass1");
        type("et_account_main_uppassword_new2password", "newpass2");
        click("tv_account_main_uppassword_commit");
        // Mismatched new passwords are caught locally before any request. A wrong old password
        // comes back from the server, and commit is enabled again afterwards.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type("et_account_main_uppassword_new2password", "newpass1");
        click("tv_account_main_uppassword_commit");
        waitForToast("原密码错误");
        assertTrue(view("tv_account_main_uppassword_commit").isEnabled());
        type("et_account_main_uppassword_oldpassword", "secret1");
        click("tv_account_main_uppassword_commit");
        waitForToast("密码修改成功！");
        assertEquals("newpass1", SyGameRoutes.current.passwords.get("player01"));
    }

    private ListView list(String id) {
        return view(id);
    }

    /** The texts of view id in each row the list's adapter makes. */
    private String rows(AdapterView<?> list, String id) {
        // Joins the id's text from a freshly built view for each adapter row with commas; an empty
        // adapter gives "".
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.append(i == 0 ? "" : ",").append(((TextView) view(list.getAdapter().getView(i, null, list), id)).getText());
        }
        return texts.toString();
    }

    private void waitForRows(final String list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Polls the adapter's count rather than the ListView's, since the view can lag
                // behind its adapter.
                return list(list).getAdapter().getCount() == count;
            }
        });
    }

    @Test
    public void vouchersListExchangeAndRules() throws Exception {
        Map<String, String> used = SyCenterRoutes.voucher("v-used", "5元代金券", "5");
        // A using value of 1 shows as used and 2 as expired.
        used.put("using", "1");
        Map<String, String> expired = SyCenterRoutes.voucher("v-old", "8元代金券", "8");
        expired.put("using", "2");
        player.vouchers.add(used);
        player.vouchers.add(expired);
        openAccount();
        click("tv_account_main_djq");
        waitForRows("listview", 2);
        assertEquals("已使用,已过期", rows(list("listview"), "tv_vou_type"));
        assertEquals("截至：2030-01-01", rows(list("listview"), "tv_vou_time").split(",")[0]);

        // An empty code is rejected locally. A valid one is added at the top as unused, and
        // reusing it is refused by the server.
        click("tv_convert");
        assertEquals("请输入代金券兑换码！", ShadowToast.getTextOfLatestToast());
        type("et_vou_code", "VOU2024");
        click("tv_convert");
        waitForToast("兑换成功");
        waitForRows("listview", 3);
        assertEquals("新人10元代金券", rows(list("listview"), "tv_vou_name").split(",")[0]);
        assertEquals("未使用,已使用,已过期", rows(list("listview"), "tv_vou_type"));
        click("tv_convert");
        waitForToast("兑换码无效或已使用");
        // With no vouchers on the server, a refresh hides the list and the ListView's own count
        // drops to 0.
        player.vouchers.clear();
        pull("yl_game_refresh", list("listview"), false);
        waitFor(() -> list("listview").getVisibility() != View.VISIBLE);
        assertEquals("the list view was told of the cleared rows", 0, list("listview").getCount());

        // The rules icon shows the vou_desc string resource.
        click("iv_right_icon");
        assertEquals(app.getString(app.getResources().getIdentifier("vou_desc", "string", app.getPackageName())),
                text("tv_voucher_desc"));
    }

    @Test
    public void payRecordsLoadPageByPageUntilTheTotal() throws Exception {
        for (int i = 0; i < 45; i++) {
            Map<String, Object> record = new HashMap<String, Object>();
            // i % 9 cycles the day from 1 to 9. Mode alternates, so row 0 (mode 0) shows recharge
            // "+1" and row 1 (mode 1) shows "-2".
            record.put("recharge_finishTime", "2024-05-0" + (1 + i % 9) + " 10:20:30");
            record.put("recharge_mode", i % 2);
            record.put("recharge_amount", String.valueOf(i + 1));
            player.records.add(record);
        }
        openAccount();
        click("tv_account_main_czjl");
        waitForRows("listview", 30);
        ListView records = list("listview");
        assertEquals("充值", text(view(records.getAdapter().getView(0, null, records), "tv_order_type")));
        assertEquals("+1", text(view(records.getAdapter().getView(0, null, records), "tv_order_amount")));
        assertEquals("-2", text(view(records.getAdapter().getView(1, null, records), "tv_order_amount")));
        // The server's dashes in the date become dots in the row.
        assertEquals("2024.05.01 10:20:30", text(view(records.getAdapter().getView(0, null, records), "tv_order_time")));
        // The first laid-out row keeps 56dp, i.e. 56 times the density, rounded to pixels.
        assertEquals("a row keeps its 56dp", Math.round(56 * app.getResources().getDisplayMetrics().density), records.getChildAt(0).getHeight());

        // Pages of 30: a pull up reaches the total of 45 and stops. An expired token makes the
        // next refresh fail, which hides and empties the list.
        pull("yl_list_refresh", records, true);
        waitForRows("listview", 45);
        assertFalse("no more pages", ((Pullable) records).canPullUp());
        pull("yl_list_refresh", records, false);
        waitForRows("listview", 30);
        pull("yl_list_refresh", records, true);
        waitForRows("listview", 45);
        SyGameRoutes.current.tokens.put("player01", "token-expired");
        pull("yl_list_refresh", records, false);
        waitFor(() -> records.getVisibility() != View.VISIBLE);
        assertEquals("the list view was told of the cleared rows", 0, records.getCount());
    }

    /** A pull on the list's refresh layout: down at the top refreshes, up at the end loads more. */
    void pull(String layout, ListView list, boolean up) {
        // Advancing a second first lets delayed work from an earlier gesture finish before this
        // one starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A pull up must start at the last row and a pull down at the first.
        list.setSelection(up ? list.getCount() - 1 : 0);
        idle();
        View target = view(layout);
        long now = SystemClock.uptimeMillis();
        // Touch goes down at y 200, then moves to 150 and -200 for up (400 px upward) or to 250
        // and 600 for down (400 px downward), with events 20 ms apart at x 100.
        int[] ys = {200, up ? 150 : 250, up ? -200 : 600, up ? -200 : 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            target.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, actions[i], 100, ys[i], 0));
        }
        idle();
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void customerServiceShowsWorkTimeContactWaysAndAnswers() throws Exception {
        openAccount();
        click("tv_account_main_server");
        waitForText("tv_vou_work_time", "每天 9:00-21:00");
        AdapterView<?> ways = view("gridview");
        assertEquals("客服QQ,客服电话", rows(ways, "tv_cus_link_type"));
        view(ways.getAdapter().getView(1, null, ways), "view_link").performClick();
        // The contact views start activities from the application context, so the intents are read
        // from the app's shadow.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008116116", dial.getDataString());
        view(ways.getAdapter().getView(0, null, ways), "view_link").performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800116116", shadowOf(app).getNextStartedActivity().getDataString());

        ListView answers = view("listview");
        // The same row view is clicked and checked: the answer is hidden until its title is
        // tapped.
        View row = answers.getAdapter().getView(0, null, answers);
        assertEquals(View.GONE, view(row, "tv_qa_content").getVisibility());
        view(row, "layout_qa_title").performClick();
        assertEquals(View.VISIBLE, view(row, "tv_qa_content").getVisibility());
        assertEquals("在登录界面点击忘记密码，用绑定的手机找回。", text(view(row, "tv_qa_content")));
    }

    @Test
    public void logoutAfterTheConfirmClearsEverythingAndTellsTheGame() throws Exception {
        final List<String> events = new ArrayList<String>();
        YX116SYGame.registerLogoutCallBack(new LogoutAccountCallBack() {
            public void onLogout() {
                events.add("logout");
            }
        });
        openAccount();
        click("tv_account_main_logout");
        // The logout dialog asks to confirm. Confirming runs the game's logout callback, clears
        // the session and finishes the activity.
        assertEquals("确定切换账号？", text(view(dialog(), "message")));
        view(dialog(), "positiveButton").performClick();
        idle();
        assertEquals("[logout]", events.toString());
        assertEquals(null, UserSession.getUserInfo());
        assertTrue(center.isFinishing());
    }

    @Test
    public void quickLoginSwitchIsTheKeyLoginReads() throws Exception {
        openAccount();
        click("sw_account_main_loginswitch");
        // Each read uses the opposite default, so the check only passes if the switch actually
        // stored a value.
        assertFalse(PreferenceStore.getInstance(app).getBoolean(PreferenceStore.KEY_AUTO_LOGIN, true));
        click("sw_account_main_loginswitch");
        assertTrue(PreferenceStore.getInstance(app).getBoolean(PreferenceStore.KEY_AUTO_LOGIN, false));
    }

    @Test
    public void inputRules() {
        EditText nickname = new EditText(app);
        // The nickname filter counts wide characters double within a width of 20: ten of them fill
        // it and an extra "a" is dropped, while 20 narrow characters fit.
        nickname.setFilters(new InputFilter[]{newFilter()});
        nickname.setText("一二三四五六七八九十");
        nickname.append("a");
        assertEquals("10 wide characters fill the 20", "一二三四五六七八九十", nickname.getText().toString());
        nickname.setText("abcdefghijklmnopqrs");
        nickname.append("t");
        assertEquals(20, nickname.length());
        // Replacing the whole text at once is still accepted.
        nickname.getText().replace(0, 20, "新名字");
        assertEquals("typing over all of it replaces it", "新名字", nickname.getText().toString());

        // A 15-digit ID is valid and a 16-digit one is not. Empty passwords and a 21-character new
        // password get their messages.
        assertTrue(InputValidator.isValidIdCard("110105491231002"));
        assertFalse(InputValidator.isValidIdCard("1101051949123100"));
        assertEquals("请输入原密码", InputValidator.validateOldPassword(""));
        assertEquals("请输入新密码", InputValidator.validateNewPasswords("", ""));
        assertEquals("密码为6-20位数字或字母!", InputValidator.validateNewPasswords("123456789012345678901", "x"));
    }

    private InputFilter newFilter() {
        try {
            // Builds the filter through its first declared constructor with a single null
            // argument; any reflection failure fails the test with its cause.
            Constructor<?> filter = Class.forName("com.yx116.layout.account.NicknameInputFilter").getDeclaredConstructors()[0];
            filter.setAccessible(true);
            return (InputFilter) filter.newInstance(new Object[]{null});
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
