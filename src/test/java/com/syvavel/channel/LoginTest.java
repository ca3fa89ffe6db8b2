/*
 * Walks the login and register flows as a player would: MainSdk.login after authorize, with
 * accounts placed on the server and in the device table by account. Each test drives the SDK's
 * dialogs by resource name and reads the outcome from the Recorder's events and user, the toasts,
 * the fragment manager and the ChannelRoutes maps. Flows that go through the network end in
 * waitForEvent, while input checks answer at once and are read with toast.
 */
package com.syvavel.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvavel.channel.bean.UserInfo;
import com.syvavel.channel.control.RegisterControl;
import com.syvavel.channel.database.UserInfoDao;
import com.syvavel.channel.main.MainSdk;
import com.syvavel.channel.manager.CallBackManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubserver.ChannelRoutes;

public class LoginTest extends ChannelTestBase {

    @Test
    public void autoLoginWithTheLastStoredAccount() throws Exception {
        // With auto-login on and accounts stored, login shows a progress dialog instead of the
        // login form.
        authorize(true);
        account("player01", "secret01", "100");
        // player02's later lastLoginTime makes it the account tried automatically.
        account("player02", "secret02", "200");
        MainSdk.login(activity, rec, rec);
        idle();
        Dialog logining = ShadowDialog.getLatestDialog();
        assertEquals("player02，登陆中...", ((TextView) view(logining.getWindow().getDecorView(), "message_textview")).getText().toString());

        waitForEvent("onLoginSuccess");
        // The reported user name carries a "klsdk_" prefix the account lacks, while the row stored
        // on the device keeps the plain name.
        assertEquals("klsdk_player02", rec.user.getUserName());
        assertNotNull(rec.user.getToken());
        assertTrue(MainSdk.isLogin());
        assertEquals("klsdk_player02", MainSdk.getUserInfo().getUserName());
        assertEquals("1.0", MainSdk.getSDKVersion());
        UserInfo stored = new UserInfoDao(activity).getLastLoginUserInfo();
        assertEquals("player02", stored.getAccount());
        assertEquals("secret02", stored.getPassword());
        assertEquals("player02", stored.getUserName());
    }

    @Test
    public void theSwitchLinkStopsAutoLoginAndOpensTheLoginDialog() throws Exception {
        authorize(true);
        account("player01", "secret01", "100");
        MainSdk.login(activity, rec, rec);
        idle();
        // switch_textview on the progress dialog opens the login form, prefilled here with the
        // stored account.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "switch_textview");
        View login = fragmentView("LoginDialog");
        assertEquals("player01", ((EditText) view(login, "loginaccount")).getText().toString());
        // the automatic login was due first: only the account typed afterwards reaches the server
        account("player02", "secret02", null);
        type(login, "loginaccount", "player02");
        type(login, "loginpassword", "secret02");
        click(login, "login");
        waitForEvent("onLoginSuccess");
        assertEquals("[player02]", ChannelRoutes.current.channelTokens.keySet().toString());
    }

    @Test
    public void loginDialogChecksTheInputThenLogsIn() throws Exception {
        authorize(false);
        account("player01", "secret01", null);
        MainSdk.login(activity, rec, rec);
        View login = fragmentView("LoginDialog");
        // "abc" is too short and is refused on the device with a toast, with no wait needed.
        type(login, "loginaccount", "abc");
        click(login, "login");
        assertEquals("用户名长度需为6~20位数", toast());
        type(login, "loginaccount", "player01");
        click(login, "login");
        // A valid account with an empty password gives the password message next, so the account
        // is checked first.
        assertEquals("请输入密码", toast());

        type(login, "loginpassword", "wrongpass");
        click(login, "login");
        waitForEvent("onLoginFail");
        // The wrong-password message comes with onLoginFail, and the form stays open for another
        // try.
        assertEquals("用户名或密码错误", toast());
        login = fragmentView("LoginDialog");
        assertNotNull(login);

        type(login, "loginaccount", "player01");
        type(login, "loginpassword", "secret01");
        click(login, "login");
        waitForEvent("onLoginSuccess");
        assertEquals("klsdk_player01", rec.user.getUserName());
    }

    @Test
    public void cancellingTheLoginDialogReportsCancel() {
        authorize(false);
        MainSdk.login(activity, rec, rec);
        ((DialogFragment) activity.getFragmentManager().findFragmentByTag("LoginDialog")).getDialog().cancel();
        idle();
        // Exactly two events, authorization then cancel; no failure or success follows the cancel.
        assertEquals("[onAuthSuccess, onLoginCancel]", rec.events.toString());
    }

