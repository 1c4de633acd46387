/*
 * Checks that a waiter's new mobile is saved only after the SMS code the server issued for that
 * number is entered. The send-code button must turn into a countdown. A wrong code leaves the form
 * usable, while the right one closes it with result 100 and updates server.store.
 */
package com.calsavo.naleme.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.calsavo.naleme.R;

import org.junit.Test;

/** Waiter phone: a new mobile is confirmed with an SMS code (a wrong code is refused) and the screen returns 100. */
public class UserSet2WaiterActivityTest extends UserTestCase {

    @Test
    public void newPhoneIsConfirmedWithTheSmsCode() {
        loggedInWaiter("2001", "waiter-token-2001");
        UserSet2WaiterActivity form = start(UserSet2WaiterActivity.class,
                fromWaiterTab(R.id.id_user_boss_ll2, UserSet2WaiterActivity.class));
        // The field starts with the stored mobile, showing the form loaded user 2001.
        assertEquals("13900000001", text(form, R.id.id_fragment_register_boss_shop_pass_et));

        type(form, R.id.id_fragment_register_boss_shop_pass_et, "13912345678");
        click(form, R.id.id_fragment_register_boss_shop_photo_tv);
        // The countdown text, digits followed by "s", is awaited before reading server.smsCode, so
        // the code request has reached the server.
        waitUntil("the countdown", () -> text(form, R.id.id_fragment_register_boss_shop_photo_tv).matches("\\d+s"));
        String code = server.smsCode("13912345678");

        // wrongCode always differs from the issued code, so this attempt must be refused.
        type(form, R.id.id_fragment_register_boss_shop_pass2_et, wrongCode(code));
        click(form, R.id.id_fragment_register_boss_register_tv);
        waitForToast("验证码错误或已过期");
        assertFalse(shown(form.findViewById(R.id.id_share)));
        assertTrue(form.findViewById(R.id.id_fragment_register_boss_register_tv).isClickable());

        type(form, R.id.id_fragment_register_boss_shop_pass2_et, code);
        click(form, R.id.id_fragment_register_boss_register_tv);
        waitUntil("the form to close", form::isFinishing);
        assertEquals(100, shadowOf(form).getResultCode());
        synchronized (server.store) {
            assertEquals("13912345678", server.store.user(2001).mobile);
        }
    }
}
