/*
 * Covers the waiter shop tab in the three states a waiter can be in (approved member, pending
 * applicant, no shop), plus joining by a scanned QR code and leaving the shop. moreWaiters seeds
 * the shared store once for the class. openShopTab logs a waiter in, starts a fresh home, waits
 * for the shop tab's myShop load and sets home and shop for the helpers. menuRow reopens the menu
 * for each row, and the store is changed under its lock whenever the server must see a new state.
 */
package com.calsavo.naleme.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.HomeTestCase;
import com.calsavo.naleme.home.activity.HomeShopWaiterAddActivity;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.shop.activity.MipcaActivityCapture;
import com.calsavo.naleme.shop.activity.ShopCouponActivity;
import com.calsavo.naleme.shop.activity.ShopInforWaiterActivity;
import com.calsavo.naleme.shop.activity.ShopZxingWaiterActivity;
import com.calsavo.naleme.user.activity.UserBank2BossActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import backend.BackendServer;
import backend.Store;

/** The waiter shop tab, joining by a scanned QR code, leaving the shop. */
public class HomeShopWaiterFragmentTest extends HomeTestCase {

    /**
     * Replaced on every openShopTab call, so each call moves the test to a fresh home screen.
     */
    private HomeWaiterActivity home;
    private HomeShopWaiterFragment shop;

    /** Eight more colleagues in shop 1 (two pages), waiter 3100 with no shop; 2002 and 3100 with a card and a token. */
    @BeforeClass
    public static void moreWaiters() {
        synchronized (server.store) {
            // After 3008 the step jumps by 92, so the users are 3001 to 3008 and 3100: nine users,
            // of which only the eight below 3100 become approved members of shop 1.
            for (int uid = 3001; uid <= 3100; uid += uid == 3008 ? 92 : 1) {
                Store.User u = new Store.User();
                u.uid = uid;
                u.role = Store.WAITER;
                u.username = "w" + uid;
                u.realname = "同事" + uid;
                server.store.users.add(u);
                Store.Member m = new Store.Member();
                m.id = m.waiterid = uid;
                m.shopid = m.status = 1;
                // Each colleague gets a distinct join time within the last hour, later for higher
                // uids.
                m.addtime = System.currentTimeMillis() / 1000 - 3600 + uid;
                if (uid < 3100) server.store.members.add(m);
            }
            // 2002 and 3100 get a bank card and a token, so they log in as waiter-token plus their
            // uid.
            for (int uid : new int[] {2002, 3100}) {
                Store.Card c = new Store.Card();
                c.id = c.uid = uid;
                c.bankid = 1;
                c.cardcode = "622202000000" + uid;
                server.store.cards.add(c);
                server.store.tokens.put("waiter-token-" + uid, uid);
            }
        }
    }

    private void openShopTab(String uid) {
        loggedInWaiter(uid, "waiter-token-" + uid);
        prefs().edit().putString("naleme_waiter_joinqrcode", server.store.shop(1).joinqrcode).commit();
        home = start(HomeWaiterActivity.class);
        // openShopTab runs several times in one test, so it waits for one myShop call more than
        // the count taken before the click.
        int before = calls("myShop");
        click(home, R.id.id_home_bottom_shop_iv);
        shop = (HomeShopWaiterFragment) home.getSupportFragmentManager().findFragmentByTag("shop_key");
        waitCalls("myShop", before + 1);
    }

    private String title() {
        return text(shop.getView().findViewById(R.id.id_text));
    }

    /**
     * The menu is reopened for each row because a tapped row closes it; the assertion fails for a
     * status that shows no menu.
     */
    private View menuRow(int id) {
        shop.leftImage.performClick();
        assertTrue(shop.shareMenu.isShowing());
        return shop.shareMenu.getContentView().findViewById(id);
    }

    /**
     * Counts approved members of shop 1 under the store lock, which is the total the second page
     * must bring the list to.
     */
    private static int colleagues() {
        synchronized (server.store) {
            int n = 0;
            for (Store.Member m : server.store.members) if (m.shopid == 1 && m.status == 1) n++;
            return n;
        }
    }

