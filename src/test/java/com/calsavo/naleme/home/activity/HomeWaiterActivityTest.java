/*
 * Walks the waiter home screen through its bottom tabs, checking which tagged fragment shows and
 * that every visit reloads that tab's data. It then checks that back presses close the open popups
 * one at a time before asking for a second press. It also checks that the fragid extra picks the
 * starting tab, and that recreating the activity leaves exactly one tab fragment.
 */
package com.calsavo.naleme.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.HomeTestCase;
import com.calsavo.naleme.home.fragment.HomeShopWaiterFragment;
import com.calsavo.naleme.home.fragment.HomeUserWaiterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The waiter home screen and its four tabs. */
public class HomeWaiterActivityTest extends HomeTestCase {

    @Test
    public void tabsSwapAndReloadBackClosesMenuAndPopupsFirstAndFragidZeroOpensTheUserTab() {
        loggedInWaiter("2001", "waiter-token-2001");
        HomeWaiterActivity home = start(HomeWaiterActivity.class);
        FragmentManager fm = home.getSupportFragmentManager();
        // The query tab is the default. waiterHome, waiterShop and getWaiter each rise by one on
        // every visit, including returns to a tab already built.
        waitCalls("waiterHome", 1);
        assertTrue(showing(fm, "query_key"));
        click(home, R.id.id_home_bottom_shop_iv);
        assertTrue(showing(fm, "shop_key") && !showing(fm, "query_key"));
        waitCalls("waiterShop", 1);
        click(home, R.id.id_home_bottom_user_iv);
        assertTrue(showing(fm, "user_key") && !showing(fm, "shop_key"));
        waitCalls("getWaiter", 1);
        click(home, R.id.id_home_bottom_pay_iv);
        // For a waiter the pay tab opens nothing; it only shows a toast, and the user tab stays.
        assertEquals(home.getString(R.string.waiter_query_s52), toast());
        assertTrue(showing(fm, "user_key"));
        click(home, R.id.id_home_bottom_query_iv);
        assertTrue(showing(fm, "query_key") && !showing(fm, "user_key"));
        waitCalls("waiterHome", 2);
        click(home, R.id.id_home_bottom_shop_iv);
        waitCalls("waiterShop", 2);
        click(home, R.id.id_home_bottom_user_iv);
        waitCalls("getWaiter", 2);

        HomeUserWaiterFragment user = (HomeUserWaiterFragment) fm.findFragmentByTag("user_key");
        click(home, R.id.id_fragment_user_boss_tv6);
        assertTrue(user.confirmDialog.isShowing());
        // Back goes to the open popup first: the confirm dialog, the share menu and the exit
        // dialog each close on one press while the activity stays.
        pressBack(home);
        assertFalse(user.confirmDialog.isShowing());
        HomeShopWaiterFragment shop = (HomeShopWaiterFragment) fm.findFragmentByTag("shop_key");
        click(home, R.id.id_home_bottom_shop_iv);
        waitCalls("waiterShop", 3);
        shop.leftImage.performClick();
        assertTrue(shop.shareMenu.isShowing());
        pressBack(home);
        assertFalse(shop.shareMenu.isShowing());
        shop.leftImage.performClick();
        shop.shareMenu.getContentView().findViewById(R.id.btn_menu_04).performClick();
        assertTrue(shop.dialog.isShowing());
        pressBack(home);
        assertFalse(shop.dialog.isShowing());
        assertFalse(shown(shop.shareLayout));
        assertFalse(home.isFinishing());
        // With nothing left open, the first back only shows the press-again toast and does not
        // finish.
        pressBack(home);
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());

        // fragid "0" opens the user tab at once, and the query fragment is never created.
        home = start(HomeWaiterActivity.class, new Intent(app(), HomeWaiterActivity.class).putExtra("fragid", "0"));
        assertTrue(showing(home.getSupportFragmentManager(), "user_key"));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("query_key"));

        // Turned (recreated from its saved state): one tab fragment, no restored one left under a new one.
        ActivityController<HomeWaiterActivity> turned = Robolectric.buildActivity(HomeWaiterActivity.class).setup();
        waitCalls("waiterHome", 3);
        // setup relies on the stored login from the top of the test; waiterHome counts 3 and 4
        // show one query-tab load at first setup and one more after the recreate.
        turned.recreate();
        waitCalls("waiterHome", 4);
        assertEquals(1, turned.get().getSupportFragmentManager().getFragments().size());
    }
}
