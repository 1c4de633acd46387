/*
 * Checks the boss's pending applicants tab. It checks the pending-count badge and the
 * approved-waiter count on the shop tab, paging with a failed page that is asked for again, and
 * approving an applicant with "add", which must move one from the first count to the second. A
 * second test takes an applicant out of the store before "add" is pressed and expects a refusal
 * that leaves the store as it was. The finally blocks put the store back either way.
 */
package com.calsavo.naleme.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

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

/** Job 6: the boss's pending applicants tab; "add" approves one. */
public class ShopExamineNoFragmentTest extends ShopTestCase {

    @Test
    public void listPagesAndAddApproves() throws Exception {
        // The second argument 0 makes the added waiters pending rather than approved.
        List<Store.Member> added = addWaiters(8, 0);          // 9 applicants: two pages of 8
        try {
            HomeBossActivity home = bossShopTab();
            View tab = shopTab(home).getView();
            TextView badge = tab.findViewById(R.id.id_right_round2);
            TextView people = tab.findViewById(R.id.id_fragment_shop_main_tv1);
            // The badge counts pending applicants: 8 added plus 1 seeded.
            assertEquals("9", badge.getText().toString());
            // Two waiters are already approved in the seeded store.
            assertEquals("2", people.getText().toString());

            ShopExamineNoFragment pending = openPendingTab(home);
            assertEquals(8, count(pending.listView));
            pullOffline(pending.listView);                     // the failed page is asked for again
            pull(pending.listView, true);
            waitUntil("the second page", () -> count(pending.listView) == 1);
            pull(pending.listView, true);
            assertToast(R.string.limit);

            Store.Member last = added.get(7);
            ListView list = pending.listView.getRefreshableView();
            TextView name = shownRow(list, 0).findViewById(R.id.id_fragment_shop_examine_ok_lv_item_tv1);
            // The last applicant added is shown first.
            assertEquals("甲7", name.getText().toString());
            // tv3 in a pending row is the "add" button.
            shownRow(list, 0).findViewById(R.id.id_fragment_shop_examine_ok_lv_item_tv3).performClick();
            // One applicant approved moves the counts from 9 and 2 to 8 and 3.
            waitUntil("the counts to update", () -> "8".equals(badge.getText().toString()) && "3".equals(people.getText().toString()));
            assertToast(R.string.success);
            // Status 1 is what the store uses for an approved waiter.
            assertEquals(1, member(last.id).status);
        } finally {
            removeWaiters(added);
        }
    }

    /** The checked refusal: an applicant who withdrew meanwhile is not approved, and the tab is usable again. */
    @Test
    public void withdrawnApplicantIsNotAdded() {
        HomeBossActivity home = bossShopTab();
        ShopExamineNoFragment pending = openPendingTab(home);
        // Member 3 is the seeded applicant in the first row. It is kept so the finally block can
        // put it back.
        Store.Member waiter3 = member(3);
        synchronized (server.store) {
            server.store.members.remove(waiter3);
        }
        try {
            // Clears earlier toasts, so the check below sees only toasts from this click.
            ShadowToast.reset();
            shownRow(pending.listView.getRefreshableView(), 0).findViewById(R.id.id_fragment_shop_examine_ok_lv_item_tv3).performClick();
            View overlay = pending.getView().findViewById(R.id.id_share);
            // Waits for the single add request for id 3 and for the loading overlay to be hidden
            // again.
            waitUntil("the refusal", () -> requests("a=addWaiter&id=3&") == 1 && overlay.getVisibility() != View.VISIBLE);
            assertNotEquals(app().getString(R.string.success), ShadowToast.getTextOfLatestToast());
            // The refused request must not have put member 3 back into the store.
            assertEquals(null, member(3));
        } finally {
            synchronized (server.store) {
                server.store.members.add(waiter3);
            }
        }
    }

    private static ShopExamineNoFragment openPendingTab(HomeBossActivity home) {
        // id_ll2 on the shop tab switches to the pending tab.
        shopTab(home).getView().findViewById(R.id.id_ll2).performClick();
        // The fragment is looked up only after the tab switch has settled, or the tag could find
        // nothing.
        waitUntil("the pending tab", () -> settled(home, "no"));
        return (ShopExamineNoFragment) home.getSupportFragmentManager().findFragmentByTag("no");
    }
}
