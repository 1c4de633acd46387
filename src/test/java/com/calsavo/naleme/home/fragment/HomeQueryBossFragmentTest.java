/*
 * Checks the boss dashboard against the figures the test server computes from its seeded orders,
 * then adds an order and pulls to refresh to see the figures move, and opens the details screen. A
 * second case swaps in an expired token and sees the app drop the login and return to the login
 * screen.
 */
package com.calsavo.naleme.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.HomeTestCase;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.home.activity.HomeDetailsBossActivity;
import com.calsavo.naleme.index.activity.MainActivity;

import org.junit.Test;

/** The boss dashboard, figured by the server from its orders. */
public class HomeQueryBossFragmentTest extends HomeTestCase {

    @Test
    public void showsTheServersFiguresRefreshesOnPullAndOpensTheDetails() {
        loggedInBoss();
        HomeBossActivity home = start(HomeBossActivity.class);
        waitCalls("getData", 1);
        // Seed: today 128.50 + 66 + 35, yesterday 200 + 88, all orders of shop 1, newest running activity.
        assertEquals("229.50", text(home.findViewById(R.id.id_fragment_home_query_boss_rc_item1_tv1)));
        View difference = home.findViewById(R.id.id_fragment_home_query_boss_rc_item1_tv2);
        // The difference is yesterday minus today, 288 − 229.50 = 58.50, marked down because today
        // is lower.
        assertEquals("58.50" + home.getString(R.string.down), text(difference));
        assertEquals("816.50", text(home.findViewById(R.id.id_fragment_home_query_boss_rc_item2_tv1)));
        assertEquals("会员日特惠", text(home.findViewById(R.id.id_fragment_home_query_boss_rc_item3_tv1)));
        // The activity card shows the newest running activity's order count and its total.
        assertEquals("2单", text(home.findViewById(R.id.id_fragment_home_query_boss_rc_item3_tv2)));
        assertEquals("123.00元", text(home.findViewById(R.id.id_fragment_home_query_boss_rc_item3_tv3)));
        assertFalse(shown(home.findViewById(R.id.id_share)));

        // An order of 100 for waiter 2001, stamped now in epoch seconds, counts as today's.
        addOrder(12, 2001, 100, System.currentTimeMillis() / 1000);
        View scroll = (View) home.findViewById(R.id.inner_container).getParent();
        // Pulling the scroll view that holds inner_container down by 600 starts the refresh and a
        // second getData.
        pull(scroll, 600);
        waitCalls("getData", 2);
        // 229.50 + 100 = 329.50, now 41.50 above yesterday's 288, so the marker turns up, and the
        // activity's count goes from 2 to 3.
        assertEquals("329.50", text(home.findViewById(R.id.id_fragment_home_query_boss_rc_item1_tv1)));
        assertEquals("41.50" + home.getString(R.string.up), text(difference));
        assertEquals("3单", text(home.findViewById(R.id.id_fragment_home_query_boss_rc_item3_tv2)));

        click(home, R.id.id_fragment_home_query_boss_rc_item2_tv2);
        // The details link passes the boss uid 1001.
        assertEquals("1001", startedScreen(HomeDetailsBossActivity.class).getStringExtra("uid"));
    }

    @Test
    public void anExpiredLoginReturnsToTheLoginScreen() {
        loggedInBoss();
        // The server rejects this token on the first getData, so the app empties the stored boss
        // login and starts MainActivity.
        prefs().edit().putString("naleme_token_boss", "expired").commit();
        start(HomeBossActivity.class);
        startedScreen(MainActivity.class);
        assertEquals("", prefs().getString("naleme_login_boss", null));
    }
}
