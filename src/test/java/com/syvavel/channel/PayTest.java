/*
 * Tests run the channel's pay flow under Robolectric, from MainSdk.pay to the outcome the game
 * hears through rec. Each flow logs in first, then waits for the PayCenterActivity the SDK starts
 * and for its method grid to load. The tests then pick a method, press pay or close, and check
 * toasts, dialogs and rec.events. activity, rec, server and the view, click, waitFor, toast, idle
 * and logIn helpers come from ChannelTestBase. The last test serves a large PNG through server and
 * decodes it with DownloadImgUtils.
 */
package com.syvavel.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.syvavel.channel.activity.PayCenterActivity;
import com.syvavel.channel.bean.PayOrderInfo;
import com.syvavel.channel.imageloader.DownloadImgUtils;
import com.syvavel.channel.main.MainSdk;
import com.syvavel.channel.manager.DialogManager;
import com.syvavel.channel.widget.PayGridview;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import javax.imageio.ImageIO;

public class PayTest extends ChannelTestBase {

    /**
     * Builds a valid order for the given amount. Before login MainSdk.getUserInfo() is null, so
     * the name falls back to "someone"; after logIn it is the logged-in user's name, which a pay
     * needs to pass.
     */
    private PayOrderInfo order(double amount) {
        PayOrderInfo order = new PayOrderInfo();
        order.setAmount(amount);
        order.setOrder("game-order-1");
        order.setUserName(MainSdk.getUserInfo() == null ? "someone" : MainSdk.getUserInfo().getUserName());
        order.setPlayerName("勇者 一号");
        order.setProductName("60元宝");
        order.setServerNum("s1");
        order.setExtra("extra data");
        return order;
    }

    /** Pays a valid order: the pay center the SDK starts, once its pay list has loaded. */
    private PayCenterActivity payCenter() throws Exception {
        // Needs a prior logIn, or the pay is refused with a toast and no activity is ever started.
        MainSdk.pay(activity, order(6), rec);
        final Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local; getNextStartedActivity pops the intent, so it is kept on the first
        // non-null result.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        final PayCenterActivity center = Robolectric.buildActivity(PayCenterActivity.class, started[0]).setup().get();
        // The pay list loads asynchronously, so the center is handed back only once the grid holds
        // its 3 methods.
        waitFor(() -> grid(center).getAdapter().getCount() == 3);
        return center;
    }

    private PayGridview grid(PayCenterActivity center) {
        return view(center.getWindow().getDecorView(), "recharge_grid");
    }

    private void choose(PayCenterActivity center, int position) {
        // A null view is passed and the position doubles as the item id; idle then runs the work
        // the click posted on the main looper, so the title and grid are updated before the caller
        // checks them.
        grid(center).performItemClick(null, position, position);
        idle();
    }

    private String text(View root, String name) {
        return ((TextView) view(root, name)).getText().toString();
    }

    @Test
    public void payIsRefusedBeforeLoginAndForABadOrder() throws Exception {
        // Before logIn this pay only toasts; rec.events at the end shows it recorded no callback.
        MainSdk.pay(activity, order(6), rec);
        assertEquals("请联系客服：DLSY has not logged", toast());
        logIn();
        MainSdk.pay(activity, order(1.5), rec);
        assertEquals("支付金额必须是大于1的整数", toast());
        PayOrderInfo noExtra = order(6);
        noExtra.setExtra("");
        MainSdk.pay(activity, noExtra, rec);
        assertEquals("扩展信息不得为空", toast());
        // logIn gives onAuthSuccess, and each of the two bad orders after it gives one
        // onPayCancel.
        assertEquals("[onAuthSuccess, onPayCancel, onPayCancel]", rec.events.toString());
    }

    @Test
    public void alipayUnpaidEndsInTheCancelledDialogAndOnPayCancel() throws Exception {
        logIn();
        PayCenterActivity center = payCenter();
        View root = center.getWindow().getDecorView();
        assertEquals("6.00元", text(root, "recharge_money"));
        assertEquals("游 戏：示例游戏", text(root, "recharge_game"));
        assertEquals("帐 号：player01", text(root, "recharge_account"));
        // Pay stays disabled until a method is chosen from the grid.
        assertFalse(view(root, "recharge_pay").isEnabled());

        choose(center, 0);
        assertEquals("支付宝", text(root, "recharge_title"));
        // After Alipay is chosen the grid count drops from 3 to 2.
        assertEquals(2, grid(center).getAdapter().getCount());
        click(root, "recharge_pay");
        waitFor(() -> DialogManager.getInstance().isCancelPayOverDialogShow());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "alert_dialog_btn_close");
        assertEquals("[onAuthSuccess, onPayCancel]", rec.events.toString());
        assertTrue(center.isFinishing());
    }

    @Test
    public void alipayPaidReportsSuccess() throws Exception {
        logIn();
        PayCenterActivity center = payCenter();
        choose(center, 0);
        // PayTask.paid is static, so it is reset in finally to keep it false for every other test,
        // even if the wait times out.
        PayTask.paid = true;
        try {
            click(center.getWindow().getDecorView(), "recharge_pay");
            waitForEvent("onPaySuccess");
        } finally {
            PayTask.paid = false;
        }
        assertTrue(center.isFinishing());
    }

    @Test
    public void anotherMethodOnlyToastsAndClosingAsksFirst() throws Exception {
        logIn();
        PayCenterActivity center = payCenter();
        View root = center.getWindow().getDecorView();
        choose(center, 1);
        assertEquals("盛付通", text(root, "recharge_title"));
        click(root, "recharge_pay");
        assertEquals("当前充值方式未开通，请尝试其他充值方式", toast());
        // The unopened method only toasts; no new dialog is showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(root, "recharge_close");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("交易未完成，是否结束支付?", text(dialog, "message"));
        // The negative button of the close dialog ends the pay: one onPayCancel, and the center
        // finishes.
        click(dialog, "negativeButton");
        assertEquals("[onAuthSuccess, onPayCancel]", rec.events.toString());
        assertTrue(center.isFinishing());
    }

    @Test
    public void aPayIconLargerThanTheStreamBufferStillDecodes() throws Exception {
        // Seeded random pixels make the PNG nearly incompressible, so its bytes stay close to the
        // raw 100 x 100 x 3 and pass the stream buffer size the test name refers to; seed 1 keeps
        // the image the same on each run.
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int i = 0; i < 100 * 100; i++) {
            image.setRGB(i % 100, i / 100, random.nextInt());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // server answers that host and path with the encoded bytes, which downloadImgByUrl must
        // decode into a non-null result.
        server.route("api.pay.channel.vendor.example", "/img/large.png", r -> png.toByteArray());
        assertNotNull(DownloadImgUtils.downloadImgByUrl("https://api.pay.channel.vendor.example/img/large.png",
                new ImageView(activity)));
    }
}
