/*
 * Picks one of three SDK login flows from the launching intent's "sdk" extra and records each
 * callback that SDK sends back. onCreate dispatches to aggregator, channel or sygame, and each
 * first asks its SDK to authorize, then starts login only inside the auth-success callback, so
 * login never begins before authorization succeeds. Each callback goes through print, which
 * appends to the public callbacks list in arrival order and echoes it to standard output, where a
 * harness can poll it. A missing or unknown extra starts no flow and leaves the list empty.
 */
package com.yx116.example;

import android.app.Activity;
import android.os.Bundle;

import com.syvavel.channel.bean.UserInfo;
import com.syvavel.channel.callback.AuthCallBack;
import com.syvavel.channel.callback.LoginCallBack;
import com.syvavel.channel.callback.RegisterCallBack;
import com.syvavel.channel.main.MainSdk;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.model.params.YX116UserInfo;
import com.yx116.layout.main.YX116SYGame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The example game's screen: the intent extra "sdk" picks the SDK; the game authorizes it, then
 * logs in on success, and prints each callback it receives.
 */
public class GameActivity extends Activity {
    /**
     * Intent extra key; its value must equal one of the three names tested in onCreate exactly,
     * since the match is case-sensitive.
     */
    public static final String EXTRA_SDK = "sdk";
    /** The callbacks received, in order. */
    public final List<String> callbacks = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra gives null when the extra is absent, and the constant-first equals calls
        // below then match no branch instead of throwing.
        String sdk = getIntent().getStringExtra(EXTRA_SDK);
        if ("aggregator".equals(sdk)) {
            aggregator();
        } else if ("channel".equals(sdk)) {
            channel();
        } else if ("sygame".equals(sdk)) {
            sygame();
        }
    }

    /**
     * Callers match entries by substring: "onLoginSuccess user=player01 token=t" contains both
     * "onLogin" and "onLoginSuccess", so a wait for "onLogin" also ends on onLoginFailed or
     * onLoginCancel.
     */
    void print(String callback) {
        callbacks.add(callback);
        System.out.println("game callback: " + callback);
    }

    /** Aggregator: YX116SDK.auth, then YX116SDK.login once authorized. */
    private void aggregator() {
        // The aggregator is given an empty settings map, unlike the other two flows, which build
        // theirs first.
        YX116SDK.auth(this, new HashMap<String, String>(), new YX116InitCallBack() {
            @Override
            public void onAuthSuccess() {
                print("onAuthSuccess");
                // GameActivity.this is needed because a plain this here would be the anonymous
                // auth callback, not the Activity.
                YX116SDK.login(GameActivity.this, new YX116LoginCallBack() {
                    @Override
                    public void onLoginSuccess(YX116UserInfo info) {
                        print("onLoginSuccess user=" + info.getUserName() + " token=" + info.getToken());
                    }

                    @Override
                    public void onLoginFailed() {
                        print("onLoginFailed");
                    }

                    @Override
                    public void onLoginCanceled() {
                        print("onLoginCanceled");
                    }
                });
            }

            @Override
            public void onAuthFailed() {
                print("onAuthFailed");
            }
        });
    }

    /** Channel SDK: MainSdk.authorization with the game's settings, then MainSdk.login once authorized. */
    private void channel() {
        // All values are strings, numbers and booleans included, because the map is String to
        // String; the keys are matched as written, so their case matters.
        HashMap<String, String> settings = new HashMap<String, String>();
        settings.put("Screentype", "1");
        settings.put("FullScreen", "true");
        settings.put("Switch", "true");
        settings.put("Pid", "1001");
        settings.put("PKey", "syvavel-demo-key");
        settings.put("Introduction", "example");
        // The channel SDK gets the Activity itself, while sygame's auth below gets the
        // Application.
        MainSdk.authorization(this, settings, new AuthCallBack() {
            @Override
            public void onAuthSuccess() {
                print("onAuthSuccess");
                // This login takes two listeners, one for login outcomes and one for registration
                // outcomes, and both report through print.
                MainSdk.login(GameActivity.this, new LoginCallBack() {
                    @Override
                    public void onLoginSuccess(UserInfo info) {
                        print("onLoginSuccess user=" + info.getUserName() + " token=" + info.getToken());
                    }

                    @Override
                    public void onLoginCancel() {
                        print("onLoginCancel");
                    }

                    @Override
                    public void onLoginFail() {
                        print("onLoginFail");
                    }
                }, new RegisterCallBack() {
                    @Override
                    public void onRegisterSuccess(UserInfo info) {
                        print("onRegisterSuccess user=" + info.getUserName() + " token=" + info.getToken());
                    }

                    @Override
                    public void onRegisterFail() {
                        print("onRegisterFail");
                    }
                });
            }

            @Override
            public void onAuthFailed() {
                print("onAuthFailed");
            }
        });
    }

    /** 116 SDK: YX116SYGame.auth with the game's settings, then YX116SYGame.login once authorized. */
    private void sygame() {
        HashMap<String, String> settings = new HashMap<String, String>();
        settings.put("Screentype", "1");
        // FullScreen is "false" here but "true" for channel, and only this flow sets Version.
        settings.put("FullScreen", "false");
        settings.put("Switch", "true");
        settings.put("Pid", "116");
        settings.put("PKey", "116key");
        settings.put("Version", "1.0");
        settings.put("Introduction", "example");
        // Auth receives the Application, a context that outlives this screen; the login call below
        // still needs the Activity.
        YX116SYGame.auth(getApplication(), settings, new AuthCallBack() {
            @Override
            public void onAuthSuccess() {
                print("onAuthSuccess");
                // Fully qualified names are needed because the channel package's LoginCallBack,
                // RegisterCallBack and UserInfo already hold those simple names through the
                // imports.
                YX116SYGame.login(GameActivity.this, new com.yx116.layout.callback.LoginCallBack() {
                    @Override
                    public void onLoginSuccess(com.yx116.layout.bean.UserInfo info) {
                        print("onLoginSuccess user=" + info.getUserName() + " token=" + info.getToken());
                    }

                    @Override
                    public void onLoginFail() {
                        print("onLoginFail");
                    }

                    @Override
                    public void onLoginCancel() {
                        print("onLoginCancel");
                    }
                }, new com.yx116.layout.callback.RegisterCallBack() {
                    @Override
                    public void onRegisterSuccess(com.yx116.layout.bean.UserInfo info) {
                        print("onRegisterSuccess user=" + info.getUserName() + " token=" + info.getToken());
                    }

                    @Override
                    public void onRegisterFail() {
                        print("onRegisterFail");
                    }
                });
            }

            @Override
            public void onAuthFailed() {
                print("onAuthFailed");
            }
        });
    }
}
