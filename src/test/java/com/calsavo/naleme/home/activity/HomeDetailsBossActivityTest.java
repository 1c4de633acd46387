/*
 * Drives the boss's activity summary screen, the two one-activity order screens and the all-orders
 * screen under Robolectric against the in-process backend, and reads the shown rows back from
 * their pull-to-refresh lists. A class-level setup adds activities and orders to the server's
 * store before any test runs. `span` and `time` rebuild, from that same store, the strings the
 * rows should show. Each test logs in as boss 1001, starts a screen with the uid extra from `to`,
 * waits for a counted number of API calls, then checks the rows, the paging requests, the toasts
 * and the screen each click starts. Paging follows the server's default of eight rows per page, so
 * eleven orders split as 8 + 3.
 */
package com.calsavo.naleme.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.HomeTestCase;
import com.calsavo.naleme.home.fragment.HomeDetailsCurractBossFragment;
import com.calsavo.naleme.home.fragment.HomeDetailsHisactBossFragment;
import com.calsavo.naleme.index.activity.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Store;

/** Activity details, one activity's orders and all orders, paged. */
public class HomeDetailsBossActivityTest extends HomeTestCase {

    /**
     * Both values are in seconds, the unit the server's `now()` and the stored begin, end and
     * order times use.
     */
    private static final long NOW = System.currentTimeMillis() / 1000, DAY = 86400;
    /** An order row's time, money and waiter name; an activity row's title, time span and detail button. */
    private static final int TIME = R.id.id_activity_home_details_boss_curr_one_act_lv_item_tv1,
            MONEY = R.id.id_activity_home_details_boss_curr_one_act_lv_item_tv2,
            NAME = R.id.id_activity_home_details_boss_curr_one_act_lv_item_tv3,
            TITLE = R.id.id_fragment_home_details_curract_boss_lv_item_tv1,
            SPAN = R.id.id_fragment_home_details_curract_boss_lv_item_tv3,
            DETAIL = R.id.id_fragment_home_details_curract_boss_lv_item_tv6,
            ORDER_ICON = R.id.id_activity_home_details_boss_curr_one_act_lv_item_iv1,
            TITLE_ICON = R.id.id_activity_home_details_boss_curr_one_act_lv_item_iv2;

    /** Ten running activities (two pages), the first extra one and an extra ended one with eleven orders each. */
    @BeforeClass
    public static void moreActivitiesAndOrders() {
        // The server handles requests on its own pool threads inside `synchronized (store)`, so
        // the store's lists are changed under the same lock.
        synchronized (server.store) {
            for (int i = 1; i <= 9; i++) {
                Store.Activity a = new Store.Activity();
                a.id = 9000 + i;
                a.shopid = 1;
                a.title = "活动" + i;
                // New activities begin 21 to 28 days back. The server lists them newest first, so
                // 9001 comes first among them. Activity 9009 instead begins 129 days back.
                a.begintime = NOW - (20 + i) * DAY - (i == 9 ? 100 * DAY : 0);
                // Activity 9009 ended 90 days ago, so the server's `current()` (endtime >= now) is
                // false and it lists only under history. The other eight end in ten days and count
                // as running.
                a.endtime = i == 9 ? NOW - 90 * DAY : NOW + 10 * DAY;
                server.store.activities.add(a);
                // Only 9001 and 9009 get orders: eleven each, one hour apart from begintime. The
                // newest is k = 10 at begintime + 36000 s, which `pagesBothWays` expects on the
                // first row.
                for (int k = 0; k < 11 && (i == 1 || i == 9); k++) {
                    addOrder(a.id, 2002, 10, a.begintime + k * 3600);
                }
            }
        }
    }

    private static Intent to(Class<?> type) {
        return new Intent(app(), type).putExtra("uid", "1001");
    }

    /** The months an activity runs, as its row shows them. */
    private static String span(int aid) {
        // Formats in the JVM's default time zone, the same zone the row text is checked against.
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
        Store.Activity a = server.store.activity(aid);
        // The stored times are seconds, so they are multiplied by 1000 for `Date`.
        return month.format(new Date(a.begintime * 1000)) + "-" + month.format(new Date(a.endtime * 1000));
    }

