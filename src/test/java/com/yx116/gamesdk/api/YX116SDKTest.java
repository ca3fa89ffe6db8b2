/*
 * Tests drive the aggregator SDK under Robolectric through YX116SDK, the way a game calls it. They
 * cover app start with plug-in loading and stored patch install, auth with its guide screen and
 * update or hot-update checks, and login through LoadingActivity. Pay, role reports, exit and
 * logout, lifecycle forwarding, the bridge log file and the request signature are covered too.
 * Each test gets a fresh StubServer from start(), which stop() closes. AggregatorRoutes.current
 * sets what that server offers and records its orders, roles and tokens, and TYRSDK.getInstance()
 * records what reaches the channel. Callbacks append names to events, which await polls. Most
 * flows must run auth, then login, then the call under test.
 */
package com.yx116.gamesdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;

import com.pudding.fixcore.DroidFix;
import com.syvavel.bridge116jh.deep.util.LogUtil;
import com.telvenex.pridarex.common.UserHelper;
import com.telvenex.pridarex.common.YDContants;
import com.telvenex.pridarex.main.MainSDK;
import com.telvenex.pridarex.widget.LoadingActivity;
import com.tygrm.sdk.core.TYRSDK;
import com.yx116.bridgetianyu.DKPAuth;
import com.yx116.bridgetianyu.DKPOther;
import com.yx116.gamesdk.callback.YX116ExitCallBack;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;
import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.config.SdkConfig;
import com.yx116.gamesdk.controller.AuthController;
import com.yx116.gamesdk.manager.ActionDispatchManager;
import com.yx116.gamesdk.manager.PluginFactory;
import com.yx116.gamesdk.manager.YX116SDKManager;
import com.yx116.gamesdk.model.params.YX116PayParams;
import com.yx116.gamesdk.model.params.YX116UserInfo;
import com.yx116.gamesdk.net.ApiClient;
import com.yx116.gamesdk.utils.YX116FixSharedPreferences;
import com.yx116.gamesdk.view.activity.YX116InitActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.AggregatorRoutes;
import stubserver.StubServer;

/** The aggregator's jobs, called through YX116SDK as a game calls it. */
@RunWith(RobolectricTestRunner.class)
public class YX116SDKTest {
    /**
     * Callback names in the order they arrived; tests clear it between phases so each assertion
     * sees only the newest results.
     */
    private final List<String> events = new ArrayList<String>();
    private StubServer server;
    private Application app;
    private Activity game;
    /**
     * Set by onLoginSuccess; pay and role tests take the logged-in name from it.
     */
    private YX116UserInfo user;

    @Before
    public void start() throws Exception {
        // TYRSDK is a singleton that outlives each test, so its recorded calls are cleared before
        // this test's app start adds new ones.
        TYRSDK.getInstance().calls.clear();
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // Runs the application-start hooks before any activity exists, as the app's own start
        // does.
        YX116SDK.appAttachBaseContext(app, app);
        YX116SDK.appOnCreate(app);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Drops any user a previous test logged in, so every test begins logged out.
        UserHelper.setUserInfo(null);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls for up to 15 s. Each pass idles the main looper so posted callbacks run, then sleeps
     * 20 ms so background work such as server requests can go on.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }

    private YX116InitCallBack initCallBack() {
        return new YX116InitCallBack() {
            public void onAuthSuccess() { events.add("authSuccess"); }
            public void onAuthFailed() { events.add("authFailed"); }
        };
    }

    /** auth as with isGuide off: the manager's init, then the AuthController (after the update checks). */
    private void auth(HashMap<String, String> map) throws Exception {
        // Calls the manager's init and AuthController directly, skipping the guide screen
        // YX116SDK.auth starts; it asserts exactly one authSuccess and clears events for the
        // caller.
        YX116SDKManager.getInstance().init(game, map);
        AuthController.getInstance().auth(game, initCallBack());
        await(() -> !events.isEmpty());
        assertEquals(Arrays.asList("authSuccess"), events);
        events.clear();
    }

    private YX116LoginCallBack loginCallBack() {
        return new YX116LoginCallBack() {
            public void onLoginSuccess(YX116UserInfo info) { user = info; events.add("loginSuccess"); }
            public void onLoginFailed() { events.add("loginFailed"); }
            public void onLoginCanceled() { events.add("loginCanceled"); }
        };
    }

