/*
 * Shared setup for the SDK tests. Before each test it starts a StubServer, takes the Robolectric
 * application and builds a resumed Activity; after each test it logs out, resets CallBackManager,
 * drains the main looper and stops the server. Helpers drive the SDK as a game would: authorize
 * with a filled map, register accounts with the server routes and the device table, then find
 * dialogs, views and toasts by resource name. Requests and timers run on other threads while
 * callbacks land on the paused main looper, so waitFor alternates running the looper and sleeping
 * until a condition holds. One Recorder, passed as every callback, writes each call's name into
 * one ordered list.
 */
package com.syvavel.channel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvavel.channel.bean.UserInfo;
import com.syvavel.channel.callback.AuthCallBack;
import com.syvavel.channel.callback.ExitCallBack;
import com.syvavel.channel.callback.LoginCallBack;
import com.syvavel.channel.callback.LogoutAccountCallBack;
import com.syvavel.channel.callback.PayCallBack;
import com.syvavel.channel.callback.RegisterCallBack;
import com.syvavel.channel.control.LoginControl;
import com.syvavel.channel.database.UserInfoDao;
import com.syvavel.channel.main.MainSdk;
import com.syvavel.channel.manager.CallBackManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.ChannelRoutes;
import stubserver.StubServer;

/** A game's Activity, the stand-in server and a recorder of every MainSdk callback. */
@RunWith(RobolectricTestRunner.class)
public abstract class ChannelTestBase {
    protected StubServer server;
    protected Application app;
    protected Activity activity;
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty Recorder.
     */
    protected final Recorder rec = new Recorder();

    @Before
    public void startGame() throws Exception {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopGame() {
        // Logout and the callback reset run before idle, so what they post to the main looper runs
        // while the server is still up.
        MainSdk.logoutAccount();
        CallBackManager.getInstance().reset();
        idle();
        server.stop();
    }

    protected HashMap<String, String> authMap(boolean autoLogin) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Screentype", "1");
        map.put("FullScreen", "true");
        // Switch carries the auto-login choice; Pid and PKey come from ChannelRoutes so both sides
        // use the same values.
        map.put("Switch", String.valueOf(autoLogin));
        map.put("Pid", ChannelRoutes.PID);
        map.put("PKey", ChannelRoutes.PKEY);
        map.put("Introduction", "intro");
        map.put("SourceId", "source");
        map.put("Other", "other");
        return map;
    }

    protected void authorize(boolean autoLogin) {
        MainSdk.authorization(activity, authMap(autoLogin), rec);
    }

    /** An account registered with the stand-in server and, when time is given, stored on the device. */
    protected void account(String account, String password, String lastLoginTime) {
        // Putting the password in ChannelRoutes.current.passwords registers the account with the
        // server; with lastLoginTime null nothing is stored on the device.
        ChannelRoutes.current.passwords.put(account, password);
        if (lastLoginTime != null) {
            UserInfo info = new UserInfo();
            info.setAccount(account);
            info.setPassword(password);
            info.setLastLoginTime(lastLoginTime);
            UserInfoDao dao = new UserInfoDao(activity);
            dao.insert(info);
            dao.closeDataBase();
        }
    }

    /** Logs player01 in without the SDK's screens. */
    protected void logIn() throws Exception {
        authorize(false);
        account("player01", "secret01", null);
        // LoginControl is called directly, so no login dialog appears and no callback records the
        // login; waitFor then lets the request finish.
        new LoginControl(activity).login("player01", "secret01", null);
        waitFor(MainSdk::isLogin);
    }

    /** The content of the dialog fragment shown under the class's simple name. */
    protected View fragmentView(String tag) {
        // idle first, so fragment transactions queued by the last action are committed before the
        // lookup.
        idle();
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(tag);
        // An absent fragment, or one found but not added, gives null, which tests use to check
        // that a dialog has closed.
        return fragment == null || !fragment.isAdded() ? null : fragment.getView();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests and timers run on real threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // 15 seconds in all, polled every 50 ms; the condition is checked right after each idle,
        // so one that already holds returns without sleeping.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            // Fails the test once the deadline passes without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    protected void waitForEvent(final String event) throws Exception {
        waitFor(() -> rec.events.contains(event));
    }

    protected int id(String name) {
        // Resolves an id by its resource name in the app's package; getIdentifier gives 0 for an
        // unknown name.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    protected <T extends View> T view(View root, String name) {
        // The result is cast to whatever view type the caller assigns it to.
        return root.findViewById(id(name));
    }

    protected void click(View root, String name) {
        view(root, name).performClick();
        // idle lets work posted by the click, such as showing a fragment or a toast, run before
        // the caller looks.
        idle();
    }

    protected void type(View root, String name, String text) {
        ((TextView) view(root, name)).setText(text);
    }

    protected String toast() {
        idle();
        // Reads the text view pay_toast_message_tv inside the latest toast's own view, after idle
        // lets a queued toast appear.
        return ((TextView) view(ShadowToast.getLatestToast().getView(), "pay_toast_message_tv")).getText().toString();
    }

    protected static class Recorder implements AuthCallBack, LoginCallBack, RegisterCallBack, PayCallBack,
            ExitCallBack, LogoutAccountCallBack {
        /**
         * Callback names in call order; tests compare the whole list or search it.
         */
        public final List<String> events = new ArrayList<String>();
        /**
         * The user from the latest login or register success; a later success overwrites it.
         */
        public UserInfo user;

        public void onAuthSuccess() { events.add("onAuthSuccess"); }
        public void onAuthFailed() { events.add("onAuthFailed"); }
        public void onLoginSuccess(UserInfo info) { user = info; events.add("onLoginSuccess"); }
        public void onLoginCancel() { events.add("onLoginCancel"); }
        public void onLoginFail() { events.add("onLoginFail"); }
        public void onRegisterSuccess(UserInfo info) { user = info; events.add("onRegisterSuccess"); }
        public void onRegisterFail() { events.add("onRegisterFail"); }
        public void onPaySuccess() { events.add("onPaySuccess"); }
        public void onPayChecking() { events.add("onPayChecking"); }
        public void onPayFailed() { events.add("onPayFailed"); }
        public void onPayCancel() { events.add("onPayCancel"); }
        public void onExit() { events.add("onExit"); }
        public void onSwitch() { events.add("onSwitch"); }
        public void onLogout() { events.add("onLogout"); }
    }
}