    @Test
    public void summaryTabsWithLoadMoreAndTheScreensTheyOpen() {
        loggedInBoss();
        HomeDetailsBossActivity details = start(HomeDetailsBossActivity.class, to(HomeDetailsBossActivity.class));
        // Waits for the first two activityDetail requests before reading any figures.
        waitCalls("activityDetail", 2);
        // Orders of the running activities: 444.50 (11) + 123.00 (12) + 110.00 (9001), 4 + 2 + 11 of them.
        assertEquals("677.50", text(details.findViewById(R.id.id_fragment_home_details_boss_tv1)));
        assertEquals("17单", text(details.findViewById(R.id.id_fragment_home_details_boss_tv2)));

        HomeDetailsCurractBossFragment current = (HomeDetailsCurractBossFragment) details.getSupportFragmentManager()
                .findFragmentByTag("query_key");
        PullToRefreshListView list = current.getView().findViewById(R.id.fragment_home_details_curract_boss_lv);
        // The first page holds the server's default eight rows.
        assertEquals(8, rowCount(list));
        View first = row(list, 0);
        assertEquals("会员日特惠", text(first.findViewById(TITLE)));
        assertEquals(span(12), text(first.findViewById(SPAN)));
        first.findViewById(DETAIL).performClick();
        Intent one = startedScreen(HomeDetailsCurrOneActBossActivity.class);
        assertEquals("1001", one.getStringExtra("uid"));
        assertEquals("会员日特惠", one.getStringExtra("key"));
        assertEquals("12", one.getStringExtra("aid"));

        // A negative pull is an upward drag on the list, which asks for the next page.
        pull(list, -600);
        waitCalls("activityDetail", 3);
        // The request is for page 2 of the running activities (activity_type=0) with the boss
        // token.
        assertTrue(lastCall("activityDetail").contains("activity_type=0&type=1&token=boss-token-1001&limitstart=2"));
        // Ten running activities with eight per page: 8 + 2 rows once page 2 is loaded.
        assertEquals(10, rowCount(list));
        // maxpage is ceil(10 / 8) = 2, so a further pull only shows the limit toast and no request
        // is counted.
        pull(list, -600);
        assertEquals(details.getString(R.string.limit), toast());

        // Switches to the history tab; its fragment takes the same "query_key" tag, so the lookup
        // below finds the history fragment.
        click(details, R.id.id_fragment_home_details_boss_tv4);
        waitCalls("activityDetail", 4);
        HomeDetailsHisactBossFragment history = (HomeDetailsHisactBossFragment) details.getSupportFragmentManager()
                .findFragmentByTag("query_key");
        PullToRefreshListView hisList = history.getView().findViewById(R.id.fragment_home_details_hisact_boss_lv);
        // Two ended activities fit one page, so maxpage is 1 and the pull at the end of this block
        // toasts at once.
        assertEquals(2, rowCount(hisList));
        assertTrue(hisList.getLayoutParams().height > 0);
        View old = row(hisList, 0);
        assertEquals("元旦活动", text(old.findViewById(TITLE)));
        assertEquals(span(13), text(old.findViewById(SPAN)));
        old.findViewById(DETAIL).performClick();
        Intent his = startedScreen(HomeDetailsHisOneActBossActivity.class);
        assertEquals("1001", his.getStringExtra("uid"));
        assertEquals("13", his.getStringExtra("aid"));
        pull(hisList, -600);
        assertEquals(details.getString(R.string.limit), toast());

        // Switching back to the running tab sends one more activityDetail request, the fifth.
        click(details, R.id.id_fragment_home_details_boss_tv3);
        waitCalls("activityDetail", 5);
        assertTrue(details.getSupportFragmentManager().findFragmentByTag("query_key")
                instanceof HomeDetailsCurractBossFragment);

        // Clicking the order count opens the all-orders screen for the same uid.
        click(details, R.id.id_fragment_home_details_boss_tv2);
        assertEquals("1001", startedScreen(HomeDetailsAllActBossActivity.class).getStringExtra("uid"));

        // Back closes the summary and starts the boss home screen.
        pressBack(details);
        assertTrue(details.isFinishing());
        startedScreen(HomeBossActivity.class);

        // Turned (recreated from its saved state): one tab fragment, no restored one left under a new one.
        ActivityController<HomeDetailsBossActivity> turned =
                Robolectric.buildActivity(HomeDetailsBossActivity.class, to(HomeDetailsBossActivity.class)).setup();
        // A fresh controller's setup sends two more activityDetail requests (7). Recreating it
        // sends two more (9), and afterwards exactly one fragment must remain.
        waitCalls("activityDetail", 7);
        turned.recreate();
        waitCalls("activityDetail", 9);
        assertEquals(1, turned.get().getSupportFragmentManager().getFragments().size());
    }

    /** Row i's view rebound to item j, as the list does with a row that scrolled off. */
    private static View reused(PullToRefreshListView list, int i, int j) {
        ListView lv = list.getRefreshableView();
        // Adapter positions count the list's header views, so j is shifted by their number.
        // Passing row i as the convertView makes the adapter rebind an existing view.
        return lv.getAdapter().getView(j + lv.getHeaderViewsCount(), row(list, i), lv);
    }

    private static String time(long t) {
        // Shows an order time of seconds as local date and time, the same format the order rows
        // use.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t * 1000));
    }