    /** login, then run the LoadingActivity it starts until the game hears the result. */
    private void login() throws Exception {
        YX116SDK.login(game, loginCallBack());
        // getNextStartedActivity pops the intent, so the LoadingActivity must be built from this
        // one.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(LoadingActivity.class, intent).setup();
        await(() -> !events.isEmpty());
    }

    /**
     * The username is a parameter so a test can pass a name that does not match the logged-in
     * user.
     */
    private YX116PayParams order(String username) {
        YX116PayParams params = new YX116PayParams();
        params.setUsername(username);
        params.setAmount(6);
        params.setOrderid("game-order-1");
        params.setProductname("60 gems");
        params.setGameServerId("s1");
        params.setGameServerName("Server 1");
        params.setRolenid("r1");
        params.setRolename("Hero");
        params.setExtra("x");
        return params;
    }

    private YX116PayCallBack payCallBack() {
        return new YX116PayCallBack() {
            public void onPaySuccess() { events.add("paySuccess"); }
            public void onPayChecking() { events.add("payChecking"); }
            public void onPayCancel() { events.add("payCancel"); }
        };
    }

    private void clickOk(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before the caller checks events.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartLoadsPluginsInstallsStoredPatchAndReachesChannel() throws Exception {
        // Component 5 loads DKPOther and component 9 resolves to null.
        assertTrue(PluginFactory.getInstance().initComponent(5) instanceof DKPOther);
        assertNull(PluginFactory.getInstance().initComponent(9));
        YX116SDK.onConfigurationChanged(app, new Configuration());
        assertTrue(TYRSDK.getInstance().calls.containsAll(Arrays.asList("onAppAttachBaseContext", "onAppCreate", "onAppConfigurationChanged")));

        // a patch stored by a hot update is installed on the next start, once the build marker is "3"
        File dir = new File(app.getFilesDir(), "patch");
        dir.mkdirs();
        File patch = new File(dir, "yx116FixPatch.apk");
        patch.createNewFile();
        YX116FixSharedPreferences prefs = YX116FixSharedPreferences.getInstance(app);
        prefs.saveKey("patch_path_now", dir.getPath());
        prefs.saveKey("patch_version_build", "3");
        DroidFix.installed.clear();
        // Runs the start hook again so it reads the patch path and build marker just stored.
        YX116SDK.appAttachBaseContext(app, app);
        assertEquals(Arrays.asList(patch), DroidFix.installed);
        // an older build marker drops the stored patch instead
        prefs.saveKey("patch_version_build", "2");
        DroidFix.installed.clear();
        // With marker "2" nothing is installed; the stored path is reset to "" and the marker set
        // back to "3".
        YX116SDK.appAttachBaseContext(app, app);
        assertTrue(DroidFix.installed.isEmpty());
        assertEquals("", prefs.loadKey("patch_path_now"));
        assertEquals("3", prefs.loadKey("patch_version_build"));
    }

    /** YX116SDK.auth as a game calls it, and the guide screen that it starts. */
    private YX116InitActivity authAsGame() {
        // Uses an empty map, so config values apply; the guide screen is built from the intent
        // auth starts.
        YX116SDK.auth(game, new HashMap<String, String>(), initCallBack());
        return Robolectric.buildActivity(YX116InitActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    private static String text(Dialog dialog, String id) {
        // Looks up the view id by its resource name in the dialog context's package.
        return ((android.widget.TextView) dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName()))).getText().toString();
    }

    /** The server offers a bundle for fix versions 1.1 / 1.2 (the SDK has 1.1 / 1.0), with an entry in a subfolder. */
    private AggregatorRoutes.Patch offerPatch(String state, int mandatory) {
        AggregatorRoutes.Patch patch = new AggregatorRoutes.Patch("1.1", "1.2", state, mandatory);
        patch.files.put("yx116FixPatch.apk", "patch".getBytes());
        patch.files.put("yx116ResApk.apk", "res".getBytes());
        patch.files.put("assets/yx116_fix.txt", "fix".getBytes());
        // The offer goes live for the next auth, and DroidFix.installed is cleared so later checks
        // count only this test's installs.
        AggregatorRoutes.current.patch = patch;
        DroidFix.installed.clear();
        return patch;
    }

    @Test
    public void authShowsGuideThenAuthorizes() throws Exception {
        // the server holds no newer game package nor bundle: no update dialog, no patch, auth goes on
        AggregatorRoutes.current.release = new AggregatorRoutes.Release("1.0", "", new byte[1]);
        AggregatorRoutes.current.patch = new AggregatorRoutes.Patch("1.1", "1.0", "1", 0);
        DroidFix.installed.clear();
        YX116SDK.auth(game, new HashMap<String, String>(), initCallBack());
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(YX116InitActivity.class.getName(), intent.getComponent().getClassName());
        // The guide screen is started with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        YX116InitActivity guide = Robolectric.buildActivity(YX116InitActivity.class, intent).setup().get();
        View root = guide.findViewById(guide.getResources().getIdentifier("yx116_auth_rootlayout", "id", guide.getPackageName()));
        ImageView logo = (ImageView) guide.findViewById(guide.getResources().getIdentifier("yx116_auth_logo", "id", guide.getPackageName()));
        View bottomTips = guide.findViewById(guide.getResources().getIdentifier("yx116_auth_tiplayout_bottom", "id", guide.getPackageName()));
        assertTrue(root.getBackground() != null && logo.getDrawable() != null);
        assertEquals(View.VISIBLE, bottomTips.getVisibility());
        // Right after the guide is built no callback has fired yet; authSuccess arrives later, and
        // the guide finishes then.
        assertTrue(events.isEmpty());
        await(() -> !events.isEmpty());
        assertEquals(Arrays.asList("authSuccess"), events);
        assertTrue(guide.isFinishing());
        assertTrue(YX116SDK.isAuth());
        // No update dialog appeared and no patch was installed.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(DroidFix.installed.isEmpty());

        // the plug-in refuses a context that holds no Activity
        events.clear();
        // The result comes back within the call, so no await is needed before the assertion.
        new DKPAuth().auth(app, initCallBack());
        assertEquals(Arrays.asList("authFailed"), events);
    }

    @Test
    public void gameMapOverridesConfigAndQueriesAnswer() throws Exception {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Pid", "2002");
        map.put("ScreenType", "2");
        map.put("FullScreen", "false");
        // Pid, ScreenType and FullScreen come from the map; every other value below comes from the
        // SDK's config.
        auth(map);
        assertEquals("2002", YX116SDK.getPId());
        // the update server's requests carry the game's pid too
        assertEquals("2002", SdkConfig.productId);
        assertEquals(2, YX116SDK.getScreenType());
        assertFalse(YX116SDK.getFullScreen());
        assertEquals("示例游戏", YX116SDK.getGameName());
        assertEquals("TianYuManBa", YX116SDK.getDeepChannel());
        assertEquals("116jh", YX116SDK.getNextChannel());
        assertEquals("1.0", YX116SDK.getAppVersion());
        assertTrue(YX116SDK.getAccountSwitch());
        assertEquals("", YX116SDK.getParam());
        assertEquals("", YX116SDK.getPKey());
        assertEquals("0", YX116SDK.getIntroduction());
        assertEquals("0", YX116SDK.getSourceId());
        assertEquals("0", YX116SDK.getOther());
        assertEquals("", YX116SDK.getGameId());
        assertEquals("1.0", YX116SDK.getSDKVersion());
        assertEquals("1.0", YX116SDK.getUSDKVersion());
        assertEquals("1.1", YX116SDK.getSuperSDKVersion());
        assertEquals("1.1", YX116SDK.getUSuperSDKVersion());
        assertTrue(YX116SDK.isAuth());
        assertFalse(YX116SDK.isLogin());
        assertEquals("", YX116SDK.getUserName());
        assertEquals(game, YX116SDK.getMainActivity());
        YX116SDK.runOnMainThread(() -> events.add("ran"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ran"), events);

        YX116FixSharedPreferences prefs = YX116FixSharedPreferences.getInstance(app);
        prefs.removeKey("patch_path_now");
        // With no stored patch path both lookups give null.
        assertNull(YX116SDK.getFixPatchDir(app));
        File dir = new File(app.getFilesDir(), "fix");
        dir.mkdirs();
        new File(dir, "yx116ResApk.apk").createNewFile();
        prefs.saveKey("patch_path_now", dir.getPath());
        prefs.saveKey("patch_path_updata_status", "1");
        // Status "1" gives the patch path under the stored directory, while the res path stays
        // null.
        assertEquals(dir.getPath() + File.separator + "yx116FixPatch.apk", YX116SDK.getFixPatchDir(app));
        assertNull(YX116SDK.getFixResDir(app));
        prefs.saveKey("patch_path_updata_status", "3");
        // Status "3" gives the res path.
        assertEquals(dir.getPath() + File.separator + "yx116ResApk.apk", YX116SDK.getFixResDir(app));
    }

    @Test
    public void loginReachesServerAndReportsItsUser() throws Exception {
        auth(null);
        login();
        assertEquals(Arrays.asList("loginSuccess"), events);
        // The channel user is reported as "tyr_" plus the channel's userId, with the token the
        // server issued for that name.
        String name = "tyr_" + TYRSDK.getInstance().userId;
        assertEquals(name, user.getUserName());
        assertEquals(AggregatorRoutes.current.tokens.get(name), user.getToken());
        assertTrue(YX116SDK.isLogin());
        assertEquals(name, YX116SDK.getUserName());
        assertEquals(user.getToken(), YX116SDK.getToken());
        assertEquals(game, YX116SDK.getLoginActivity());

        // isCheckLogin is on: a second login is refused
        YX116SDK.login(game, loginCallBack());
        // A second login only toasts and starts no activity.
        assertEquals("116-当前处于登录状态,请勿重复登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void loginRefusedBeforeAuthAndOnBadSignature() throws Exception {
        Field isAuth = MainSDK.class.getDeclaredField("isAuth");
        isAuth.setAccessible(true);
        // Sets the private static MainSDK.isAuth to false by reflection, so this login is tried as
        // if auth had never run.
        isAuth.set(null, false);
        YX116SDK.login(game, loginCallBack());
        assertEquals("116-请先初始化SDK，取消登录操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());

        // the server checks the flag: signed with another key, the login is refused
        auth(null);
        // Requests are now signed with a key the server does not expect; the finally block sets it
        // back to "" for other tests.
        AggregatorRoutes.productKey = "another-key";
        try {
            YX116SDK.login(game, loginCallBack());
            Robolectric.buildActivity(LoadingActivity.class, shadowOf(game).getNextStartedActivity()).setup();
            await(() -> "聚合层登录失败，请重启游戏后再行登录，即将退出游戏".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AggregatorRoutes.productKey = "";
        }
        assertFalse(YX116SDK.isLogin());
        // The server issued no token, and the SDK stays logged out.
        assertTrue(AggregatorRoutes.current.tokens.isEmpty());
    }

    @Test
    public void requestSignatureSortsParamsAndAppendsKey() throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("time", "1700000000"));
        params.add(new BasicNameValuePair("pid", "1001"));
        // buildSignature sorts params by name in place, so "pid" comes first afterwards.
        String flag = ApiClient.buildSignature(params, "k");
        assertEquals("pid", params.get(0).getName());
        java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
        StringBuilder hex = new StringBuilder();
        // The expected flag is the uppercase hex MD5 of the sorted pairs joined with "&", with
        // "&key=k" appended, here "pid=1001&time=1700000000&key=k".
        for (byte b : md5.digest("pid=1001&time=1700000000&key=k".getBytes("UTF-8"))) hex.append(String.format("%02X", b));
        assertEquals(hex.toString(), flag);
    }

    @Test
    public void payCreatesServerOrderThenChannelAnswersUnpaid() throws Exception {
        auth(null);
        // refused while logged out, with null params, and for another user's name
        YX116SDK.pay(game, order("someone"), payCallBack());
        assertEquals("116-请先登录", ShadowToast.getTextOfLatestToast());
        login();
        events.clear();
        YX116SDK.pay(game, null, payCallBack());
        assertEquals("116-支付参数不得为空", ShadowToast.getTextOfLatestToast());
        YX116SDK.pay(game, order("someone"), payCallBack());
        assertEquals("116-支付用户名错误，请联系客服", ShadowToast.getTextOfLatestToast());
        // Each refusal above only toasts: no callback fired and the server created no order.
        assertTrue(events.isEmpty() && AggregatorRoutes.current.orders.isEmpty());

        YX116SDK.pay(game, order(user.getUserName()), payCallBack());
        await(() -> !events.isEmpty());
        // The server order is created, then the channel reports the pay as unpaid, which reaches
        // the game as payCancel.
        assertEquals(Arrays.asList("payCancel"), events);
        // The channel's cporder_sn is the server order id, and the server stored the game's order
        // and the amount as "6.0".
        String orderId = TYRSDK.getInstance().lastPay.cporder_sn;
        assertEquals("game-order-1", AggregatorRoutes.current.orders.get(orderId).get("order"));
        assertEquals("6.0", AggregatorRoutes.current.orders.get(orderId).get("amount"));
    }

    @Test
    public void roleGoesToServerAndChannel() throws Exception {
        auth(null);
        login();
        YX116SDK.setUserGameRole(game, user.getUserName(), "s1", "Server 1", "Hero", "r1", 12);
        // Level 12 reaches the channel's last role report as the string "12"; the server report is
        // asynchronous, so it is awaited.
        assertEquals("12", TYRSDK.getInstance().roleReports.get(TYRSDK.getInstance().roleReports.size() - 1).rolelevel);
        await(() -> !AggregatorRoutes.current.roles.isEmpty());
        assertEquals("Hero", AggregatorRoutes.current.roles.get(0).get("role"));
        assertEquals(user.getUserName(), AggregatorRoutes.current.roles.get(0).get("username"));
    }

    @Test
    public void exitAsksTheGameThenLogoutEndsTheSession() throws Exception {
        auth(null);
        login();
        events.clear();
        YX116SDK.exit(game, new YX116ExitCallBack() {
            public void onExit() { events.add("exit"); }
        });
        // exit shows an AlertDialog, and its positive button calls onExit.
        clickOk((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("exit"), events);

        YX116SDK.logoutAccount();
        assertFalse(YX116SDK.isLogin());
        assertEquals("注销账号请重启游戏后再行登录，即将退出游戏", ShadowToast.getTextOfLatestToast());
        // Logout toasts at once; only after 3 s of looper time does onExit run a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("exit", "exit"), events);
    }

    @Test
    public void exitFromAnotherScreenAsksOnItAfterTheLoginScreenFinished() throws Exception {
        auth(null);
        login();
        game.finish();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        YX116SDK.exit(other, new YX116ExitCallBack() {
            public void onExit() { events.add("exit"); }
        });
        // Once the activity that logged in has finished, the exit dialog's context wraps the
        // activity passed to exit.
        assertEquals(other, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void pluginScreenTypeStartsLandscape() throws Exception {
        // the class as the app's start first loads it, before the plug-in's init sets the type
        ClassLoader loader = new java.net.URLClassLoader(new java.net.URL[] {new File("target/classes").toURI().toURL()}, null);
        assertEquals(YDContants.SCREEN_LAND, Class.forName(YDContants.class.getName(), true, loader).getField("SCREEN_TYPE").getInt(null));
    }

    @Test
    public void channelSwitchAndLogoutReachTheGame() throws Exception {
        auth(null);
        login();
        events.clear();
        YX116SDK.registerLogoutCallBack(new YX116LogoutCallBack() {
            public void onSwitch() { events.add("switch"); }
            public void onLogoutSuccess() { events.add("logout"); }
            public void onLogoutFail() { events.add("logoutFail"); }
        });
        // The channel's switch and logout events must reach the registered callback in that order.
        TYRSDK.getInstance().switchAccount();
        TYRSDK.getInstance().logout();
        assertEquals(Arrays.asList("switch", "logout"), events);
    }

    @Test
    public void lifecycleCallsReachTheChannel() throws Exception {
        auth(null);
        login();
        // Cleared after auth and login so the list holds only the forwarded lifecycle calls, which
        // must match the call order.
        TYRSDK.getInstance().calls.clear();
        YX116SDK.onCreate(game);
        YX116SDK.onStart(game);
        YX116SDK.onRestart(game);
        YX116SDK.onResume(game);
        YX116SDK.onPause(game);
        YX116SDK.onStop(game);
        YX116SDK.onNewIntent(game, new Intent());
        YX116SDK.onActivityResult(game, 1, Activity.RESULT_OK, null);
        YX116SDK.onBackPressed();
        YX116SDK.onDestroy(game);
        assertEquals(Arrays.asList("onCreate", "onStart", "onRestart", "onResume", "onPause", "onStop", "onNewIntent",
                "onActivityResult", "onBackPressed", "onDestroy"), TYRSDK.getInstance().calls);
    }

    @Test
    public void bridgeLogWritesTheDaysFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The log goes under external storage in a folder named for today's date; the regex checks
        // the "eData" field, the six-pipe separators and the message ending with a newline.
        LogUtil.e("bridge message");
        File log = new File(Environment.getExternalStorageDirectory(), "KuLSuperSDK_deep116jh/Log/null/"
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "/Log.txt");
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").matches("(?s).*eData\\|{6}.*\\|{6}bridge message\n"));
    }

    @Test
    public void authOffersNewerGamePackageAndItsDialogDownloadsIt() throws Exception {
        // Version "1.1" is newer than the app's "1.0", so auth offers this 900-byte package and
        // holds back authSuccess.
        AggregatorRoutes.current.release = new AggregatorRoutes.Release("1.1", "新版本上线", new byte[900]);
        authAsGame();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新版本上线", text(dialog, "yx116_updata_content"));
        View content = dialog.findViewById(dialog.getContext().getResources().getIdentifier("yx116_updata_content", "id", app.getPackageName()));
        // The content's parent must keep a width of 300 dp in pixels for the display density.
        assertEquals("keeps its 300dp", Math.round(300 * app.getResources().getDisplayMetrics().density), ((View) content.getParent()).getWidth());
        dialog.findViewById(dialog.getContext().getResources().getIdentifier("yx116_updata_download", "id", app.getPackageName())).performClick();
        File apk = new File(app.getFilesDir(), "YX116SDK/yx116ApkTemp/app.apk");
        String size = Formatter.formatFileSize(app, 900);
        // Waits until all 900 bytes are written to app.apk and the downloaded label shows that
        // size formatted; the total label must match.
        await(() -> apk.length() == 900 && text(dialog, "yx116_updata_real").equals(size));
        assertEquals(size, text(dialog, "yx116_updata_sum"));
        // auth waits for the new package
        assertTrue(events.isEmpty());
    }

    @Test
    public void hotUpdateInstallsBundleThenAuthGoesOnAndPathsFollow() throws Exception {
        // A non-mandatory bundle with state "3".
        offerPatch("3", 0);
        authAsGame();
        await(() -> !events.isEmpty());
        assertEquals(Arrays.asList("authSuccess"), events);
        // The bundle is extracted under its from and to versions, keeping the subfolder entry, and
        // only the patch apk is installed.
        String dir = app.getFilesDir().getAbsolutePath() + "/YX116SDK/yx116FixPatch/1.1/1.2";
        assertEquals("fix", new String(Files.readAllBytes(new File(dir, "assets/yx116_fix.txt").toPath())));
        assertEquals(Arrays.asList(new File(dir, "yx116FixPatch.apk")), DroidFix.installed);
        assertEquals("1.2", YX116FixSharedPreferences.getInstance(app).loadKey("patch_version_sdk_updata"));
        // Both path lookups now follow the new bundle directory.
        assertEquals(dir + "/yx116FixPatch.apk", YX116SDK.getFixPatchDir(app));
        assertEquals(dir + "/yx116ResApk.apk", YX116SDK.getFixResDir(app));
    }

    @Test
    public void mandatoryHotUpdateShowsLoadingThenEndsTheApp() throws Exception {
        // A mandatory bundle with state "1".
        offerPatch("1", 1);
        authAsGame();
        await(() -> "(YL)系统资源更新完毕，重启后生效，即将退出游戏".equals(ShadowToast.getTextOfLatestToast()));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("加载中...", text(loading, "yx116_upload_loading_tv"));
        // The loading dialog was dismissed once the bundle was installed.
        assertFalse(loading.isShowing());
        assertEquals(1, DroidFix.installed.size());
        // auth does not go on: the app ends 3 s later (the looper's clock is never moved on here)
        assertTrue(events.isEmpty());
    }

    @Test
    public void failedBundleDownloadAnswersZero() throws Exception {
        // the server offers a bundle that it has no file for
        offerPatch("1", 0).files.clear();
        YX116SDKManager.getInstance().init(game, null);
        List<Integer> codes = new ArrayList<Integer>();
        // Starts the hot update directly after a manager init with no map; the callback collects
        // each result code, and a failed download gives 0.
        ActionDispatchManager.getInstance().startHotUpdate(game, (code, data) -> codes.add(code), "1.1", "1.0", "1.1", "1.0", "TianYuManBa");
        await(() -> !codes.isEmpty());
        assertEquals(Arrays.asList(0), codes);
        assertTrue(DroidFix.installed.isEmpty());
    }
}
