/*
 * Checks the waiter dashboard's four counters for waiter 2001 against seeded orders, and that a
 * pull refresh after a new order updates them. An expired token instead sends the app to the login
 * screen with the stored waiter login emptied.
 */
package com.calsavo.naleme.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.HomeTestCase;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.index.activity.MainActivity;

import org.junit.Test;

/** The waiter dashboard. */
public class HomeQueryWaiterFragmentTest extends HomeTestCase {

    @Test
    public void showsTheWaitersFiguresAndRefreshesOnPull() {
        loggedInWaiter("2001", "waiter-token-2001");
        HomeWaiterActivity home = start(HomeWaiterActivity.class);
        waitCalls("waiterHome", 1);
        // Seed orders of waiter 2001: today 101 and 103; running activities 101, 103, 104, 106; yesterday 104.
        assertEquals("2", text(home.findViewById(R.id.id_frg_home_query_waiter_tv1)));
        assertEquals("4", text(home.findViewById(R.id.id_frg_home_query_waiter_tv2)));
        assertEquals("200.0", text(home.findViewById(R.id.id_frg_home_query_waiter_tv3)));
        assertEquals("5", text(home.findViewById(R.id.id_frg_home_query_waiter_tv4)));
        assertFalse(shown(home.findViewById(R.id.id_share)));

        // Order 11 of 20, stamped now: today's count goes from 2 to 3, and tv2 and tv4 each rise
        // by one.
        addOrder(11, 2001, 20, System.currentTimeMillis() / 1000);
        pull((View) home.findViewById(R.id.inner_container).getParent(), 600);
        waitCalls("waiterHome", 2);
        assertEquals("3", text(home.findViewById(R.id.id_frg_home_query_waiter_tv1)));
        assertEquals("5", text(home.findViewById(R.id.id_frg_home_query_waiter_tv2)));
        assertEquals("6", text(home.findViewById(R.id.id_frg_home_query_waiter_tv4)));
    }

    @Test
    public void anExpiredLoginReturnsToTheLoginScreen() {
        // The expired token fails the first waiterHome load, which empties the stored waiter login
        // and starts the login screen.
        loggedInWaiter("2001", "expired");
        start(HomeWaiterActivity.class);
        startedScreen(MainActivity.class);
        assertEquals("", prefs().getString("naleme_login_waiter", null));
    }
}
