/*
 * Checks the waiter's shop information screen. A waiter of shop 1 must see exactly what the boss
 * sees, through the shared assertShopInfo. A waiter outside the shop must get a refused request
 * and an empty screen that is usable again.
 */
package com.calsavo.naleme.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.shop.ShopTestCase;

import org.junit.Test;

/** Job 4, waiter side: the details of the waiter's shop, from the shop menu. */
public class ShopInforWaiterActivityTest extends ShopTestCase {

    @Test
    public void showsDetailsAndQrCode() {
        HomeWaiterActivity home = waiterShopTab("2001", "waiter-token-2001");
        // The waiter's menu passes the shop id as a string extra, here "1".
        Intent open = waiterMenu(home, R.id.btn_menu_06, ShopInforWaiterActivity.class);
        assertEquals("1", open.getStringExtra("shopid"));
        ShopInforWaiterActivity screen = start(ShopInforWaiterActivity.class, open);
        ShopInforBossActivityTest.assertShopInfo(screen);
    }

    /** The checked refusal: a waiter who is not in the shop gets no details, and the screen is usable again. */
    @Test
    public void waiterOutsideTheShopSeesNothing() {
        loggedInWaiter("2004", "waiter-token-2004");
        // The screen is started directly with the same extras the menu would pass, for waiter
        // 2004, who is not in shop 1.
        ShopInforWaiterActivity screen = start(ShopInforWaiterActivity.class, new Intent(app(), ShopInforWaiterActivity.class)
                .putExtra("joinqrCode", "").putExtra("uid", "2004").putExtra("type", "2").putExtra("shopid", "1"));
        View back = screen.findViewById(R.id.id_back);
        // Back being clickable again is what shows that the refusal has been handled.
        waitUntil("the refusal", back::isClickable);
        // Exactly one request is made for the shop's details, with this waiter's token.
        assertEquals(1, requests("a=waiterActivity", "token=waiter-token-2004"));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.id_share).getVisibility());
        // After the refusal the name field stays empty.
        assertEquals("", ShopInforBossActivityTest.text(screen, R.id.id_activity_shop_infor_tv));
    }
}
