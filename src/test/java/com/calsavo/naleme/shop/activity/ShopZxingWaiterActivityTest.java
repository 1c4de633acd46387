/*
 * Checks the waiter's own QR code screen, opened from the shop menu with the waiter's id, and
 * checks that an expired login sends the waiter back to login. The image must be fetched from the
 * test server at the path the store holds for shop 1's joinqrcode.
 */
package com.calsavo.naleme.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.volley.toolbox.NetworkImageView;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.shop.ShopTestCase;

import org.junit.Test;

/** Job 2: the waiter's own QR code, from the shop menu. */
public class ShopZxingWaiterActivityTest extends ShopTestCase {

    @Test
    public void showsTheCodeImageFromTheServer() {
        HomeWaiterActivity home = waiterShopTab("2001", "waiter-token-2001");
        Intent open = waiterMenu(home, R.id.btn_menu_11, ShopZxingWaiterActivity.class);
        // The menu passes the logged-in waiter's id, "2001", as the waiterid extra.
        assertEquals("2001", open.getStringExtra("waiterid"));

        ShopZxingWaiterActivity screen = start(ShopZxingWaiterActivity.class, open);
        NetworkImageView code = screen.findViewById(R.id.id_aty_shop_waiter_zxing_iv);
        // The NetworkImageView loads asynchronously, so the test waits for an image before
        // counting requests.
        waitUntilLater("the code image", () -> hasImage(code));
        String path;
        synchronized (server.store) {
            path = server.store.shop(1).joinqrcode;
        }
        // At least one GET for that path must have reached the server.
        assertTrue(requests("GET /" + path) > 0);
    }

    @Test
    public void expiredLoginReturnsToLogin() {
        // The login itself stores the expired token, so the screen's first request is refused.
        loggedInWaiter("2001", "expired-token");
        start(ShopZxingWaiterActivity.class, new Intent(app(), ShopZxingWaiterActivity.class).putExtra("waiterid", "2001"));
        assertBackToLogin("waiter");
    }
}