    @Test
    public void statusDecidesWhatShowsColleaguesPageBothWaysMenuActionsOpenTheirScreens() {
        openShopTab("2001");
        waitCalls("waiterShop", 1);
        assertEquals("测试餐厅", title());
        assertTrue(shown(shop.listView.getRefreshableView()));
        assertFalse(shown(shop.emptyText));
        assertEquals(8, rowCount(shop.listView));
        // Pulling up by 600 loads page 2 with limitstart=2 and appends the rest; pulling down
        // reloads page 1 with limitstart=1, back to 8 rows.
        pull(shop.listView, -600);
        waitCalls("waiterShop", 2);
        assertTrue(lastCall("waiterShop").contains("shopid=1&limitstart=2&"));
        assertEquals(colleagues(), rowCount(shop.listView));
        pull(shop.listView, 600);
        waitCalls("waiterShop", 3);
        assertTrue(lastCall("waiterShop").contains("limitstart=1&"));
        assertEquals(8, rowCount(shop.listView));
        // Let go by the boss meanwhile: the answer holds no list, and the pull still ends.
        Store.Member me = server.store.memberOfWaiter(2001);
        synchronized (server.store) {
            server.store.members.remove(me);
        }
        pull(shop.listView, 600);
        waitCalls("waiterShop", 4);
        // Idling one second gives the list time to end its refresh after the answer without a
        // list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shop.listView.isRefreshing());
        synchronized (server.store) {
            // 2001's membership is restored so the menu checks below see an approved waiter.
            server.store.members.add(me);
        }

        // For a member, scan (13) and join by code (12) are hidden; rows 11, 08, 03 and 06 open
        // their screens, and 04 opens the exit dialog.
        assertEquals(View.GONE, menuRow(R.id.btn_menu_13).getVisibility());
        assertEquals(View.GONE, menuRow(R.id.btn_menu_12).getVisibility());
        menuRow(R.id.btn_menu_11).performClick();
        assertEquals("2001", startedScreen(ShopZxingWaiterActivity.class).getStringExtra("waiterid"));
        menuRow(R.id.btn_menu_08).performClick();
        assertEquals("2", startedScreen(ShopCouponActivity.class).getStringExtra("type"));
        menuRow(R.id.btn_menu_03).performClick();
        assertEquals("2001", startedScreen(UserBank2BossActivity.class).getStringExtra("uid"));
        menuRow(R.id.btn_menu_06).performClick();
        Intent info = startedScreen(ShopInforWaiterActivity.class);
        assertEquals("1", info.getStringExtra("shopid"));
        assertEquals(server.store.shop(1).joinqrcode, info.getStringExtra("joinqrCode"));
        menuRow(R.id.btn_menu_04).performClick();
        assertTrue(shop.dialog.isShowing());

        // Waiter 2004 has no shop: no list, no waiting text and no row 11, and both join routes
        // start for result with request 200.
        openShopTab("2004");
        assertFalse(shown(shop.listView));
        assertFalse(shown(shop.emptyText));
        assertEquals(View.GONE, menuRow(R.id.btn_menu_11).getVisibility());
        menuRow(R.id.btn_menu_13).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(200, scan.requestCode);
        menuRow(R.id.btn_menu_12).performClick();
        ShadowActivity.IntentForResult add = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(HomeShopWaiterAddActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(200, add.requestCode);
        assertEquals("2004", add.intent.getStringExtra("waiterid"));

        // Waiter 2003 is pending: the waiting text shows, the left image opens a dialog instead of
        // a share menu, and its tv3 opens the bank card screen with type 2.
        openShopTab("2003");
        assertFalse(shown(shop.listView));
        assertTrue(shown(shop.emptyText));
        assertEquals(home.getString(R.string.home_fragment_waiting), text(shop.emptyText));
        shop.leftImage.performClick();
        assertNull(shop.shareMenu);
        assertTrue(shop.dialog.isShowing());
        shop.dialog.getContentView().findViewById(R.id.id_home_user_boss_popwin_tv3).performClick();
        Intent cards = startedScreen(UserBank2BossActivity.class);
        assertEquals("2003", cards.getStringExtra("uid"));
        assertEquals("2", cards.getStringExtra("type"));
    }

    @Test
    public void aScannedJoinQrCodeAppliesToTheShop() {
        openShopTab("3100");
        menuRow(R.id.btn_menu_13).performClick();
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        // A scanned URL on another host is ignored, so applyJoin is never called.
        String elsewhere = "https://elsewhere.example/?m=Admin&c=Shop&a=applyJoin&shopid=1";
        shadowOf(home).receiveResult(scan, 199, new Intent().putExtra("result", elsewhere));
        idle();
        assertEquals(0, calls("applyJoin"));

        // A code the shop no longer uses: refused, and the busy overlay goes away.
        String join = BackendServer.joinUrl(server.store.shop(1));
        menuRow(R.id.btn_menu_13).performClick();
        scan = shadowOf(home).getNextStartedActivityForResult().intent;
        // Prefixing the joincode with 0 gives a code the shop does not hold: applyJoin is refused,
        // the overlay hides and no membership is made.
        shadowOf(home).receiveResult(scan, 199, new Intent().putExtra("result", join.replace("joincode=", "joincode=0")));
        waitCalls("applyJoin", 1);
        assertFalse(shown(shop.shareLayout));
        assertNull(server.store.memberOfWaiter(3100));

        menuRow(R.id.btn_menu_13).performClick();
        scan = shadowOf(home).getNextStartedActivityForResult().intent;
        int before = calls("myShop");
        shadowOf(home).receiveResult(scan, 199, new Intent().putExtra("result", join));
        waitCalls("myShop", before + 1);
        // The valid code applies with waiter 3100's token, and the tab reloads to show the pending
        // application.
        assertTrue(lastCall("applyJoin").contains("&waiterid=3100&token=waiter-token-3100"));
        Store.Member m = server.store.memberOfWaiter(3100);
        assertEquals(1, m.shopid);
        assertEquals(0, m.status);
        assertTrue(shown(shop.emptyText));
        assertFalse(shown(shop.listView));
    }

    @Test
    public void exitShopAfterConfirmingRemovesTheWaiter() {
        openShopTab("2002");
        waitCalls("waiterShop", 1);
        menuRow(R.id.btn_menu_04).performClick();
        // tv2 cancels: exitActivity is not called and 2002 stays in shop 1.
        shop.dialog.getContentView().findViewById(R.id.id_home_user_boss_popwin_tv2).performClick();
        idle();
        assertEquals(0, calls("exitActivity"));
        assertEquals(1, server.store.memberOfWaiter(2002).shopid);

        menuRow(R.id.btn_menu_04).performClick();
        int before = calls("myShop");
        // tv3 confirms: the membership is removed, a success toast shows, and the tab reloads as
        // shopless with its default title.
        shop.dialog.getContentView().findViewById(R.id.id_home_user_boss_popwin_tv3).performClick();
        waitCalls("myShop", before + 1);
        assertNull(server.store.memberOfWaiter(2002));
        assertEquals(home.getString(R.string.exitsucc), toast());
        assertEquals(home.getString(R.string.activity_home_bottom_shop_text), title());
        assertFalse(shown(shop.listView));
        assertFalse(shown(shop.emptyText));
    }
}
