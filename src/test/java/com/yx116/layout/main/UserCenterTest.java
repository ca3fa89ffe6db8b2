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
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.yx116.layout.base.BaseFloatView;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.manager.FloatWindowManager;
import com.yx116.layout.manager.PointCallbackManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;

import stubserver.StubServer;
import stubserver.SyGameRoutes;
import stubserver.SyPayRoutes;

/** The user center as a player uses it: its tabs and the account tab's pages. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private StubServer server;
    private Application app;
    private Activity game;
    private UserCenter$TransPluginActivity center;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        game = Robolectric.buildActivity(Activity.class).setup().get();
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
        map.put("PKey", SyGameRoutes.gameKey);
        YX116SYGame.auth(app, map, null);
        set(YX116SYGame.class, "mLoginActivity", game);
        UserSession.setUserInfo(new UserInfo("player01", "token-player01"));
        SyGameRoutes.current.tokens.put("player01", "token-player01");
    }

    @After
    public void stop() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(View root, String id) {
        return (T) root.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
    }

    private <T extends View> T view(String id) {
        return view(center.getWindow().getDecorView(), id);
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(String id) {
        View target = view(id);
        target.performClick();
        idle();
    }

    private UserCenter$TransPluginActivity open(Intent intent) {
        ActivityController<UserCenter$TransPluginActivity> controller =
                Robolectric.buildActivity(UserCenter$TransPluginActivity.class, intent).setup();
        center = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return center;
    }

    /** The intent the float logo starts, after a tap on it. */
    private Intent tapLogo() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return logo() != null;
            }
        });
        long now = SystemClock.uptimeMillis();
        logo().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        logo().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        return shadowOf(game).getNextStartedActivity();
    }

    private View logo() {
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
        assertEquals("HDHomeFragment", tapLogo().getStringExtra("JUMP_TO"));
        PointCallbackManager.getInstance().setVisibility(false, false, true);
        YX116SYGame.showSdkFloatWindow(game);
        Intent intent = tapLogo();
        assertEquals("MessageHomeFragment", intent.getStringExtra("JUMP_TO"));

        SyPayRoutes.current.dots.put("player01", new String[]{"0", "0", "1"});
        open(intent);
        waitFor(() -> "player01".equals(text("tv_account_main_id")));
        assertEquals(3, page());
        assertFalse(view("layout_tab_msg").isEnabled());
        assertEquals(View.VISIBLE, view("img_point_msg").getVisibility());
        assertEquals(View.GONE, view("img_point_huodong").getVisibility());
        PointCallbackManager.getInstance().setVisibility(false, true, false);
        idle();
        assertEquals(View.VISIBLE, view("img_point_huodong").getVisibility());
        assertEquals(View.GONE, view("img_point_msg").getVisibility());

        click("layout_tab_gift");
        assertEquals(1, page());
        assertTrue(view("layout_tab_msg").isEnabled());
        click("layout_tab_account");
        assertEquals(0, page());
        click("tv_account_main_bind");
        assertEquals("手机绑定", text("tv_account_main_bind_title"));
        center.onBackPressed();
        idle();
        assertEquals(null, view("tv_account_main_bind_title"));
        assertFalse(center.isFinishing());
        center.onBackPressed();
        assertTrue(center.isFinishing());
    }
}
