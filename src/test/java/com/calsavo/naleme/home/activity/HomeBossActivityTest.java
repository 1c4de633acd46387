package com.calsavo.naleme.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.HomeTestCase;
import com.calsavo.naleme.home.fragment.HomeShopBossFragment;
import com.calsavo.naleme.home.fragment.HomeUserBossFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The boss home screen and its four tabs. */
public class HomeBossActivityTest extends HomeTestCase {

    @Test
    public void tabsSwapAndRefreshBackClosesPopupsFirstAndFragidZeroOpensTheUserTab() {
        loggedInBoss();
        HomeBossActivity home = start(HomeBossActivity.class);
        FragmentManager fm = home.getSupportFragmentManager();
        waitCalls("getData", 1);
        assertTrue(showing(fm, "query_key"));
        click(home, R.id.id_home_bottom_shop_iv);
        assertTrue(showing(fm, "shop_key") && !showing(fm, "query_key"));
        waitCalls("sendMessage", 1);
        click(home, R.id.id_home_bottom_user_iv);
        assertTrue(showing(fm, "user_key") && !showing(fm, "shop_key"));
        click(home, R.id.id_home_bottom_pay_iv);
        assertEquals(home.getString(R.string.waiter_query_s52), toast());
        assertTrue(showing(fm, "user_key"));
        click(home, R.id.id_home_bottom_query_iv);
        assertTrue(showing(fm, "query_key") && !showing(fm, "user_key"));
        waitCalls("getData", 2);

        HomeUserBossFragment user = (HomeUserBossFragment) fm.findFragmentByTag("user_key");
        click(home, R.id.id_home_bottom_user_iv);
        click(home, R.id.id_fragment_user_boss_tv6);
        assertTrue(user.confirmDialog.isShowing());
        pressBack(home);
        assertFalse(user.confirmDialog.isShowing());
        assertTrue(home.userTab.isClickable());
        HomeShopBossFragment shop = (HomeShopBossFragment) fm.findFragmentByTag("shop_key");
        click(home, R.id.id_home_bottom_shop_iv);
        shop.getView().findViewById(R.id.id_back).performClick();
        assertTrue(shop.menuPopup.isShowing());
        pressBack(home);
        assertFalse(shop.menuPopup.isShowing());
        assertFalse(home.isFinishing());
        // Nothing open: the first Back only asks (a second one within 2 s would exit the process).
        pressBack(home);
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());

        home = start(HomeBossActivity.class, new Intent(app(), HomeBossActivity.class).putExtra("fragid", "0"));
        assertTrue(showing(home.getSupportFragmentManager(), "user_key"));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("query_key"));

        // Turned (recreated from its saved state): one tab fragment, no restored one left under a new one.
        ActivityController<HomeBossActivity> turned = Robolectric.buildActivity(HomeBossActivity.class).setup();
        waitCalls("getData", 3);
        turned.recreate();
        waitCalls("getData", 4);
        assertEquals(1, turned.get().getSupportFragmentManager().getFragments().size());
    }
}
