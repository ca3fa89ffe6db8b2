/*
 * Covers the MainSdk entry points other than login: authorization and the session values it keeps,
 * exit, logout, role submission, the day's log file and the DialogManager dialogs. Most tests
 * start from authorize or logIn in ChannelTestBase and read results from the Recorder's events,
 * SDK statics such as YDContants, files and the ChannelRoutes maps. DialogManager is one shared
 * instance, so the test that shows several of its dialogs closes them all at the end.
 */
package com.syvavel.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvavel.channel.constant.FileConstants;
import com.syvavel.channel.constant.YDContants;
import com.syvavel.channel.main.MainSdk;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.syvavel.channel.activity.PayCenterActivity;
import com.syvavel.channel.bean.PayOrderInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.dialog.LoadingDialog;
import com.syvavel.channel.manager.DialogManager;
import com.syvavel.channel.util.LogUtil;
import com.syvavel.channel.widget.PayGridview;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import stubserver.ChannelRoutes;

import java.io.File;
import java.util.HashMap;

public class MainSdkTest extends ChannelTestBase {

    @Test
    public void authorizationCopiesTheResourcesAndKeepsTheSessionValues() {
        authorize(true);
        // A successful authorization reports only onAuthSuccess.
        assertEquals("[onAuthSuccess]", rec.events.toString());
        assertTrue(MainSdk.isInited());
        // Authorization copies a file named by FileConstants.YD_RES_URI into the app's files
        // directory.
        assertTrue(new File(app.getFilesDir(), FileConstants.YD_RES_URI).isFile());
        // The Pid from the map is kept in YDContants for the session.
        assertEquals("1001", YDContants.PID);

        // an introduction of "0" falls back to the stored introduction, source id and other
        HashMap<String, String> map = authMap(true);
        map.put("Introduction", "0");
        map.put("SourceId", "new-source");
        MainSdk.authorization(activity, map, rec);
        // Both values stay as the first call set them, though SourceId was changed.
        assertEquals("intro", YDContants.INTRODUCTION);
        assertEquals("source", YDContants.SOURCEID);

        map.remove("Screentype");
        MainSdk.authorization(activity, map, rec);
        // At index 2: the second call, with the "0" fallback, also succeeded, and the third,
        // without Screentype, failed and cleared the inited flag.
        assertEquals("onAuthFailed", rec.events.get(2));
        assertFalse(MainSdk.isInited());
    }

    @Test
    public void exitClosesEverythingAndReportsOnExit() throws Exception {
        logIn();
        MainSdk.exit(activity, rec);
        // btn_bbs dismisses the exit dialog without reporting onExit.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btn_bbs");
        assertFalse(DialogManager.getInstance().isExitGameDialogShow());
        assertFalse(rec.events.contains("onExit"));

        MainSdk.exit(activity, rec);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btn_exit reports onExit, dismisses the dialog and ends the login.
        click(dialog.getWindow().getDecorView(), "btn_exit");
        assertTrue(rec.events.contains("onExit"));
        assertFalse(dialog.isShowing());
        assertFalse(MainSdk.isLogin());
    }

    @Test
    public void logoutClosesTheSdkScreensAndReportsOnLogout() throws Exception {
        logIn();
        MainSdk.registerLogoutCallBack(rec);
        PayOrderInfo order = new PayOrderInfo();
        order.setUserName("player01");
        PayCenterActivity center = Robolectric.buildActivity(PayCenterActivity.class,
                new Intent().putExtra("order_info", order)).setup().get();
        final PayGridview grid = view(center.getWindow().getDecorView(), "recharge_grid");
        // The recharge grid fills asynchronously, so the test waits for its 3 items before logging
        // out.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        Dialog loading = DialogManager.getInstance().showLoadingDialog(center, "正在支付中...");
        // logoutAccount closes the open loading dialog and finishes PayCenterActivity.
        MainSdk.logoutAccount();
        assertFalse(loading.isShowing());
        // Only authorization and logout are recorded; the login done through LoginControl in logIn
        // reports nothing to rec.
        assertEquals("[onAuthSuccess, onLogout]", rec.events.toString());
        assertFalse(MainSdk.isLogin());
        assertNull(MainSdk.getUserInfo());
        assertTrue(center.isFinishing());
    }

    @Test
    public void submitUserGameRoleReachesTheServer() throws Exception {
        logIn();
        final String user = MainSdk.getUserInfo().getUserName();
        MainSdk.submitUserGameRole(activity, user, "r1", "勇者 一号", "s1", "12");
        waitFor(() -> ChannelRoutes.current.roles.containsKey(user));
        // The server keeps the fourth, sixth and fifth arguments joined by "/", and the name with
        // a space and non-ASCII characters arrives unchanged.
        assertEquals("勇者 一号/12/s1", ChannelRoutes.current.roles.get(user));
    }

    @Test
    public void logUtilWritesTheDaysLogFile() throws Exception {
        authorize(true);
        LogUtil.i("hello log");
        // The log sits under external storage, then the app's package name and a folder named by
        // the day in yyyy-MM-dd form, in Log.txt.
        File log = new File(Environment.getExternalStorageDirectory(), "KuLSuperSDK_Channel/Log/"
                + app.getPackageName() + "/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "/Log.txt");
        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        // The file starts with "iData" and "||||||", and the message comes last after "||||||"
        // with a newline.
        assertTrue(text, text.endsWith("||||||hello log\n"));
        assertTrue(text, text.startsWith("iData||||||"));
        com.syvavel.bridge116jh.deep.util.LogUtil.out(null);
    }

    @Test
    public void aDialogShownAgainOutlivesTheOldOnesDismissal() {
        DialogManager manager = DialogManager.getInstance();
        ActionCallBack none = (code, data) -> { };
        // A loading dialog shown after the previous one was closed stays up.
        manager.showLoadingDialog(activity, "first step");
        manager.closeLoadingDialog();
        Dialog loading = manager.showLoadingDialog(activity, "second step");
        // Each dialog is shown twice; after idle, every one still reports that it is showing.
        manager.showExitGameDialog(activity);
        manager.showExitGameDialog(activity);
        manager.showPayCancelDialog(activity, none);
        manager.showPayCancelDialog(activity, none);
        manager.showCancelPayOverDialog(activity, none);
        manager.showCancelPayOverDialog(activity, none);
        idle();
        assertTrue(loading.isShowing());
        assertTrue(manager.isExitGameDialogShow());
        assertTrue(manager.isPayCancelDialogShow());
        assertTrue(manager.isCancelPayOverDialogShow());
        // DialogManager is a single instance, so the dialogs are closed here to keep them out of
        // later tests.
        manager.closeAllDialog();
    }

    @Test
    public void aLoadingDialogKeepsTheHintSetBeforeShow() {
        LoadingDialog dialog = new LoadingDialog(activity);
        // A message set before show still reaches loading_tv_hint once the dialog is built.
        dialog.setMessage("正在加载...");
        dialog.show();
        TextView hint = view(dialog.getWindow().getDecorView(), "loading_tv_hint");
        assertEquals("正在加载...", hint.getText().toString());
        dialog.dismiss();
    }
}
