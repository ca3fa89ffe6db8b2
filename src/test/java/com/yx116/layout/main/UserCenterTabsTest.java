/*
 * Drives the user center's gift, event and message tabs under Robolectric against the stub server.
 * It borrows a UserCenterTest instance for everything around the activity: starting the server,
 * logging in, opening the activity, finding views by resource name, clicking, and simulating pull
 * gestures. Each test clicks a tab and polls until its ListView reaches an exact row count,
 * because requests run on real threads. It then pages with pulls (up at the end loads the next
 * page, down at the top reloads page one) and checks row texts, dots, dialogs, clipboard and
 * toasts. The stub's SyGiftRoutes holds each player's codes and the message list, which tests seed
 * or read back.
 */
package com.yx116.layout.main;

import static com.yx116.layout.main.YX116SYGameTest.idle;
import static com.yx116.layout.main.YX116SYGameTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yx116.layout.bean.MessageInfoBean;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.manager.PointCallbackManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import stubserver.SyGiftRoutes;

/** The user center's gift, event and message tabs as a player uses them. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTabsTest {
    /**
     * Used as a helper, not run as a test here: its start, stop and view helpers are called
     * directly, so both classes drive the activity the same way.
     */
    private final UserCenterTest uc = new UserCenterTest();
    private SyGiftRoutes routes;

    @Before
    public void start() throws Exception {
        uc.start();
        // Read only after uc.start() has brought the stub server up, so it is the routes object
        // that server answers from.
        routes = SyGiftRoutes.current;
        uc.openAccount();
        // All three dots are switched on so each tab test can show that opening a tab hides that
        // tab's own dot.
        PointCallbackManager.getInstance().setVisibility(true, true, true);
    }

    @After
    public void stop() {
        uc.stop();
    }

    /** Shows the tab and waits for its list's first page. */
    private ListView tab(String tab, String list, int count) throws Exception {
        // click() only idles the main looper; the list's first page arrives from a request thread,
        // so rows() has to poll for it.
        uc.click(tab);
        return rows(list, count);
    }

    private ListView rows(String list, int count) throws Exception {
        // Waits for both the view and the exact count, e.g. 30 after the gift tab's first page and
        // 35 once a pull up has fetched the rest.
        waitFor(() -> uc.view(list) != null && ((ListView) uc.view(list)).getCount() == count);
        return uc.view(list);
    }

    /**
     * Builds a fresh row from the adapter with no convert view, so rows outside the visible area
     * (such as position 34) can still be read.
     */
    private String rowText(ListView list, int position, String id) {
        return ((TextView) uc.view(list.getAdapter().getView(position, null, list), id)).getText().toString();
    }

    private void tapRow(ListView list, int position) {
        // No row view is passed; the position doubles as the item id.
        list.performItemClick(null, position, position);
        idle();
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) uc.center.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; if nothing has been copied yet,
        // getPrimaryClip() returns null and this throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private String dialogText(String id) {
        return ((TextView) uc.view(uc.dialog(), id)).getText().toString();
    }

    /** The note a Pullable layout shows in place of its list, or null. */
    private String note(String list) {
        ViewGroup layout = (ViewGroup) uc.view(list).getParent();
        // The note is found by a tag equal to the PullableRelativeLayout class object, not by an
        // id.
        View note = layout.findViewWithTag(com.yx116.layout.widget.refresh.PullableRelativeLayout.class);
        // Returning null for a missing or hidden note lets waitFor callers compare with equals and
        // keep polling until the note appears.
        return note == null || note.getVisibility() != View.VISIBLE ? null : ((TextView) note).getText().toString();
    }

    @Test
    public void giftTabLoadsOnShowPagesToTheTotalRefreshesFromPageOneAndShowsARefusal() throws Exception {
        ListView list = tab("layout_tab_gift", "lv_gift_main_list_list", 30);
        assertEquals("礼包1", rowText(list, 0, "iv_gift_main_info_name"));
        assertEquals("金币x100", rowText(list, 0, "iv_gift_main_info_detail"));
        // Showing the gift tab clears the first-visible flag, and the gift dot is gone.
        assertFalse(PointCallbackManager.getInstance().isFirstVisible());
        assertEquals(View.GONE, uc.view("img_point_gift").getVisibility());

        // A pull up at the last row loads page two. The total is 35, so a second pull up adds
        // nothing and the list reports it cannot pull up any more.
        uc.pull("view_gift_main_list_pull", list, true);
        rows("lv_gift_main_list_list", 35);
        assertEquals("礼包35", rowText(list, 34, "iv_gift_main_info_name"));
        uc.pull("view_gift_main_list_pull", list, true);
        assertEquals(35, list.getCount());
        assertFalse(((com.yx116.layout.widget.refresh.PullableListView) list).canPullUp());

        // A pull down reloads from page one (back to 30 rows), and a later pull up pages to 35
        // again, so paging restarts after a refresh.
        uc.pull("view_gift_main_list_pull", list, false);
        rows("lv_gift_main_list_list", 30);
        uc.pull("view_gift_main_list_pull", list, true);
        rows("lv_gift_main_list_list", 35);
        // With no user in the session, the refresh fails. The adapter is emptied and the failure
        // note replaces the list.
        UserSession.setUserInfo(null);
        uc.pull("view_gift_main_list_pull", list, false);
        waitFor(() -> "加载失败，请下拉刷新重试".equals(note("lv_gift_main_list_list")));
        assertEquals(0, list.getAdapter().getCount());

        // The user is restored before leaving through the "my gifts" link, which opens the
        // my-gifts page.
        UserSession.setUserInfo(new com.yx116.layout.bean.UserInfo("player01", "token-player01"));
        uc.click("tv_gift_main_list_giftmy");
        assertEquals("我的礼包", uc.text("tv_gift_main_my_title"));
    }

    @Test
    public void myGiftsFromTheAccountTabListTheCodesAndCopyOne() throws Exception {
        // Codes are keyed by gift id (an Integer here), so key 7 produces one row named after gift
        // 7 carrying CODE7.
        Map<Object, String> codes = new HashMap<Object, String>();
        codes.put(7, "CODE7");
        routes.keys.put("player01", codes);
        uc.click("tv_account_main_gift");
        ListView list = rows("lv_gift_main_my_list", 1);
        assertEquals("礼包7", rowText(list, 0, "tv_gift_main_my_name"));
        assertEquals("2030-12-31", rowText(list, 0, "tv_gift_main_my_time"));
        assertEquals("CODE7", rowText(list, 0, "tv_gift_main_my_code"));

        // The copy button on a freshly built row still copies, so its listener is attached in
        // getView rather than on screen.
        uc.view(list.getAdapter().getView(0, null, list), "tv_gift_main_my_copy").performClick();
        assertEquals("CODE7", clipboard());
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());

        // Opening a gift from "my gifts" shows its code already filled in and hides the link back
        // to "my gifts".
        tapRow(list, 0);
        uc.waitForText("et_gift_main_info_code", "CODE7");
        assertEquals(View.GONE, uc.view("tv_gift_main_info_giftmy").getVisibility());
    }

    @Test
    public void myGiftsPageOnPastAFullFirstPage() throws Exception {
        Map<Object, String> codes = new HashMap<Object, String>();
        // 31 codes make the first page exactly full at 30, leaving one for the pull up.
        for (int i = 1; i <= 31; i++) {
            codes.put(i, "CODE" + i);
        }
        routes.keys.put("player01", codes);
        uc.click("tv_account_main_gift");
        ListView list = rows("lv_gift_main_my_list", 30);
        uc.pull("view_gift_main_my_pull", list, true);
        rows("lv_gift_main_my_list", 31);
    }

    @Test
    public void giftDetailShowsWhatIsLeftClaimsACodeTakesARecycledOneAndCopiesTheKey() throws Exception {
        ListView list = tab("layout_tab_gift", "lv_gift_main_list_list", 30);
        tapRow(list, 0);
        // The detail loads asynchronously, so the test waits on the percentage; 25% matches the
        // progress bar's value of 25.
        uc.waitForText("tv_gift_main_info_leftpoint", "25%");
        assertEquals("礼包1", uc.text("tv_gift_main_info_name"));
        waitFor(() -> ((ImageView) uc.view("iv_gift_main_info_logo")).getDrawable() != null);
        assertEquals(25, ((ProgressBar) uc.view("pb_gift_main_info_left")).getProgress());
        assertEquals("2024-01-01至2030-12-31", uc.text("tv_gift_main_info_time"));
        assertEquals("金币x100", uc.text("tv_gift_main_info_content"));
        assertEquals("在游戏设置中输入兑换码", uc.text("tv_gift_main_info_user"));
        assertEquals(View.VISIBLE, uc.view("tv_gift_main_info_getcode").getVisibility());
        assertEquals(View.GONE, uc.view("tv_gift_main_info_getnum").getVisibility());
        // Copying before any code has been claimed fails.
        uc.click("tv_gift_main_info_copy");
        assertEquals("复制失败!", ShadowToast.getTextOfLatestToast());

        uc.click("tv_gift_main_info_getcode");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Key 1 is the first gift's id; the claim stored the code under it, and the dialog and the
        // detail field both show that code.
        String code = routes.keys.get("player01").get(1);
        assertEquals(code, dialogText("et_gift_main_get_code"));
        uc.waitForText("et_gift_main_info_code", code);
        uc.view(uc.dialog(), "tv_gift_main_get_copy").performClick();
        assertEquals(code, clipboard());
        // One claim lowers the remaining share from 25% to 20% and hides the claim button.
        assertEquals("20%", uc.text("tv_gift_main_info_leftpoint"));
        assertEquals(View.GONE, uc.view("tv_gift_main_info_getcode").getVisibility());
        // With the dialog dismissed, the detail's own copy button now finds the claimed code and
        // succeeds.
        ShadowDialog.getLatestDialog().dismiss();
        uc.click("tv_gift_main_info_copy");
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());

        uc.click("iv_gift_main_info_back");
        tapRow(list, 1);
        uc.waitForText("tv_gift_main_info_name", "礼包2");
        // The second gift offers a recycled code instead of a fresh claim.
        assertEquals(View.VISIBLE, uc.view("tv_gift_main_info_getnum").getVisibility());
        assertEquals(View.GONE, uc.view("tv_gift_main_info_getcode").getVisibility());
        uc.click("tv_gift_main_info_getnum");
        // The dismissed claim dialog is still the latest dialog until a new one shows, so the wait
        // checks isShowing rather than non-null.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals("RECYCLED2A", dialogText("et_gift_main_get_code"));

        uc.click("iv_gift_main_info_back");
        tapRow(list, 2);
        uc.waitForText("tv_gift_main_info_name", "礼包3");
        // The third gift has nothing left, and its "my gifts" link still works.
        assertEquals("0%", uc.text("tv_gift_main_info_leftpoint"));
        uc.click("tv_gift_main_info_giftmy");
        assertEquals("我的礼包", uc.text("tv_gift_main_my_title"));
    }

    @Test
    public void eventTabPagesOpensAnEventPageWhoseSpinnerAndErrorPageFollowTheLoad() throws Exception {
        // The event list has 32 items, so paging stops at 32, and a pull down resets it to 30.
        ListView list = tab("layout_tab_huodong", "lv_hd", 30);
        assertEquals("活动1", rowText(list, 0, "tv_hd_title"));
        assertEquals(View.GONE, uc.view("img_point_huodong").getVisibility());
        uc.pull("yl_game_refresh", list, true);
        rows("lv_hd", 32);
        uc.pull("yl_game_refresh", list, false);
        rows("lv_hd", 30);
        uc.pull("yl_game_refresh", list, true);
        rows("lv_hd", 32);

        // Tapping an event opens its page in the web view.
        tapRow(list, 0);
        WebView web = uc.view("webview_huodong");
        assertEquals("http://m.gamesite.example/huodong/1.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        SwipeRefreshLayout swipe = uc.view("huodong_detail_swipe");
        // The client callbacks are invoked by hand: the swipe spinner turns on when the page
        // starts and off when it finishes.
        client.onPageStarted(web, "http://m.gamesite.example/huodong/1.html", null);
        assertTrue(swipe.isRefreshing());
        client.onPageFinished(web, "http://m.gamesite.example/huodong/1.html");
        assertFalse(swipe.isRefreshing());
        // A load error swaps in the bundled error page. Its "obj" bridge's reloadURL then brings
        // back the last real URL.
        client.onReceivedError(web, -2, "offline", "http://m.gamesite.example/huodong/1.html");
        assertEquals("file:///android_asset/yx116error.html", shadowOf(web).getLastLoadedUrl());
        java.lang.reflect.Method reload = shadowOf(web).getJavascriptInterface("obj").getClass().getMethod("reloadURL");
        // The bridge's class need not be public, so its public method is made accessible before
        // invoking.
        reload.setAccessible(true);
        reload.invoke(shadowOf(web).getJavascriptInterface("obj"));
        // Idles so a reload the bridge posts to the main thread runs before the URL is checked.
        idle();
        assertEquals("http://m.gamesite.example/huodong/1.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void messageTabPagesMarksAllReadAndShowsAMessage() throws Exception {
        ListView list = tab("layout_tab_msg", "lv_account_main_message_list", 30);
        assertEquals("第1条消息", rowText(list, 0, "tv_account_main_message_adapter_info"));
        // Row 0 starts out unread (is_no_view 1); this is what "read all" later flips.
        assertEquals(1, ((MessageInfoBean) list.getItemAtPosition(0)).getIs_no_view());
        assertEquals(View.GONE, uc.view("img_point_msg").getVisibility());
        uc.pull("view_account_main_message_pull", list, true);
        rows("lv_account_main_message_list", 31);
        uc.pull("view_account_main_message_pull", list, false);
        rows("lv_account_main_message_list", 30);
        uc.pull("view_account_main_message_pull", list, true);
        rows("lv_account_main_message_list", 31);
        UserSession.setUserInfo(null);
        uc.pull("view_account_main_message_pull", list, false);
        waitFor(() -> "加载失败，请下拉刷新重试".equals(note("lv_account_main_message_list")));
        // This checks the ListView's own count, not just the adapter's, so the view must have been
        // notified of the cleared rows.
        assertEquals("the list view was told of the cleared rows", 0, list.getCount());
        UserSession.setUserInfo(new com.yx116.layout.bean.UserInfo("player01", "token-player01"));
        // With the user back in the session, a pull down loads page one again.
        uc.pull("view_account_main_message_pull", list, false);
        rows("lv_account_main_message_list", 30);

        uc.click("tv_account_main_message_readall");
        // Waits for the local bean to flip to read, then checks that the server marked every
        // message read too.
        waitFor(() -> ((MessageInfoBean) list.getItemAtPosition(0)).getIs_no_view() == 0);
        for (Map<String, Object> message : routes.messages) {
            assertEquals(0, message.get("is_no_view"));
        }

        tapRow(list, 1);
        uc.waitForText("tv_message_main_info_content", "第2条消息：欢迎来到游戏，祝您游戏愉快！");
    }

    @Test
    public void recreatedUserCenterKeepsTheOpenProfileEditAndMessage() throws Exception {
        // Confirms the birthday picker with its default value, then leaves message 5 open on the
        // message tab.
        uc.click("iv_account_main_head");
        uc.click("tv_account_main_edit_birthday");
        uc.view(uc.dialog(), "btn_confirm").performClick();
        ListView list = tab("layout_tab_msg", "lv_account_main_message_list", 30);
        tapRow(list, 4);
        uc.waitForText("tv_message_main_info_content", "第5条消息：欢迎来到游戏，祝您游戏愉快！");

        // recreate() returns a new activity, so uc.center is replaced and the view helpers search
        // the new window.
        uc.center = uc.controller.recreate().get();
        idle();
        // Pages live inside tab fragments, so they are found through shown() in each tab's child
        // fragment manager rather than by id.
        assertEquals("1960-1-1", ((TextView) uc.view(shown("ProfileEditFragment").getView(), "tv_account_main_edit_birthday")).getText().toString());
        waitFor(() -> "第5条消息：欢迎来到游戏，祝您游戏愉快！".equals(((TextView) uc.view(shown("MessageDetailFragment").getView(),
                "tv_message_main_info_content")).getText().toString()));
    }

    /** The page fragment of that class name that a tab of the user center holds. */
    private Fragment shown(String name) {
        // Walks each tab's child fragments and returns the first page whose simple class name
        // matches, or null if none does.
        for (Fragment tab : uc.center.getSupportFragmentManager().getFragments()) {
            // Fragment lists can hold null slots, so null tabs get an empty list and null pages
            // are skipped.
            for (Fragment page : tab == null ? new ArrayList<Fragment>() : tab.getChildFragmentManager().getFragments()) {
                if (page != null && page.getClass().getSimpleName().equals(name)) {
                    return page;
                }
            }
        }
        return null;
    }

    @Test
    public void jumpToMessageInfoOpensTheMessageOnTheMessageTab() throws Exception {
        MessageInfoBean message = new MessageInfoBean();
        message.setId(5);
        // Only the id is set on the bean; the message tab fetches the content for id 5 itself.
        uc.open(new Intent().putExtra("JUMP_TO", "MessageInfoFragment").putExtra("MessageInfoFragment_data", message));
        uc.waitForText("tv_message_main_info_content", "第5条消息：欢迎来到游戏，祝您游戏愉快！");
    }
}
