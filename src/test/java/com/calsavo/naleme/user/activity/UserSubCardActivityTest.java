/*
 * Follows the unbinding of a bank card. The boss card list loads one card, and its right-hand menu
 * starts the unbind screen for a result, with request 200 and card id "401". That screen asks for
 * an SMS code; with the right code it removes the card at the server and returns 201. Feeding that
 * result back to the list must make it reload empty and show its empty view.
 */
package com.calsavo.naleme.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.calsavo.naleme.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Unbinding a card: from the card list's menu, confirmed with an SMS code (a wrong code is refused). */
public class UserSubCardActivityTest extends UserTestCase {

    @Test
    public void cardIsUnboundWithTheSmsCode() {
        loggedInBoss();
        UserBank1BossActivity list = start(UserBank1BossActivity.class,
                fromBossTab(R.id.id_user_boss_ll1, UserBank1BossActivity.class));
        ListView cards = list.findViewById(R.id.id_activity_user_bank1_boss_lv);
        // The adapter is set only after the cards arrive, so a non-null adapter marks the load as
        // done.
        waitUntil("the card list", () -> cards.getAdapter() != null);
        assertEquals(1, cards.getAdapter().getCount());

        click(list, R.id.id_right);
        inPopup(R.id.id_home_user_boss_popwin_tv3).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(200, opened.requestCode);
        assertEquals("401", opened.intent.getStringExtra("id"));
        // Robolectric only records the started intent, so the unbind screen is built by hand from
        // that same intent.
        UserSubCardActivity form = start(UserSubCardActivity.class, opened.intent);
        type(form, R.id.id_fragment_register_boss_contacts_name_et, "张老板");
        type(form, R.id.id_fragment_register_boss_contacts_phone_et, "13800000001");
        click(form, R.id.id_fragment_register_boss_contacts_phone_iv);
        waitUntil("the countdown", () -> text(form, R.id.id_fragment_register_boss_contacts_phone_iv).matches("\\d+s"));
        String code = server.smsCode("13800000001");

        type(form, R.id.id_fragment_register_boss_contacts_code_et, wrongCode(code));
        click(form, R.id.id_fragment_register_boss_register_tv);
        waitForToast("验证码错误或已过期");
        assertFalse(shown(form.findViewById(R.id.id_share)));
        assertTrue(form.findViewById(R.id.id_fragment_register_boss_register_tv).isClickable());

        type(form, R.id.id_fragment_register_boss_contacts_code_et, code);
        click(form, R.id.id_fragment_register_boss_register_tv);
        waitUntil("the form to close", form::isFinishing);
        assertEquals(201, shadowOf(form).getResultCode());
        synchronized (server.store) {
            assertTrue(server.store.cardsOf(1001).isEmpty());
        }

        // Robolectric passes no results between activities, so the form's result code and intent
        // are handed to the list by hand.
        shadowOf(list).receiveResult(opened.intent, 201, shadowOf(form).getResultIntent());
        waitUntil("the emptied list", () -> cards.getAdapter().getCount() == 0);
        // Once no cards remain, the list's empty-state layout must show.
        assertTrue(shown(list.findViewById(R.id.id_activity_user_bank1_ll)));
    }
}
