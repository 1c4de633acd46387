/*
 * Drives the waiter home screen through the shop tab's menu into the join-by-code screen, searches
 * a code with the keyboard's search action and, for a known code, confirms the application.
 * openJoinByCode logs in waiter 2004, opens the shop tab, waits for its first myShop load and
 * picks the join row. It returns the started intent so a test can start the add screen and later
 * feed that screen's result back to home. The unknown-code case checks that nothing is applied.
 */
package com.calsavo.naleme.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.HomeTestCase;
import com.calsavo.naleme.home.fragment.HomeShopWaiterFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import backend.Store;

/** A waiter without a shop joins one by its join code, from the shop tab's menu. */
public class HomeShopWaiterAddActivityTest extends HomeTestCase {

    /**
     * Set by openJoinByCode; the first test later feeds the add screen's result back into home and
     * reads the same shop tab.
     */
    private HomeWaiterActivity home;
    private HomeShopWaiterFragment shop;

    /** Opens the shop tab of waiter 2004 and picks "join by code" in its menu. */
    private ShadowActivity.IntentForResult openJoinByCode() {
        loggedInWaiter("2004", "waiter-token-2004");
        home = start(HomeWaiterActivity.class);
        click(home, R.id.id_home_bottom_shop_iv);
        shop = (HomeShopWaiterFragment) home.getSupportFragmentManager().findFragmentByTag("shop_key");
        // The menu is used only after the tab's first myShop answer, since that answer decides
        // which rows it offers.
        waitCalls("myShop", 1);
        shop.leftImage.performClick();
        shop.shareMenu.getContentView().findViewById(R.id.btn_menu_12).performClick();
        // Join by code starts the add screen for a result; the returned record keeps the intent so
        // the test can start that screen and later answer the same request.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    private static void search(HomeShopWaiterAddActivity add, String code) {
        EditText field = add.findViewById(R.id.id_aty_shop_waiter_add_et);
        field.setText(code);
        // Firing the IME search action sends the searchActivity request that the next line waits
        // for.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitCalls("searchActivity", 1);
    }

    @Test
    public void searchByCodeTapAndApplyThenTheShopTabShowsTheApplication() {
        ShadowActivity.IntentForResult opened = openJoinByCode();
        HomeShopWaiterAddActivity add = start(HomeShopWaiterAddActivity.class, opened.intent);
        search(add, "100001");
        TextView found = add.findViewById(R.id.id_aty_shop_waiter_add_lv_item_tv);
        assertEquals("测试餐厅", found.getText().toString());

        found.performClick();
        // Tapping the found shop opens a confirm popup; its tv3 button confirms the application.
        add.confirmPopup.getContentView().findViewById(R.id.id_home_user_boss_popwin_tv3).performClick();
        // The add screen finishes once applyJoin has answered, so the request checks below come
        // after it.
        waitUntil("the screen to close", () -> add.isFinishing());
        assertTrue(lastCall("applyJoin").contains("&waiterid=2004&shopid=1&token=waiter-token-2004"));
        Store.Member m = server.store.memberOfWaiter(2004);
        assertEquals(1, m.shopid);
        // Status 0 is the pending state, which the shop tab shows as waiting below.
        assertEquals(0, m.status);

        assertEquals(201, shadowOf(add).getResultCode());
        // receiveResult hands code 201 and the add screen's intent back to home, which reloads the
        // shop tab and so causes the second myShop call.
        shadowOf(home).receiveResult(opened.intent, 201, shadowOf(add).getResultIntent());
        waitCalls("myShop", 2);
        assertTrue(shown(shop.emptyText));
        assertEquals(home.getString(R.string.home_fragment_waiting), shop.emptyText.getText().toString());
        assertFalse(shown(shop.listView));
        assertFalse(shown(shop.shareLayout));
        // server is static and outlives this test, so the membership is removed to leave waiter
        // 2004 without a shop for the next test that joins by code.
        server.store.members.remove(m);
    }

    @Test
    public void anUnknownCodeFindsNoShopAndAppliesNothing() {
        HomeShopWaiterAddActivity add = start(HomeShopWaiterAddActivity.class, openJoinByCode().intent);
        search(add, "999999");
        // An unknown code leaves the result label empty, hides the busy overlay, keeps the field
        // editable and never calls applyJoin.
        assertEquals("", ((TextView) add.findViewById(R.id.id_aty_shop_waiter_add_lv_item_tv)).getText().toString());
        assertFalse(shown(add.findViewById(R.id.id_share)));
        assertTrue(add.findViewById(R.id.id_aty_shop_waiter_add_et).isFocusable());
        assertEquals(0, calls("applyJoin"));
    }
}
