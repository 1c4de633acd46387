/*
 * Exercises the boss shop tab: its counters and badges, switching between the approved and pending
 * waiter lists, pull refresh, the messages screen and its result, and the menu popup with its QR,
 * info and coupon rows. The helpers view and tabShown read the fragment kept in shop, which the
 * test sets after opening the tab. The store is changed under its lock while the app talks to the
 * server, and each change is followed by a reload the test waits for. A second case lets the token
 * expire after the first load.
 */
package com.calsavo.naleme.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.HomeTestCase;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.index.activity.MainActivity;
import com.calsavo.naleme.shop.activity.ShopCouponActivity;
import com.calsavo.naleme.shop.activity.ShopInforBossActivity;
import com.calsavo.naleme.shop.activity.ShopPointBossActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import backend.Store;

/** The boss shop tab. */
public class HomeShopBossFragmentTest extends HomeTestCase {

    private HomeShopBossFragment shop;

    /**
     * Searches within the tab's own view, so ids such as id_back and id_share resolve to the
     * fragment's copies.
     */
    private View view(int id) {
        return shop.getView().findViewById(id);
    }

    /**
     * The two lists are fragments tagged "ok" and "no"; one counts as shown when it exists and is
     * not hidden.
     */
    private boolean tabShown(String tag) {
        Fragment f = shop.getFragmentManager().findFragmentByTag(tag);
        return f != null && !f.isHidden();
    }

    @Test
    public void countsBadgesTabsRefreshMessagesAndMenu() {
        loggedInBoss();
        String qr = server.store.shop(1).joinqrcode;
        // The join QR path goes into prefs before start: the QR popup fetches it and the info
        // screen receives it.
        prefs().edit().putString("naleme_boss_joinqrcode", qr).commit();
        HomeBossActivity home = start(HomeBossActivity.class);
        click(home, R.id.id_home_bottom_shop_iv);
        shop = (HomeShopBossFragment) home.getSupportFragmentManager().findFragmentByTag("shop_key");
        // The counters and badges are read after the first sendMessage answer.
        waitCalls("sendMessage", 1);
        // Seed: waiters 2001 and 2002 approved, 2003 pending; messages 201 and 202 unread.
        assertEquals("2", text(view(R.id.id_fragment_shop_main_tv1)));
        assertEquals("1", text(view(R.id.id_right_round2)));
        assertEquals("2", text(view(R.id.id_right_round)));
        assertTrue(shown(view(R.id.id_right_round2)) && shown(view(R.id.id_right_round)));
        assertTrue(tabShown("ok"));
        assertFalse(shown(view(R.id.id_share)));

        // id_ll2 and tv3 switch to the pending list and tv2 back to the approved one; idle lets
        // the switch complete.
        view(R.id.id_ll2).performClick();
        idle();
        assertTrue(tabShown("no") && !tabShown("ok"));
        view(R.id.id_fragment_shop_main_tv2).performClick();
        idle();
        assertTrue(tabShown("ok") && !tabShown("no"));
        view(R.id.id_fragment_shop_main_tv3).performClick();
        // Each list shown loads from checkedWaiter, and the third call is the pending list's, with
        // where=0.
        waitCalls("checkedWaiter", 3);
        assertTrue(lastCall("checkedWaiter").contains("where=0"));
        assertTrue(tabShown("no") && !tabShown("ok"));

        synchronized (server.store) {
            // Built under the store lock, which the test also takes whenever it edits the store
            // while the app is running; status is not set here, and the badge counts waiter 2004
            // as a second pending applicant, so it goes from 1 to 2.
            Store.Member m = new Store.Member();
            m.id = server.store.nextId();
            m.shopid = 1;
            m.waiterid = 2004;
            server.store.members.add(m);
        }
        pull((View) view(R.id.inner_container).getParent(), 600);
        waitCalls("sendMessage", 2);
        assertEquals("2", text(view(R.id.id_right_round2)));

        // The message icon starts ShopPointBossActivity for request 1000 with the boss uid, one
        // page and the message list.
        view(R.id.id_right).performClick();
        ShadowActivity.IntentForResult messages = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ShopPointBossActivity.class.getName(), messages.intent.getComponent().getClassName());
        assertEquals(1000, messages.requestCode);
        assertEquals("1001", messages.intent.getStringExtra("uid"));
        assertEquals("1", messages.intent.getStringExtra("maxpage"));
        assertTrue(messages.intent.getStringExtra("lists3").contains("欢迎使用商户版"));
        // The boss read the messages there; the screen answers 1001 and the tab reloads its badges.
        synchronized (server.store) {
            for (Store.Message m : server.store.messages) m.status = 1;
        }
        // Result code 1001 makes the tab reload its badges; with every message read, the unread
        // badge hides.
        shadowOf(home).receiveResult(messages.intent, 1001, null);
        waitCalls("sendMessage", 3);
        assertFalse(shown(view(R.id.id_right_round)));

        // id_back opens the menu popup; row ll1 closes it and opens the QR popup.
        view(R.id.id_back).performClick();
        assertTrue(shop.menuPopup.isShowing());
        shop.menuPopup.getContentView().findViewById(R.id.id_popwindows_ll1).performClick();
        idle();
        assertFalse(shop.menuPopup.isShowing());
        assertTrue(shop.qrPopup.isShowing());
        // Showing the QR popup requests the image at the stored code path.
        waitUntil("the join QR image", () -> server.requests.contains("GET /" + qr));
        View qrView = shop.qrPopup.getContentView(), framed = qrView.findViewById(R.id.pop_layout);
        long t = SystemClock.uptimeMillis();
        float x = framed.getLeft() + framed.getWidth() / 2f, y = framed.getTop() + framed.getHeight() / 2f;
        // A down and up at the centre of pop_layout land on the code itself, not outside the
        // frame.
        qrView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        qrView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(shop.qrPopup.isShowing());                 // a tap on the code itself keeps it open
        pressBack(home);
        assertFalse(shop.qrPopup.isShowing());

        // Rows ll2 and ll3 open shop info and coupons, each with uid 1001 and type 1; info's
        // joinqrCode ends with the stored path.
        view(R.id.id_back).performClick();
        shop.menuPopup.getContentView().findViewById(R.id.id_popwindows_ll2).performClick();
        Intent info = startedScreen(ShopInforBossActivity.class);
        assertTrue(info.getStringExtra("joinqrCode").endsWith("/" + qr));
        assertEquals("1001", info.getStringExtra("uid"));
        assertEquals("1", info.getStringExtra("type"));
        view(R.id.id_back).performClick();
        shop.menuPopup.getContentView().findViewById(R.id.id_popwindows_ll3).performClick();
        Intent coupons = startedScreen(ShopCouponActivity.class);
        assertEquals("1001", coupons.getStringExtra("uid"));
        assertEquals("1", coupons.getStringExtra("type"));
    }

    @Test
    public void anExpiredLoginReturnsToTheLoginScreen() {
        loggedInBoss();
        HomeBossActivity home = start(HomeBossActivity.class);
        waitCalls("getData", 1);
        // The token expires after the first load, so the shop tab's own request is the one that
        // fails.
        prefs().edit().putString("naleme_token_boss", "expired").commit();
        click(home, R.id.id_home_bottom_shop_iv);
        startedScreen(MainActivity.class);
        assertEquals("", prefs().getString("naleme_login_boss", null));
    }
}