    /** Orders of activity 9001 or 9009: 8 + 3, last-page toast, pull-down to page 1, Back with the uid. */
    private void pagesBothWays(Class<? extends Activity> type, String aid) {
        // The count taken before starting makes each wait relative, so this helper can run twice
        // in one test.
        int n = calls("orderDetail");
        Activity screen = start(type, to(type).putExtra("key", "活动").putExtra("aid", aid));
        assertEquals("活动订单明细", text(screen.findViewById(R.id.id_text)));
        PullToRefreshListView list = screen.findViewById(R.id.id_activity_home_details_boss_curr_one_act_lv);
        waitCalls("orderDetail", n + 1);
        assertEquals(8, rowCount(list));
        View first = row(list, 0);
        // Orders come back newest first, so row 0 is order k = 10 of the setup loop.
        String newest = time(server.store.activity(Integer.parseInt(aid)).begintime + 10 * 3600);
        assertEquals(newest, text(first.findViewById(TIME)));
        assertEquals("¥10.0", text(first.findViewById(MONEY)));
        assertEquals("赵小四", text(first.findViewById(NAME)));
        // Page 2 of eleven orders holds the remaining 3 rows, which replace the first eight.
        pull(list, -600);
        waitCalls("orderDetail", n + 2);
        assertEquals(3, rowCount(list));
        pull(list, -600);
        assertEquals(screen.getString(R.string.limit), toast());
        // A positive pull is a downward drag, which reloads page 1 (limitstart=1) with select=1
        // for this activity's orders.
        pull(list, 600);
        waitCalls("orderDetail", n + 3);
        assertTrue(lastCall("orderDetail").contains("&activityId=" + aid + "&select=1&token=boss-token-1001&limitstart=1"));
        assertEquals(8, rowCount(list));
        screen.findViewById(R.id.id_back).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("1001", startedScreen(HomeDetailsBossActivity.class).getStringExtra("uid"));
    }

    @Test
    public void oneActivitysOrdersPageBothWays() {
        loggedInBoss();
        pagesBothWays(HomeDetailsCurrOneActBossActivity.class, "9001");
        // Ended activity 9009 goes through the history screen along the same path as running
        // activity 9001.
        pagesBothWays(HomeDetailsHisOneActBossActivity.class, "9009");

        // Activity 12: order 103 (type 1), then 105 (type 3, no title icon); 105's row reused for 103 shows it.
        int n = calls("orderDetail");
        Activity one = start(HomeDetailsCurrOneActBossActivity.class, to(HomeDetailsCurrOneActBossActivity.class)
                .putExtra("key", "会员日特惠").putExtra("aid", "12"));
        waitCalls("orderDetail", n + 1);
        PullToRefreshListView list = one.findViewById(R.id.id_activity_home_details_boss_curr_one_act_lv);
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(TITLE_ICON).getVisibility());
        // Rebinding the invisible-icon row to a type 1 order must make the icon visible again, not
        // keep the recycled row's state.
        assertEquals(View.VISIBLE, reused(list, 1, 0).findViewById(TITLE_ICON).getVisibility());
    }

    @Test
    public void allOrdersPageBothWaysAndAnExpiredLoginReturnsToTheLoginScreen() {
        loggedInBoss();
        Activity all = start(HomeDetailsAllActBossActivity.class, to(HomeDetailsAllActBossActivity.class));
        waitCalls("orderDetail", 1);
        PullToRefreshListView list = all.findViewById(R.id.id_activity_home_details_boss_all_act_lv);
        assertEquals(8, rowCount(list));
        // Newest first: order 103 (35.00, 李小二) of today 00:30.
        View first = row(list, 0);
        // The store's third order is the newest of the shop, so it appears on row 0.
        String newest = time(server.store.orders.get(2).addtime);
        assertEquals(newest, text(first.findViewById(TIME)));
        assertEquals("¥35.0", text(first.findViewById(MONEY)));
        assertEquals("李小二", text(first.findViewById(NAME)));
        // Order 105 (type 3, row 3) hides both icons; its row reused for order 102 (type 2) shows them.
        assertEquals(View.INVISIBLE, row(list, 3).findViewById(ORDER_ICON).getVisibility());
        // Row 3's view is rebound to item 1, so a recycled row that had both icons hidden must
        // show them again.
        View reused = reused(list, 3, 1);
        assertEquals(View.VISIBLE, reused.findViewById(ORDER_ICON).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(TITLE_ICON).getVisibility());
        pull(list, -600);
        waitCalls("orderDetail", 2);
        // select=2 asks for all of the shop's orders rather than one activity's.
        assertTrue(lastCall("orderDetail").contains("select=2&token=boss-token-1001&limitstart=2"));
        pull(list, 600);
        waitCalls("orderDetail", 3);
        // The trailing "&" keeps this from matching limitstart=10 or higher.
        assertTrue(lastCall("orderDetail").contains("limitstart=1&"));
        pressBack(all);
        assertEquals("1001", startedScreen(HomeDetailsBossActivity.class).getStringExtra("uid"));

        // "expired" is in no server token map, so the server's auth fails every call with code
        // 403.
        prefs().edit().putString("naleme_token_boss", "expired").commit();
        start(HomeDetailsAllActBossActivity.class, to(HomeDetailsAllActBossActivity.class));
        startedScreen(MainActivity.class);
        // After the 403 the stored boss login is blanked to "" rather than removed, so null as the
        // default would not hide a missing clear.
        assertEquals("", prefs().getString("naleme_login_boss", null));
    }
}
