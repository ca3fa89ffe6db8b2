/*
 * Runs the game-facing static calls of YX116SYGame under Robolectric against a local stub HTTP
 * server, and drives the account screens by looking views up by resource-id name and clicking
 * them. Before each test a fresh server and activity are made, several singleton instances are
 * nulled by reflection, the init flag is cleared and both user sessions are emptied, so no test
 * sees another's state. Callbacks append strings to events, and tests compare that ordered list.
 * Work already queued on the main looper is flushed with idle, while network replies and timers
 * are awaited with waitFor. routes is the server-side table of passwords, tokens, codes and roles
 * that tests seed before acting and inspect afterwards.
 */
package com.yx116.layout.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvavel.channel.bean.PayOrderInfo;
import com.syvavel.channel.callback.AuthCallBack;
import com.syvavel.channel.callback.ExitCallBack;
import com.yx116.layout.base.BaseFloatView;
import com.yx116.layout.bean.TopContentInfo;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.callback.LoginCallBack;
import com.yx116.layout.callback.LogoutAccountCallBack;
import com.yx116.layout.callback.RegisterCallBack;
import com.yx116.layout.constant.ApiConstants;
import com.yx116.layout.constant.ToggleConstants;
import com.yx116.layout.data.PreferenceStore;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.dialog.account.LoginDialog3;
import com.yx116.layout.manager.FloatWindowManager;
import com.yx116.layout.manager.PointCallbackManager;
import com.yx116.layout.receiver.HomeKeyReceiver;
import com.yx116.layout.storage.AccountStore;
import com.yx116.layout.ui.LoadingDialog2;
import com.yx116.layout.util.InputValidator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;
import stubserver.SyGameRoutes;

/** The 116 SDK's jobs, called through YX116SYGame as a game calls it and through its screens. */
@RunWith(RobolectricTestRunner.class)
public class YX116SYGameTest {
    /**
     * Ordered log of callback names, with the user name appended for login and register success.
     * Tests compare its toString, for example "[authSuccess, logout]", so both order and repeats
     * matter.
     */
    private final List<String> events = new ArrayList<String>();
    /**
     * Started in start and stopped in stop, so each test gets its own server.
     */
    private StubServer server;
    /**
     * Read from SyGameRoutes.current after the server has started, so it is the route table of
     * this test's server.
     */
    private SyGameRoutes routes;
    private Application app;
    private Activity game;

