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
import android.widget.TextView;

import com.syvavel.channel.bean.PayOrderInfo;
import com.syvavel.channel.callback.AuthCallBack;
import com.syvavel.channel.callback.ExitCallBack;
import com.yx116.layout.base.BaseFloatView;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.callback.LoginCallBack;
import com.yx116.layout.callback.LogoutAccountCallBack;
import com.yx116.layout.callback.RegisterCallBack;
import com.yx116.layout.constant.ApiConstants;
import com.yx116.layout.constant.ToggleConstants;
import com.yx116.layout.data.PreferenceStore;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.manager.PointCallbackManager;
import com.yx116.layout.receiver.HomeKeyReceiver;
import com.yx116.layout.storage.AccountStore;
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
    private final List<String> events = new ArrayList<String>();
    private StubServer server;
    private SyGameRoutes routes;
    private Application app;
    private Activity game;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        routes = SyGameRoutes.current;
        app = RuntimeEnvironment.getApplication();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        for (String name : new String[]{"manager.DialogManager2", "manager.FloatWindowManager", "manager.AccountListeners",
                "manager.PointCallbackManager", "manager.ActivityRegistry", "receiver.HomeKeyReceiver"}) {
            set(Class.forName("com.yx116.layout." + name), "instance", null);
        }
        set(YX116SYGame.class, "isInited", false);
        UserSession.setUserInfo(null);
        UserSession.setDeepUserInfo(null);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void set(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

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
        if (deepChannel != null) {
            map.put("DeepChannel", deepChannel);
        }
        return map;
    }

    private void auth(String deepChannel) {
        YX116SYGame.auth(app, params(deepChannel), new AuthCallBack() {
            public void onAuthSuccess() {
                events.add("authSuccess");
            }

            public void onAuthFailed() {
                events.add("authFailed");
            }
        });
    }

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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (its clock too) until the condition holds; requests and timers run for real. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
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

    @SuppressWarnings("unchecked")
    private <T extends View> T view(View root, String id) {
        return (T) root.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
    }

    /** The account dialog DialogManager2 shows under this name, or null. */
    private View form(String name) {
        idle();
        DialogFragment dialog = (DialogFragment) game.getFragmentManager().findFragmentByTag(name);
        return dialog == null ? null : dialog.getView();
    }

    private View latestDialog() {
        idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private void type(View root, String id, String text) {
        ((EditText) view(root, id)).setText(text);
    }

    private void click(View root, String id) {
        view(root, id).performClick();
        idle();
    }

    @Test
    public void authKeepsTheGamesValuesInNormalAndDeepMode() throws Exception {
        PreferenceStore.getInstance(app).putString("INTRODUCTION", "cached");
        HashMap<String, String> map = params(null);
        map.put("Introduction", "0");
        YX116SYGame.auth(app, map, null);
        assertTrue(YX116SYGame.isInited());
        assertFalse(ToggleConstants.enabled);
        assertEquals("116", ApiConstants.channelId);
        assertEquals(SyGameRoutes.gameKey, ApiConstants.channelName);
        assertEquals("the cached session value wins over 0", "cached", ApiConstants.sessionToken);
        assertTrue(new File(app.getFilesDir(), "YX116SDK/Resource/UnZip/assets/placeholder.txt").isFile());
        assertNotNull(HomeKeyReceiver.peekInstance());

        auth("deep116");
        assertEquals("[authSuccess]", events.toString());
        assertTrue(ToggleConstants.enabled);
        assertEquals("116", ApiConstants.gameId);
        assertEquals("intro1", ApiConstants.sessionToken);
        assertEquals("intro1", PreferenceStore.getInstance(app).getString("INTRODUCTION"));
        assertEquals(app, YX116SYGame.getApplicationContext());
        assertEquals("1.4", YX116SYGame.getSDKVersion());
        assertEquals("1.4", YX116SYGame.getFixSDKVersion());

        HashMap<String, String> noScreen = params(null);
        noScreen.remove("Screentype");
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
        login();
        assertEquals("(SDK)请联系客服：Sdk has not auth", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());

        auth(null);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login();
        assertEquals("[authSuccess, loginFail]", events.toString());
        assertNull(form("login"));
    }

    @Test
    public void loginFormLogsInInNormalMode() throws Exception {
        routes.passwords.put("player01", "secret1");
        auth(null);
        login();
        View form = form("login");
        assertEquals("", ((EditText) view(form, "loginaccount")).getText().toString());
        type(form, "loginaccount", "player01");
        type(form, "loginpassword", "secret1");
        click(form, "login");
        assertNull("the form closes", form("login"));
        assertEquals("player01", ((TextView) view(latestDialog(), "tv_login_account")).getText().toString());

        waitForEvent("loginSuccess:player01");
        assertEquals(routes.tokens.get("player01"), YX116SYGame.getUserInfo().getToken());
        assertTrue(YX116SYGame.isLogin());
        assertEquals(game, YX116SYGame.getContext());
        assertEquals(game, YX116SYGame.getLoginActivity());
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

        waitForEvent("loginSuccess:jh_player02");
        assertEquals("player02", ((TextView) view(logging, "tv_login_nickname")).getText().toString());
        assertEquals("jh_player02", YX116SYGame.getUserInfo().getUserName());
        assertEquals(routes.tokens.get("jh_player02"), UserSession.getDeepUserInfo().getToken());
        assertEquals("player02", UserSession.getUserInfo().getUserName());
    }

    @Test
    public void failedLoginShowsTheServersMessageAndReopensTheForm() throws Exception {
        routes.passwords.put("player03", "secret3");
        UserInfo stored = new UserInfo();
        stored.setAccount("player03");
        stored.setPassword("wrong1");
        new AccountStore(app).save(stored);
        auth("deep116");
        login();
        waitForEvent("loginFail");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        View form = form("login");
        assertEquals("player03", ((EditText) view(form, "loginaccount")).getText().toString());
        assertEquals("wrong1", ((EditText) view(form, "loginpassword")).getText().toString());
        assertFalse(YX116SYGame.isLogin());

        ((DialogFragment) game.getFragmentManager().findFragmentByTag("login")).getDialog().cancel();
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
        click(latestDialog(), "img_switch_account");
        View form = form("login");
        assertEquals("player04", ((EditText) view(form, "loginaccount")).getText().toString());

        ((CheckBox) view(form, "cb_login_auto")).setChecked(false);
        click(form, "button_back_door");
        assertNotNull(form("backDoor"));
        YX116SYGame.login(game, null, null);
        idle();
        assertNotNull("auto-login off: the form, not the logging-in screen", form("login"));
        Thread.sleep(2500);
        idle();
        assertTrue("nothing was sent", routes.tokens.isEmpty());
    }
}
