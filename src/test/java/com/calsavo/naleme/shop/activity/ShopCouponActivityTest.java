/*
 * Checks the shop coupon screen for the boss and for a waiter, and checks that an expired login
 * sends the user back to login. The boss test adds coupons to the shared test server's store under
 * its lock. It then drives the list through its first page, a second page, a refused third page
 * and a refresh, and counts the server requests each step makes. The finally block takes the added
 * coupons out again, so other tests see the seeded store.
 */
package com.calsavo.naleme.shop.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.shop.ShopTestCase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Store;

/** Job 3: the shop's coupons, for the boss and for a waiter of the shop. */
public class ShopCouponActivityTest extends ShopTestCase {

    @Test
    public void bossListLoadsRefreshesAndPages() {
        Store.Coupon newest;
        synchronized (server.store) {
            // Each coupon gets a fresh id from the store and belongs to shop 1, so the boss's list
            // for shop 1 picks it up.
            for (int i = 0; i < 7; i++) {       // 9 coupons: two pages of 8
                Store.Coupon c = new Store.Coupon();
                c.id = server.store.nextId();
                c.shopid = 1;
                c.title = "券" + i;
                c.code = "C" + i;
                c.describe = "";
                // Times are in seconds, because the screen's dates are checked later by
                // multiplying by 1000L. Adding i makes each coupon one second newer than the one
                // before, so the last one added (i = 6) is the newest.
                c.begintime = c.addtime = System.currentTimeMillis() / 1000 - 3600 + i;
                // 86400 * 30 seconds puts the end time thirty days after the start time.
                c.endtime = c.begintime + 86400 * 30;
                server.store.coupons.add(c);
            }
            // The last coupon added has the largest addtime, and the test expects it in the list's
            // first row.
            newest = server.store.coupons.get(server.store.coupons.size() - 1);
        }
        try {
            HomeBossActivity home = bossShopTab();
            // The boss's shop menu entry must open the coupon screen with type "1". The waiter
            // path is checked separately by its request carrying schtype=2.
            Intent open = bossMenu(home, R.id.id_popwindows_ll3, ShopCouponActivity.class);
            assertEquals("1", open.getStringExtra("type"));
            ShopCouponActivity screen = start(ShopCouponActivity.class, open);
            // The inner ListView is used only as the parent for building a row view from the
            // adapter.
            ListView list = screen.listView.getRefreshableView();
            waitUntil("the first page", () -> count(screen.listView) == 8);
            // Passing null as the convert view makes the adapter build a fresh row, so what is
            // read is exactly what the adapter binds.
            View first = rows(screen.listView).getView(0, null, list);
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            assertEquals(newest.title, text(first, R.id.id_title));
            assertEquals(newest.code, text(first, R.id.id_code));
            assertEquals(day.format(new Date(newest.addtime * 1000L)), text(first, R.id.id_addtime));
            // The validity period is shown as two yyyy-MM-dd days joined by "-", the start day
            // first.
            assertEquals(day.format(new Date(newest.begintime * 1000L)) + "-" + day.format(new Date(newest.endtime * 1000L)),
                    text(first, R.id.id_time));

            // With 9 coupons and 8 per page, page 2 holds one row, so the count drops to 1. The
            // screen therefore shows one page at a time rather than appending.
            pull(screen.listView, true);
            waitUntil("the second page", () -> count(screen.listView) == 1);
            // limitstart is the page number, and the request must also carry the boss's token.
            assertEquals(1, requests("a=shopCoupon", "limitstart=2", "token=boss-token-1001"));
            pull(screen.listView, true);
            assertToast(R.string.limit);
            // The third pull must be refused on the client: there is a toast and no request at all
            // for page 3.
            assertEquals(0, requests("a=shopCoupon", "limitstart=3"));

            // A counter is taken before the pull, because earlier steps have already requested
            // page 1.
            int before = requests("a=shopCoupon", "limitstart=1");
            pull(screen.listView, false);
            waitUntil("the first page again", () -> count(screen.listView) == 8);
            assertEquals(before + 1, requests("a=shopCoupon", "limitstart=1"));
        } finally {
            synchronized (server.store) {
                // The finally block runs even if an assertion fails. Titles starting with the
                // marker character match only the coupons this test added.
                server.store.coupons.removeIf(c -> c.title.startsWith("券"));
            }
        }
    }

    @Test
    public void waiterListLoads() {
        // Waiter 2001 belongs to shop 1, which has two seeded coupons.
        HomeWaiterActivity home = waiterShopTab("2001", "waiter-token-2001");
        Intent open = waiterMenu(home, R.id.btn_menu_08, ShopCouponActivity.class);
        ShopCouponActivity screen = start(ShopCouponActivity.class, open);
        waitUntil("the coupons", () -> count(screen.listView) == 2);
        assertEquals(1, requests("a=shopCoupon", "schtype=2", "token=waiter-token-2001"));
    }

    @Test
    public void expiredLoginReturnsToLogin() {
        loggedInBoss();
        // The expired token is written over the stored boss token after login and before the
        // screen starts, so the screen's first request is refused.
        prefs().edit().putString("naleme_token_boss", "expired-token").commit();
        start(ShopCouponActivity.class, new Intent(app(), ShopCouponActivity.class).putExtra("uid", "1001").putExtra("type", "1"));
        assertBackToLogin("boss");
    }

    /**
     * The view with this id must be a TextView, or the cast throws.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
