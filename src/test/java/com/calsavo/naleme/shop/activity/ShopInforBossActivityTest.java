/*
 * Checks the boss's shop information screen: the shop name with its join code, its current
 * activity, and the join QR image. The checks live in assertShopInfo, which the waiter's test
 * reuses for the same shop, so both screens must show identical content. Expected values come from
 * the shared server store, read under its lock once the screen has loaded.
 */
package com.calsavo.naleme.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.shop.ShopTestCase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Store;

/** Job 4, boss side: the shop's details and join QR code, from the boss's shop menu. */
public class ShopInforBossActivityTest extends ShopTestCase {

    @Test
    public void showsDetailsAndQrCode() {
        HomeBossActivity home = bossShopTab();
        // The boss's shop menu entry must open this screen.
        Intent open = bossMenu(home, R.id.id_popwindows_ll2, ShopInforBossActivity.class);
        ShopInforBossActivity screen = start(ShopInforBossActivity.class, open);
        assertShopInfo(screen);
    }

    /** What both shop info screens show of shop 1 and its first current activity (11). */
    static void assertShopInfo(android.app.Activity screen) {
        TextView name = screen.findViewById(R.id.id_activity_shop_infor_tv);
        ImageView qr = screen.findViewById(R.id.id_activity_shop_infor_iv);
        // Waits until both the name text and the QR image are present, so that neither assertion
        // runs against a half-loaded screen.
        waitUntilLater("the shop info", () -> name.getText().length() > 0 && hasImage(qr));
        Store.Shop shop;
        Store.Activity act;
        // The store is shared with the test server, so it is read under the same lock every test
        // here uses.
        synchronized (server.store) {
            shop = server.store.shop(1);
            act = server.store.activity(11);
        }
        // The name line is the shop name followed by its join code in parentheses.
        assertEquals(shop.shopname + "(" + shop.joincode + ")", name.getText().toString());
        assertEquals(act.title, text(screen, R.id.id_activity_shop_infor_tv1));
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
        // Unlike the coupon list, the activity period is shown by month: two yyyy-MM values joined
        // by "-".
        assertEquals(month.format(new Date(act.begintime * 1000L)) + "-" + month.format(new Date(act.endtime * 1000L)),
                text(screen, R.id.id_activity_shop_infor_tv2));
        // The join code line and the introduction line are each a string resource followed
        // directly by the value, with no separator.
        assertEquals(screen.getString(R.string.shop_infor_text2) + shop.joincode, text(screen, R.id.id_activity_shop_infor_tv3));
        assertEquals(screen.getString(R.string.shop_infor_text4) + act.introduction, text(screen, R.id.id_activity_shop_infor_tv5));
        // The image must really be fetched from the server at the shop's joinqrcode path.
        assertTrue(requests("GET /" + shop.joinqrcode) > 0);
        // The loading overlay must be hidden once the details are shown.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.id_share).getVisibility());
    }

    /**
     * Also used by the waiter test. It throws if the view with this id is not a TextView.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
