/*
 * Checks the waiter password change from the waiter home screen's user tab. A wrong old password
 * is refused and the form stays usable. The right one stores the new password through an
 * updatePassword POST and returns 100.
 */
package com.calsavo.naleme.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.calsavo.naleme.R;

import org.junit.Test;

/** Waiter password: a wrong old one is refused; the right one changes it at the server and the screen returns 100. */
public class UserSet3WaiterActivityTest extends UserTestCase {

    @Test
    public void newPasswordIsKeptAndReturns100() {
        loggedInWaiter("2001", "waiter-token-2001");
        UserSet3WaiterActivity form = start(UserSet3WaiterActivity.class,
                fromWaiterTab(R.id.id_user_boss_ll3, UserSet3WaiterActivity.class));
        type(form, R.id.id_fragment_register_boss_shop_pass_et0, "654321");
        // The new password contains "&" and a space, characters that must survive form encoding
        // for the stored value to match exactly.
        type(form, R.id.id_fragment_register_boss_shop_pass_et, "xyz&7 8");
        type(form, R.id.id_fragment_register_boss_shop_pass2_et, "xyz&7 8");
        click(form, R.id.id_fragment_register_boss_register_tv);
        waitForToast("原密码错误");
        assertFalse(shown(form.findViewById(R.id.id_share)));
        assertTrue(form.findViewById(R.id.id_fragment_register_boss_register_tv).isClickable());

        type(form, R.id.id_fragment_register_boss_shop_pass_et0, "123456");
        click(form, R.id.id_fragment_register_boss_register_tv);
        waitUntil("the form to close", form::isFinishing);
        assertEquals(100, shadowOf(form).getResultCode());
        synchronized (server.store) {
            assertEquals("xyz&7 8", server.store.user(2001).password);
            assertTrue(server.requests.contains("POST /?m=Admin&c=Member&a=updatePassword"));
        }
    }
}
