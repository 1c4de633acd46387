/*
 * Checks the waiter name form opened from the waiter home screen's user tab. An emptied name is
 * refused and the form stays usable. A new name reaches server.store and, when the form closes,
 * sets result code 100 for the caller.
 */
package com.calsavo.naleme.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calsavo.naleme.R;

import org.junit.Test;

/** Waiter name: an empty name is refused; a new one changes at the server and the screen returns 100. */
public class UserSet1WaiterActivityTest extends UserTestCase {

    @Test
    public void newNameIsKeptAndReturns100() {
        loggedInWaiter("2001", "waiter-token-2001");
        Intent opened = fromWaiterTab(R.id.id_user_boss_ll1, UserSet1WaiterActivity.class);
        UserSet1WaiterActivity form = start(UserSet1WaiterActivity.class, opened);
        // The name field starts with the waiter's stored name, showing the form loaded user 2001.
        assertEquals("李小二", text(form, R.id.id_fragment_register_boss_shop_name_et));

        // An empty string, not an untouched field, is the refused case.
        type(form, R.id.id_fragment_register_boss_shop_name_et, "");
        click(form, R.id.id_fragment_register_boss_register_tv);
        waitForToast("请填写完整的信息");
        assertFalse(shown(form.findViewById(R.id.id_share)));
        assertTrue(form.findViewById(R.id.id_fragment_register_boss_register_tv).isClickable());

        type(form, R.id.id_fragment_register_boss_shop_name_et, "李小三");
        click(form, R.id.id_fragment_register_boss_register_tv);
        waitUntil("the form to close", form::isFinishing);
        // Result code 100 is what the caller receives after a successful change.
        assertEquals(100, shadowOf(form).getResultCode());
        synchronized (server.store) {
            assertEquals("李小三", server.store.user(2001).realname);
        }
    }
}
