package com.yx116.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import java.time.Duration;
import android.view.View;
import android.widget.TextView;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.ChannelRoutes;
import stubserver.StubServer;
import stubserver.SyGameRoutes;

/**
 * Runs the example game under Robolectric against the stand-in server, one method per SDK:
 * mvn test -Pexample -Dtest=ExampleRun#aggregator
 * It plays the system's part (launches each activity the SDK starts), and saves a PNG of the
 * screen the SDK shows first under target/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleRun {

    /** Starts the game with the given SDK and runs until it has heard `last`; saves the SDK's first screen. */
    private GameActivity play(String sdk, String png, String last) throws Exception {
        StubServer server = StubServer.start();
        try {
            GameActivity game = Robolectric.buildActivity(GameActivity.class,
                    new Intent().putExtra(GameActivity.EXTRA_SDK, sdk)).setup().get();
            boolean shot = false;
            long end = System.currentTimeMillis() + 30000;
            while (!String.valueOf(game.callbacks).contains(last) && System.currentTimeMillis() < end) {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    System.out.println("system: starts " + next.getComponent().getClassName());
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    Activity activity = Robolectric.buildActivity(cls, next).setup().get();
                    if (!shot) {
                        save(activity.getWindow().getDecorView(), "target/" + png);
                        shot = true;
                    }
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Assert.assertTrue(game.callbacks.toString(), String.valueOf(game.callbacks).contains(last));
            return game;
        } finally {
            server.stop();
        }
    }

    private static void save(View view, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(path);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("saved " + path);
    }

    @Test
    public void aggregator() throws Exception {
        play("aggregator", "aggregator-guide.png", "onLogin");
    }

    /**
     * Channel SDK: authorization, then login. No account is stored yet, so the SDK shows its login
     * dialog (saved as channel-login.png); the player types an account known to the stand-in
     * server and logs in.
     */
    @Test
    public void channel() throws Exception {
        StubServer server = StubServer.start();
        try {
            ChannelRoutes.current.passwords.put("player01", "secret01");
            GameActivity game = Robolectric.buildActivity(GameActivity.class,
                    new Intent().putExtra(GameActivity.EXTRA_SDK, "channel")).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View login = ((DialogFragment) game.getFragmentManager().findFragmentByTag("LoginDialog"))
                    .getDialog().getWindow().getDecorView();
            save(login, "target/channel-login.png");
            ((TextView) login.findViewById(id("loginaccount"))).setText("player01");
            ((TextView) login.findViewById(id("loginpassword"))).setText("secret01");
            login.findViewById(id("login")).performClick();
            long end = System.currentTimeMillis() + 30000;
            while (!String.valueOf(game.callbacks).contains("onLogin") && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Assert.assertTrue(game.callbacks.toString(), String.valueOf(game.callbacks).contains("onLoginSuccess"));
        } finally {
            server.stop();
        }
    }

    /**
     * 116 SDK: auth, then login. No account is stored yet, so the SDK shows its login form (saved as
     * sygame-login.png); the player types an account known to the stand-in server, the logging-in
     * screen logs it in two seconds later, and the game hears onLoginSuccess two seconds after that.
     */
    @Test
    public void sygame() throws Exception {
        StubServer server = StubServer.start();
        try {
            SyGameRoutes.current.passwords.put("player01", "secret01");
            GameActivity game = Robolectric.buildActivity(GameActivity.class,
                    new Intent().putExtra(GameActivity.EXTRA_SDK, "sygame")).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View login = ((DialogFragment) game.getFragmentManager().findFragmentByTag("login"))
                    .getDialog().getWindow().getDecorView();
            save(login, "target/sygame-login.png");
            ((TextView) login.findViewById(id("loginaccount"))).setText("player01");
            ((TextView) login.findViewById(id("loginpassword"))).setText("secret01");
            login.findViewById(id("login")).performClick();
            long end = System.currentTimeMillis() + 30000;
            while (!String.valueOf(game.callbacks).contains("onLogin") && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            Assert.assertTrue(game.callbacks.toString(), String.valueOf(game.callbacks).contains("onLoginSuccess"));
        } finally {
            server.stop();
        }
    }

    private static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