    @Before
    public void start() throws Exception {
        // The server must be running before routes is read on the next line.
        server = StubServer.start();
        routes = SyGameRoutes.current;
        app = RuntimeEnvironment.getApplication();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Static singletons keep their values between tests. Each name is relative to
        // com.yx116.layout and must declare a static field called instance, or getDeclaredField
        // throws and setup fails.
        for (String name : new String[]{"manager.DialogManager2", "manager.FloatWindowManager", "manager.AccountListeners",
                "manager.PointCallbackManager", "manager.ActivityRegistry", "receiver.HomeKeyReceiver"}) {
            set(Class.forName("com.yx116.layout." + name), "instance", null);
        }
        set(YX116SYGame.class, "isInited", false);
        // Clears both sessions so that isLogin and getUserInfo start empty.
        UserSession.setUserInfo(null);
        UserSession.setDeepUserInfo(null);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Writes a static field whatever its access modifier. Because the receiver is null, Field.set
     * throws NullPointerException if the field is not static.
     */
    static void set(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Builds the map that auth reads. PKey must equal the routes' gameKey for the stub server to
     * accept it. Screentype is required: the auth test removes it and auth fails.
     */
    private HashMap<String, String> params(String deepChannel) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Screentype", "1");
        map.put("FullScreen", "false");
        map.put("Switch", "true");
        map.put("Pid", "116");
        map.put("PKey", SyGameRoutes.gameKey);
        map.put("Version", "1.0");
        map.put("Introduction", "intro1");
        map.put("SourceId", "source1");
        map.put("Other", "other1");
        // A DeepChannel entry switches on deep (aggregate) mode; without one,
        // ToggleConstants.deepChannel stays false.
        if (deepChannel != null) {
            map.put("DeepChannel", deepChannel);
        }
        return map;
    }

    private void auth(String deepChannel) {
        // In the auth test the result is already in events straight after this call returns, so
        // the callback runs synchronously.
        YX116SYGame.auth(app, params(deepChannel), new AuthCallBack() {
            public void onAuthSuccess() {
                events.add("authSuccess");
            }

            public void onAuthFailed() {
                events.add("authFailed");
            }
        });
    }

    /**
     * Records each callback outcome in events. The idle afterwards lets the dialog that the call
     * posts actually show before the test looks for it.
     */
    private void login() {
        YX116SYGame.login(game, new LoginCallBack() {
            public void onLoginSuccess(UserInfo userInfo) {
                events.add("loginSuccess:" + userInfo.getUserName());
            }

            public void onLoginFail() {
                events.add("loginFail");
            }

            public void onLoginCancel() {
                events.add("loginCancel");
            }
        }, new RegisterCallBack() {
            public void onRegisterSuccess(UserInfo userInfo) {
                events.add("registerSuccess:" + userInfo.getUserName());
            }

            public void onRegisterFail() {
                events.add("registerFail");
            }
        });
        idle();
    }

    /**
     * Runs only the tasks already due on the paused main looper without moving its clock, so
     * delayed work such as countdowns and float-logo docking does not fire.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (its clock too) until the condition holds; requests and timers run for real. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Wall-clock limit of 15 s. Each turn moves the looper clock 50 ms and sleeps 20 ms of
        // real time so that server threads can answer; a 3 s timer therefore needs about 60 turns.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private void waitForEvent(final String event) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return events.contains(event);
            }
        });
    }

    /**
     * Resolves the id by its resource name at run time. The type the caller assigns the result to
     * decides T, so a view of another type throws ClassCastException at that assignment.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(View root, String id) {
        return (T) root.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
    }

    /** The account dialog DialogManager2 shows under this name, or null. */
    private View form(String name) {
        idle();
        // DialogManager2 adds account dialogs as fragments under tag names such as "login",
        // "register" or "backDoor". The result is null once the dialog has been dismissed.
        DialogFragment dialog = (DialogFragment) game.getFragmentManager().findFragmentByTag(name);
        return dialog == null ? null : dialog.getView();
    }

    private View latestDialog() {
        idle();
        // Throws NullPointerException if no dialog has been shown yet.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private void type(View root, String id, String text) {
        ((EditText) view(root, id)).setText(text);
    }

    /**
     * The idle afterwards completes dialog switches posted by the click before the next lookup.
     */
    private void click(View root, String id) {
        view(root, id).performClick();
        idle();
    }

    @Test
    public void authKeepsTheGamesValuesInNormalAndDeepMode() throws Exception {
        // Seeds a stored introduction, so the "0" passed in below is replaced by the cached value.
        PreferenceStore.getInstance(app).putString("INTRODUCTION", "cached");
        HashMap<String, String> map = params(null);
        map.put("Introduction", "0");
        // A null callback is accepted; nothing is added to events.
        YX116SYGame.auth(app, map, null);
        assertTrue(YX116SYGame.isInited());
        assertFalse(ToggleConstants.deepChannel);
        assertEquals("116", ApiConstants.channelId);
        assertEquals(SyGameRoutes.gameKey, ApiConstants.channelKey);
        assertEquals("the cached session value wins over 0", "cached", ApiConstants.introduction);
        // Auth unpacks bundled assets under the files directory.
        assertTrue(new File(app.getFilesDir(), "YX116SDK/Resource/UnZip/assets/placeholder.txt").isFile());
        assertNotNull(HomeKeyReceiver.peekInstance());

        // Second auth in deep mode with a real introduction. It overwrites the constants and also
        // writes INTRODUCTION back to the preference store.
        auth("deep116");
        // Only one entry, because the first auth had no callback.
        assertEquals("[authSuccess]", events.toString());
        assertTrue(ToggleConstants.deepChannel);
        assertEquals("116", ApiConstants.gameId);
        assertEquals("intro1", ApiConstants.introduction);
        assertEquals("intro1", PreferenceStore.getInstance(app).getString("INTRODUCTION"));
        assertEquals(app, YX116SYGame.getApplicationContext());
        assertEquals("1.4", YX116SYGame.getSDKVersion());
        assertEquals("1.4", YX116SYGame.getFixSDKVersion());

        HashMap<String, String> noScreen = params(null);
        noScreen.remove("Screentype");
        // Without Screentype, auth reports failure and isInited falls back to false even after an
        // earlier success.
        YX116SYGame.auth(app, noScreen, new AuthCallBack() {
            public void onAuthSuccess() {
                events.add("authSuccess");
            }

            public void onAuthFailed() {
                events.add("authFailed");
            }
        });
        assertEquals("[authSuccess, authFailed]", events.toString());
        assertFalse(YX116SYGame.isInited());
    }

    @Test
    public void loginIsRefusedBeforeAuthAndWithoutNetwork() throws Exception {
        // Before auth, login only shows a toast and calls no callback.
        login();
        assertEquals("(SDK)请联系客服：Sdk has not auth", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());

        auth(null);
        // Clearing the active network makes login report loginFail at once, without opening the
        // form.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login();
        assertEquals("[authSuccess, loginFail]", events.toString());
        assertNull(form("login"));
    }

    @Test
    public void loginFormLogsInInNormalMode() throws Exception {
        // The stub server accepts only accounts seeded here with a matching password.
        routes.passwords.put("player01", "secret1");
        auth(null);
        login();
        View form = form("login");
        assertEquals("", ((EditText) view(form, "loginaccount")).getText().toString());
        type(form, "loginaccount", "player01");
        type(form, "loginpassword", "secret1");
        // Submitting closes the form and shows the logging-in dialog with the account, while the
        // request runs in the background.
        click(form, "login");
        assertNull("the form closes", form("login"));
        assertEquals("player01", ((TextView) view(latestDialog(), "tv_login_account")).getText().toString());

        waitForEvent("loginSuccess:player01");
        assertEquals(routes.tokens.get("player01"), YX116SYGame.getUserInfo().getToken());
        assertTrue(YX116SYGame.isLogin());
        assertEquals(game, YX116SYGame.getContext());
        assertEquals(game, YX116SYGame.getLoginActivity());
        // A successful login persists the account and its password for later auto-login.
        UserInfo stored = new AccountStore(app).loadAccounts().get(0);
        assertEquals("player01", stored.getAccount());
        assertEquals("secret1", stored.getPassword());
        assertTrue("the float logo is up", floatViews().size() == 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private List<View> floatViews() {
        List<View> logos = new ArrayList<View>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof BaseFloatView) {
                logos.add(view);
            }
        }
        return logos;
    }

    /**
     * A stored account and auto-login on by default: login skips the form and logs in straight
     * from the logging-in screen.
     */
    @Test
    public void storedAccountLogsInInDeepModeThroughTheAggregateLogin() throws Exception {
        routes.passwords.put("player02", "secret2");
        UserInfo stored = new UserInfo();
        stored.setAccount("player02");
        stored.setPassword("secret2");
        new AccountStore(app).save(stored);
        auth("deep116");
        login();
        View logging = latestDialog();
        assertEquals("player02", ((TextView) view(logging, "tv_login_account")).getText().toString());

        // In deep mode the game receives the aggregate user, whose name here is the account
        // prefixed with "jh_".
        waitForEvent("loginSuccess:jh_player02");
        assertEquals("player02", ((TextView) view(logging, "tv_login_nickname")).getText().toString());
        assertEquals("jh_player02", YX116SYGame.getUserInfo().getUserName());
        // Two sessions are held at once: the deep one has the aggregate token, the plain one the
        // platform user. getUserInfo returns the deep one in this mode.
        assertEquals(routes.tokens.get("jh_player02"), UserSession.getDeepUserInfo().getToken());
        assertEquals("player02", UserSession.getUserInfo().getUserName());
    }

    @Test
    public void failedLoginShowsTheServersMessageAndReopensTheForm() throws Exception {
        routes.passwords.put("player03", "secret3");
        UserInfo stored = new UserInfo();
        stored.setAccount("player03");
        // The stored password does not match the server's, so the auto-login is refused.
        stored.setPassword("wrong1");
        new AccountStore(app).save(stored);
        auth("deep116");
        login();
        waitForEvent("loginFail");
        // The toast shows the message the server returned, and the form reopens pre-filled with
        // the rejected credentials.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        View form = form("login");
        assertEquals("player03", ((EditText) view(form, "loginaccount")).getText().toString());
        assertEquals("wrong1", ((EditText) view(form, "loginpassword")).getText().toString());
        assertFalse(YX116SYGame.isLogin());

        ((DialogFragment) game.getFragmentManager().findFragmentByTag("login")).getDialog().cancel();
        // Cancelling the reopened form dialog reports loginCancel to the game.
        idle();
        assertTrue(events.contains("loginCancel"));
    }

    @Test
    public void loggingInScreenSwitchesAccountOrGoesToTheBackDoor() throws Exception {
        UserInfo stored = new UserInfo();
        stored.setAccount("player04");
        stored.setPassword("secret4");
        new AccountStore(app).save(stored);
        auth(null);
        login();
        // Switching account on the logging-in screen opens the form, pre-filled from the store.
        click(latestDialog(), "img_switch_account");
        View form = form("login");
        assertEquals("player04", ((EditText) view(form, "loginaccount")).getText().toString());

        ((CheckBox) view(form, "cb_login_auto")).setChecked(false);
        click(form, "button_back_door");
        assertNotNull(form("backDoor"));
        // Null callbacks are accepted here too.
        YX116SYGame.login(game, null, null);
        idle();
        assertNotNull("auto-login off: the form, not the logging-in screen", form("login"));
    }

    @Test
    public void quickRegistrationWithTheGeneratedAccount() throws Exception {
        auth(null);
        login();
        // Quick registration closes the login form and opens the register form with a generated
        // account.
        click(form("login"), "tv_register_one");
        assertNull(form("login"));
        View form = form("register");
        String account = ((EditText) view(form, "loginaccount2")).getText().toString();
        // checkAccount returns null when the account passes.
        assertNull("the generated account passes the account rule", InputValidator.checkAccount(account));

        // Opens the agreement dialog; iv_back closes it again.
        click(form, "tv_agreement_text");
        assertTrue(((TextView) view(latestDialog(), "agreement_text")).getText().toString().startsWith("用户协议"));
        click(latestDialog(), "iv_back");
        ((CheckBox) view(form, "cb_regist_normal")).setChecked(false);
        type(form, "loginpassword2", "secret5");
        click(form, "login2");
        // With the agreement unchecked, registration is refused locally with a toast and no
        // request is sent.
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) view(form, "cb_regist_normal")).setChecked(true);
        click(form, "login2");
        waitForEvent("registerSuccess:" + account);
        // The server now holds the chosen password under the generated account, and the account is
        // saved on the device.
        assertEquals("secret5", routes.passwords.get(account));
        assertEquals(account, YX116SYGame.getUserInfo().getUserName());
        assertNull(form("register"));
        assertEquals(account, new AccountStore(app).loadAccounts().get(0).getAccount());
    }

    @Test
    public void phoneRegistrationWithTheSmsCodeInDeepMode() throws Exception {
        auth("deep116");
        login();
        click(form("login"), "tv_register_tel");
        View form = form("phoneRegister");
        // A seven-digit number fails the phone check, so no code is requested.
        type(form, "et_label_phone", "1380000");
        click(form, "getPhoneCode");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(form, "et_label_phone", "13800000006");
        click(form, "getPhoneCode");
        final TextView codeButton = view(form, "getPhoneCode");
        // A valid number disables the button while it counts down.
        assertFalse("counting down", codeButton.isEnabled());
        // The code reaches the stub server asynchronously, so the test waits for it there and then
        // types it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return routes.codes.containsKey("13800000006");
            }
        });
        type(form, "et_phone_code", routes.codes.get("13800000006"));
        click(form, "sendPhoneCode");
        // A correct code leads to the set-password form.
        View password = form("setPassword");
        type(password, "loginpassword2", "secret6");
        click(password, "login2");
        waitForEvent("registerSuccess:jh_13800000006");
        // The server stores the password under the phone number, while the game gets the aggregate
        // "jh_" name because the mode is deep.
        assertEquals("secret6", routes.passwords.get("13800000006"));
        assertEquals("jh_13800000006", YX116SYGame.getUserInfo().getUserName());
    }

    @Test
    public void backDoorRegistrationOfATakenAccountFails() throws Exception {
        routes.passwords.put("player07", "secret7");
        auth(null);
        login();
        click(form("login"), "button_back_door");
        View form = form("backDoor");
        // A leading digit is refused locally by the account rule before any request is made.
        type(form, "loginaccount", "7player");
        type(form, "loginpassword", "secret7");
        click(form, "register");
        assertEquals("首位必须是字母", ShadowToast.getTextOfLatestToast());
        type(form, "loginaccount", "player07");
        click(form, "register");
        // The account is already seeded on the server, so the request fails with the server's
        // message and nobody logs in.
        waitForEvent("registerFail");
        assertEquals("该账号已被注册", ShadowToast.getTextOfLatestToast());
        assertFalse(YX116SYGame.isLogin());
    }

    @Test
    public void findPasswordResetsItOnTheServerAndLogsIn() throws Exception {
        routes.passwords.put("13800000008", "old888");
        auth(null);
        login();
        click(form("login"), "tv_find_pwd");
        View form = form("findPassword");
        type(form, "et_find_passwd_tel", "13800000008");
        click(form, "et_find_passwd_get_code");
        // Waits for the toast confirming the code was sent, which appears only after the server
        // replies.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "(Acme)已将验证码发送到您的手机!".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A five-digit code is refused locally; the real code is typed after that.
        type(form, "et_find_passwd_code", "12345");
        type(form, "et_find_passwd_passwd", "new888");
        click(form, "et_find_passwd_commit");
        assertEquals("请输入6位的验证码", ShadowToast.getTextOfLatestToast());
        type(form, "et_find_passwd_code", routes.codes.get("13800000008"));
        click(form, "et_find_passwd_commit");
        // A successful reset logs the player in under the phone number, updates the server's
        // password and closes the form.
        waitForEvent("loginSuccess:13800000008");
        assertEquals("new888", routes.passwords.get("13800000008"));
        assertNull(form("findPassword"));
    }

    /** Logs a player in as a finished login leaves it, without the screens. */
    private void loggedIn(String userName) {
        // Fills both sessions directly and registers the same tokens with the stub routes, so the
        // server knows them.
        UserSession.setUserInfo(new UserInfo(userName, "token-" + userName));
        UserSession.setDeepUserInfo(new UserInfo("jh_" + userName, "token-jh_" + userName));
        routes.tokens.put(userName, "token-" + userName);
        routes.tokens.put("jh_" + userName, "token-jh_" + userName);
    }

    @Test
    public void logoutClosesEverythingAndTellsTheGame() throws Exception {
        auth(null);
        loggedIn("player09");
        // The float logo is added asynchronously, so the test waits until it is in the window
        // manager.
        YX116SYGame.showSdkFloatWindow(game);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return floatViews().size() == 1;
            }
        });
        // Opens the exit dialog with no callback so the test can check that logout dismisses it as
        // well.
        YX116SYGame.exit(game, null);
        idle();
        YX116SYGame.registerLogoutCallBack(new LogoutAccountCallBack() {
            public void onLogout() {
                events.add("logout");
            }
        });
        // Logout clears the session, removes the float logo, closes open dialogs and then calls
        // the registered callback.
        YX116SYGame.logoutAccount();
        idle();
        assertEquals("[authSuccess, logout]", events.toString());
        assertFalse(YX116SYGame.isLogin());
        assertNull(YX116SYGame.getUserInfo());
        assertTrue(floatViews().isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exitDialogShowsTheAdvertContinuesOrExits() throws Exception {
        auth(null);
        loggedIn("player10");
        // onExit throws to stop the click handler before the process would be ended after it.
        ExitCallBack exit = new ExitCallBack() {
            public void onExit() {
                events.add("exit");
                throw new IllegalStateException("the SDK ends the process next");
            }
        };
        YX116SYGame.exit(game, exit);
        final View dialog = latestDialog();
        // The advert image is fetched from the stub server, so the test waits until it has a
        // drawable.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) view(dialog, "img_advert")).getDrawable() != null;
            }
        });
        // Cancel only closes the dialog; the player stays logged in.
        click(dialog, "btn_cancel");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(YX116SYGame.isLogin());

        YX116SYGame.exit(game, exit);
        try {
            // The exception from onExit propagates out of performClick, so reaching fail means
            // onExit was never called.
            view(latestDialog(), "btn_exit").performClick();
            fail("onExit was not called");
        } catch (IllegalStateException e) {
            assertEquals("[authSuccess, exit]", events.toString());
        }
        // The session is already empty even though onExit threw, so it is cleared before onExit
        // runs.
        assertNull(UserSession.getUserInfo());
    }

    @Test
    public void roleIsReportedToTheUserAndAggregateServers() throws Exception {
        auth("deep116");
        // Sent before login, so it must not reach either server: only one role is expected in each
        // list.
        YX116SYGame.submitUserGameRole(game, "1", "zone one", "r10", "before login", "1", "0");
        loggedIn("player11");
        // In deep mode the role goes both to the user server and to the aggregate server, which
        // gets the "jh_" user name and the last argument as balance.
        YX116SYGame.submitUserGameRole(game, "1", "zone one", "r11", "hero", "30", "500");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return routes.roles.size() == 1 && routes.deepRoles.size() == 1;
            }
        });
        assertEquals("zone one", routes.roles.get(0).get("serverName"));
        assertEquals("hero", routes.roles.get(0).get("roleName"));
        assertEquals("jh_player11", routes.deepRoles.get(0).get("username"));
        assertEquals("500", routes.deepRoles.get(0).get("balance"));
    }

    @Test
    public void floatLogoDocksShowsItsDotsAndOpensTheUserCenter() throws Exception {
        auth(null);
        loggedIn("player12");
        YX116SYGame.showSdkFloatWindow(game);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return floatViews().size() == 1;
            }
        });
        final View logo = floatViews().get(0);
        // Left idle, the logo docks and dims, which shows as alpha below 1.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return view(logo, "layout_content").getAlpha() < 1f;
            }
        });
        // With the first flag true the right-hand dot becomes visible.
        PointCallbackManager.getInstance().setVisibility(true, false, false);
        assertEquals(View.VISIBLE, view(logo, "img_point_right").getVisibility());

        long now = SystemClock.uptimeMillis();
        // A tap (down then up at the same point 50 ms later) restores full alpha and opens the
        // user centre at the gift page.
        logo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        logo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(1f, view(logo, "layout_content").getAlpha(), 0f);
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals("com.yx116.layout.activity.UserCenter$TransPluginActivity", started.getComponent().getClassName());
        assertEquals("GiftHomeFragment", started.getStringExtra("JUMP_TO"));

        // Closing removes the logo from the window manager at once.
        YX116SYGame.closeSdkFloatWindow(game);
        assertTrue(floatViews().isEmpty());
    }

    @Test
    public void topBannerGoesOnlyWhenDraggedUp() throws Exception {
        auth(null);
        loggedIn("player13");
        set(YX116SYGame.class, "mLoginActivity", game);
        FloatWindowManager.getInstance().showBanner(game, new TopContentInfo());
        BaseFloatView banner = (BaseFloatView) floatViews().get(0);
        int y = banner.layoutParams.y;
        // Dragging down by 30 leaves the banner in place with its y unchanged.
        drag(banner, 30);
        assertEquals(1, floatViews().size());
        assertEquals(y, banner.layoutParams.y);
        // Dragging up by 30 removes it.
        drag(banner, -30);
        assertTrue(floatViews().isEmpty());
    }

    /**
     * Touches at y 100, moves to 100 plus dy, then lifts there. Screen y grows downward, so dy -30
     * ends at 70, an upward drag.
     */
    private static void drag(View view, int dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }

    @Test
    public void loadingDialogShowsAMessageSetBeforeShow() {
        LoadingDialog2 dialog = new LoadingDialog2(game);
        // The message is set before show, when the view is not yet shown.
        dialog.setMessage("wait");
        dialog.show();
        assertEquals("wait", ((TextView) view(dialog.getWindow().getDecorView(), "loading_tv_hint")).getText().toString());
    }

    @Test
    public void inputRules() {
        assertEquals("请输入用户名", InputValidator.validateAccount(""));
        // Five characters is below the 6 to 20 length rule, while an 11-digit phone number passes
        // validateAccount.
        assertEquals("用户名长度需为6~20位数", InputValidator.validateAccount("abc12"));
        assertNull(InputValidator.validateAccount("13800000000"));
        assertEquals("首位必须是字母", InputValidator.checkAccount("1abcdef"));
        assertEquals("账号只能是字母和数字的组合", InputValidator.checkAccount("abc_def"));
        assertNull(InputValidator.checkAccount("abc123"));
        assertEquals("请输入密码", InputValidator.checkPassword(""));
        assertEquals("密码为6-20位数字或字母!", InputValidator.checkPassword("12345"));
        assertNull(InputValidator.checkPassword("123456"));
        // A phone number needs 11 digits and a valid second digit: "129..." and a 10-digit number
        // both fail.
        assertTrue(InputValidator.isPhoneNumber("13912345678"));
        assertFalse(InputValidator.isPhoneNumber("12912345678"));
        assertFalse(InputValidator.isPhoneNumber("1391234567"));
        assertEquals("请输入验证码", InputValidator.checkCode(""));
        // The code must be exactly six digits; a letter among them fails.
        assertEquals("请输入6位的验证码", InputValidator.checkCode("12a456"));
        assertNull(InputValidator.checkCode("123456"));

        PayOrderInfo order = new PayOrderInfo();
        order.setAmount(6.5);
        // 6.5 is refused because the amount must be a whole number. The checks then run in order,
        // so each later message appears only after the earlier fields are filled.
        assertEquals("支付金额必须是大于1的整数", InputValidator.checkPayOrder(order));
        order.setAmount(6);
        assertEquals("订单号不得为空", InputValidator.checkPayOrder(order));
        order.setOrder("o1");
        order.setPlayerName("hero");
        order.setProductName("60 gems");
        order.setServerNum("s1");
        assertEquals("扩展信息不得为空", InputValidator.checkPayOrder(order));
        // A char array starts as zeros, so replacing '\0' gives a string of 501 'x' characters,
        // one over the 500 limit.
        order.setExtra(new String(new char[501]).replace('\0', 'x'));
        assertEquals("扩展信息长度不得大于500", InputValidator.checkPayOrder(order));
        order.setExtra("x");
        // Success is an empty string rather than null, unlike the other validators.
        assertEquals("", InputValidator.checkPayOrder(order));
    }

    @Test
    public void storedAccountListFillsTheFormAndForgetsADeletedAccount() throws Exception {
        AccountStore store = new AccountStore(app);
        // Saving older13 twice keeps one entry and moves it to the front, so the list is older13
        // then newer13.
        for (String name : new String[]{"older13", "newer13", "older13"}) {
            UserInfo info = new UserInfo();
            info.setAccount(name);
            info.setPassword("pw-" + name);
            store.save(info);
        }
        assertEquals("latest first, once each", 2, new AccountStore(app).loadAccounts().size());
        // Auto-login off makes login open the form directly instead of logging in.
        PreferenceStore.getInstance(app).putBoolean(PreferenceStore.KEY_AUTO_LOGIN, false);
        auth(null);
        YX116SYGame.login(game, null, null);
        idle();
        View form = form("login");
        assertEquals("older13", ((EditText) view(form, "loginaccount")).getText().toString());
        click(form, "btn_select");
        // The account popup is only reachable through its private field on the login dialog
        // fragment.
        Field popup = LoginDialog3.class.getDeclaredField("accountPopup");
        popup.setAccessible(true);
        ListView list = view(((PopupWindow) popup.get(game.getFragmentManager().findFragmentByTag("login"))).getContentView(), "list");
        assertEquals(2, list.getAdapter().getCount());
        // Picking row 1 fills both the account and its stored password into the form.
        list.performItemClick(null, 1, 1);
        assertEquals("newer13", ((EditText) view(form, "loginaccount")).getText().toString());
        assertEquals("pw-newer13", ((EditText) view(form, "loginpassword")).getText().toString());

        View row = list.getAdapter().getView(0, null, list);
        // Deleting row 0 (older13) removes it from the popup list and from the store.
        click(row, "delImage");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("newer13", new AccountStore(app).loadAccounts().get(0).getAccount());
        assertEquals(1, new AccountStore(app).loadAccounts().size());
    }
}
