/*
 * Checks the boss's approved waiters tab: paging, changing the sort with the spinner, and removing
 * a waiter by swiping a row left and tapping its right panel. It also checks that a removal made
 * after the boss's token was dropped on the server sends the boss back to login and removes
 * nobody. Added waiters and the dropped token are put back in finally blocks, so the shared store
 * keeps its seeded state.
 */
package com.calsavo.naleme.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.shop.ShopTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

/** Job 7: the boss's approved waiters tab: pages, sorts, and a swiped row's panel removes the waiter. */
public class ShopExamineOKFragmentTest extends ShopTestCase {

    @Test
    public void listPagesSortsAndSwipeRemoves() throws Exception {
        // The second argument 1 adds the waiters as already approved; with the 2 seeded waiters
        // that makes 9.
        List<Store.Member> added = addWaiters(7, 1);          // 9 approved waiters: two pages of 8
        try {
            ShopExamineOKFragment approved = approvedTab(bossShopTab());
            ListView list = approved.pullListView.getRefreshableView();
            assertEquals(8, count(approved.pullListView));
            assertEquals("李小二", name(list, 0));                // most orders first

            pullOffline(approved.pullListView);                   // the failed page is asked for again
            pull(approved.pullListView, true);
            waitUntil("the second page", () -> count(approved.pullListView) == 1);
            // The second page holds only the one waiter left over.
            assertEquals("甲6", name(list, 0));
            pull(approved.pullListView, true);
            assertToast(R.string.limit);

            // Spinner position 1 is sent to the server as orderby=2, and it starts again from page
            // 1.
            approved.filterSpinner.setSelection(1);               // fewest orders first
            waitUntilLater("the sorted list", () -> requests("a=checkedWaiter", "where=1&orderby=2&limitstart=1") > 0
                    && count(approved.pullListView) == 8 && "甲0".equals(name(list, 0)));

            swipeLeft(list, shownRow(list, 0));
            View row = shownRow(list, 0);
            // After the swipe the row has scrolled by exactly the panel's width, so the whole
            // panel is open.
            assertEquals(row.findViewById(R.id.item_right).getWidth(), row.getScrollX());
            row.findViewById(R.id.item_right).performClick();
            // Success is shown only after the server accepted the removal.
            waitUntil("the removal", () -> app().getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
            // The first waiter added is the one removed.
            assertNull(member(added.get(0).id));
        } finally {
            removeWaiters(added);
        }
    }

    /** The checked "403": a boss whose login expired meanwhile is sent back to the login page, nobody removed. */
    @Test
    public void expiredLoginReturnsToLogin() {
        ShopExamineOKFragment approved = approvedTab(bossShopTab());
        Integer uid;
        synchronized (server.store) {
            // Dropping the token on the server makes the boss's next request fail, while the app
            // still holds the token. The uid is kept so it can be put back.
            uid = server.store.tokens.remove("boss-token-1001");
        }
        try {
            ListView list = approved.pullListView.getRefreshableView();
            swipeLeft(list, shownRow(list, 0));
            shownRow(list, 0).findViewById(R.id.item_right).performClick();
            assertBackToLogin("boss");
            // Exactly one removal request is sent, and it is refused.
            assertEquals(1, requests("a=delwaiter"));
            // Waiter 1 is still in the store.
            assertNotNull(member(1));
        } finally {
            synchronized (server.store) {
                // Puts the token back for the tests that run after this one.
                server.store.tokens.put("boss-token-1001", uid);
            }
        }
    }

    private static ShopExamineOKFragment approvedTab(HomeBossActivity home) {
        // The approved tab is the one shown when the shop tab opens, so no tab switch is needed
        // first.
        return (ShopExamineOKFragment) home.getSupportFragmentManager().findFragmentByTag("ok");
    }

    private static String name(ListView list, int row) {
        return ((TextView) shownRow(list, row).findViewById(R.id.id_fragment_shop_examine_ok_lv_item_tv1)).getText().toString();
    }

    /** A finger drags the row to the left, past half of its right panel. */
    private static void swipeLeft(ListView list, View row) {
        // The touch starts at 80% of the list's width, at the row's vertical middle.
        float x = list.getWidth() * 0.8f, y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves of 25 pixels each drag the finger 250 pixels to the left.
        for (int i = 1; i <= 10; i++) {
            touch(list, MotionEvent.ACTION_MOVE, x - i * 25, y);
        }
        touch(list, MotionEvent.ACTION_UP, x - 250, y);
    }
}
