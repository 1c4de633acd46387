/*
 * Checks the boss contact screen reached from settings. Typing a new mobile leaves the send-code
 * button clickable; pressing it reveals the code row and turns the button into a non-clickable
 * countdown. A wrong code is refused, and the right one saves the new mobile on both the user and
 * the shop in server.store.
 */
package com.calsavo.naleme.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calsavo.naleme.R;

import org.junit.Test;

/** Boss contact and mobile: a new mobile is confirmed with an SMS code (with its countdown); a wrong code is refused. */
public class UserSet3BossActivityTest extends UserTestCase {

    @Test
    public void newMobileIsConfirmedWithTheSmsCode() {
        loggedInBoss();
        UserSet3BossActivity form = start(UserSet3BossActivity.class,
                fromSettingsRow(R.id.id_activity_user_set1_ll3, UserSet3BossActivity.class));
        assertEquals("张老板", text(form, R.id.id_fragment_register_boss_contacts_name_et));
        assertEquals("13800000001", text(form, R.id.id_fragment_register_boss_contacts_phone_et));

        type(form, R.id.id_fragment_register_boss_contacts_phone_et, "13812345678");
        // The send-code button must accept a tap once a changed number is typed.
        assertTrue(form.findViewById(R.id.id_fragment_register_boss_contacts_phone_iv).isClickable());
        click(form, R.id.id_fragment_register_boss_contacts_phone_iv);
        // The code row is shown as soon as the code is requested.
        assertTrue(shown(form.findViewById(R.id.id_activity_user_set3_boss_ll)));
        waitUntil("the countdown", () -> text(form, R.id.id_fragment_register_boss_contacts_phone_iv).matches("\\d+s"));
        // During the countdown the button must not accept a second request.
        assertFalse(form.findViewById(R.id.id_fragment_register_boss_contacts_phone_iv).isClickable());
        String code = server.smsCode("13812345678");

        type(form, R.id.id_fragment_register_boss_contacts_code_et, wrongCode(code));
        click(form, R.id.id_fragment_register_boss_register_tv);
        waitForToast("验证码错误或已过期");
        assertFalse(shown(form.findViewById(R.id.id_share)));
        assertTrue(form.findViewById(R.id.id_fragment_register_boss_register_tv).isClickable());

        type(form, R.id.id_fragment_register_boss_contacts_code_et, code);
        click(form, R.id.id_fragment_register_boss_register_tv);
        waitUntil("the form to close", form::isFinishing);
        assertEquals("操作成功", toast());
        synchronized (server.store) {
            assertEquals("13812345678", server.store.user(1001).mobile);
            // The mobile must change on the shop record as well as on the user, so both are
            // checked.
            assertEquals("13812345678", server.store.shopOfBoss(1001).mobile);
        }
    }
}