    @Test
    public void theAccountPopupFillsTheFieldsAndDeletesAnAccount() {
        authorize(false);
        account("player01", "secret01", "100");
        account("player02", "secret02", "200");
        MainSdk.login(activity, rec, rec);
        View login = fragmentView("LoginDialog");
        // The form is prefilled with the most recent account, player02 at "200".
        assertEquals("player02", ((EditText) view(login, "loginaccount")).getText().toString());
        click(login, "btn_select");
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = view(popup.getContentView(), "list");
        // Row 0 holds player01; choosing it fills both the account and its stored password.
        list.performItemClick(null, 0, 0);
        idle();
        assertEquals("player01", ((EditText) view(login, "loginaccount")).getText().toString());
        assertEquals("secret01", ((EditText) view(login, "loginpassword")).getText().toString());

        // getView builds row 0's view afresh so its delete image can be clicked; the delete
        // updates both the list and the device table.
        view(list.getAdapter().getView(0, null, list), "delImage").performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("player02", new UserInfoDao(activity).getUserInfoList().get(0).getAccount());
    }

    @Test
    public void registerChecksTheAccountThenRegistersAndLogsIn() throws Exception {
        authorize(false);
        MainSdk.login(activity, rec, rec);
        click(fragmentView("LoginDialog"), "register");
        View reg = fragmentView("RegByAccountDialog");
        String suggested = ((EditText) view(reg, "loginaccount2")).getText().toString();
        // The suggested account is two letters and then six digits; on failure the message prints
        // the suggestion.
        assertTrue(suggested, suggested.matches("[a-zA-Z]{2}\\d{6}"));
        type(reg, "loginaccount2", "9player");
        click(reg, "login2");
        // Registration applies the letter-first account rule, so a leading digit is refused.
        assertEquals("首位必须是字母", toast());

        type(reg, "loginaccount2", "newplayer1");
        type(reg, "loginpassword2", "secret01");
        click(reg, "login2");
        waitForEvent("onRegisterSuccess");
        assertEquals("klsdk_newplayer1", rec.user.getUserName());
        // The server now holds the password typed at registration, and the device stores the new
        // account as the last login.
        assertEquals("secret01", ChannelRoutes.current.passwords.get("newplayer1"));
        assertEquals("newplayer1", new UserInfoDao(activity).getLastLoginUserInfo().getAccount());
        // null shows the register dialog is gone after success.
        assertNull(fragmentView("RegByAccountDialog"));
    }

    @Test
    public void registeringAgainDropsTheFirstDeepLogin() throws Exception {
        authorize(false);
        CallBackManager.getInstance().setRegisterCallBack(rec);
        RegisterControl control = new RegisterControl(activity);
        idle();
        control.register("newplayer1", "secret01", "", true, null);
        // Sleeps up to 300 × 50 ms = 15 s while the main looper has nothing queued, so the loop
        // ends once the first register's answer has been posted.
        for (int i = 0; i < 300 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(50);
        }
        idle(); // the first answer starts its deep login, still under way at the second register
        control.register("newplayer2", "secret02", "", true, null);
        waitForEvent("onRegisterSuccess");
        // The half-second wait and idle give a late result from the first register time to arrive
        // before the count.
        Thread.sleep(500);
        idle();
        // Only one success is reported, and it is for the second account.
        assertEquals(1, Collections.frequency(rec.events, "onRegisterSuccess"));
        assertEquals("klsdk_newplayer2", rec.user.getUserName());
    }

    @Test
    public void backFromRegisterReturnsToLogin() {
        authorize(false);
        MainSdk.login(activity, rec, rec);
        click(fragmentView("LoginDialog"), "register");
        click(fragmentView("RegByAccountDialog"), "iv_back");
        // iv_back closes the register dialog and brings back the login form.
        assertNull(fragmentView("RegByAccountDialog"));
        assertNotNull(fragmentView("LoginDialog"));
    }

    @Test
    public void loginCalledWhileTheGameIsBeingCreatedShowsTheDialogOnceItStarts() {
        authorize(false);
        // create() alone leaves the activity created but not started, the state in which login is
        // called here.
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).create();
        MainSdk.login(game.get(), rec, rec);
        // Starting and resuming the activity lets the pending dialog show; activity is reassigned
        // so fragmentView searches this activity's fragment manager.
        game.start().resume();
        activity = game.get();
        View login = fragmentView("LoginDialog");
        click(login, "login");
        // Clicking login with nothing typed gives the empty-account message, showing the form is
        // live.
        assertEquals("请输入用户名", toast());
    }
}
