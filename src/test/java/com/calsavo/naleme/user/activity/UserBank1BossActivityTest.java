/*
 * Walks waiter 2003 through adding a bank card. The test starts from an empty card list, goes
 * through the details step (including a refusal when no bank is chosen), then the SMS code step
 * with the code the test server sent. It then checks the new card both in the store and in the
 * reopened list. Each step's screen is started by hand from the intent the previous screen
 * launched.
 */
package com.calsavo.naleme.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;

import org.junit.Test;

import java.util.List;

import backend.Store;

/** Bank cards: the list loads; a card is added through UserBank2 and UserBank3 (SMS code) and then shows in the list. */
public class UserBank1BossActivityTest extends UserTestCase {

    private static UserBank1BossActivity openList(Intent intent) {
        UserBank1BossActivity list = start(UserBank1BossActivity.class, intent);
        // The card list is loaded asynchronously, so the adapter being set is the sign the list is
        // ready.
        waitUntil("the card list", () -> ((ListView) list.findViewById(R.id.id_activity_user_bank1_boss_lv)).getAdapter() != null);
        return list;
    }

    @Test
    public void addedCardShowsInTheList() {
        loggedInWaiter("2003", "waiter-token-2003");
        Intent opened = fromWaiterTab(R.id.id_user_boss_ll4, UserBank1BossActivity.class);
        UserBank1BossActivity list = openList(opened);
        // Waiter 2003 starts with no cards, so the add entry is shown instead.
        assertEquals(0, ((ListView) list.findViewById(R.id.id_activity_user_bank1_boss_lv)).getAdapter().getCount());
        assertTrue(shown(list.findViewById(R.id.id_activity_user_bank1_ll)));

        click(list, R.id.id_activity_user_bank1_ll);
        UserBank2BossActivity step1 = start(UserBank2BossActivity.class, started(UserBank2BossActivity.class));
        Spinner banks = step1.findViewById(R.id.id_fragment_shop_examine_ok_spinner);
        // The bank spinner fills only after the banks arrive from the server.
        waitUntil("the banks", () -> banks.getAdapter() != null);
        type(step1, R.id.id_activity_user_bank2_boss_et1, "钱小五");
        type(step1, R.id.id_activity_user_bank2_boss_et2, "6217001234567890123");
        type(step1, R.id.id_activity_user_bank2_boss_et3, "440106199201010044");
        // The agreement box is ticked, so that the only thing still missing is the bank.
        click(step1, R.id.id_activity_user_bank2_boss_cb);
        click(step1, R.id.id_activity_user_bank2_boss_tv2);
        // The form is refused until a bank is picked from the spinner.
        assertEquals("请选择开户行", toast());
        assertEquals("中国建设银行", banks.getAdapter().getItem(2).toString());
        banks.setSelection(2);
        // Lets the spinner's selection callback run before the next click.
        idle();
        click(step1, R.id.id_activity_user_bank2_boss_tv2);

        UserBank3BossActivity step2 = start(UserBank3BossActivity.class, started(UserBank3BossActivity.class));
        type(step2, R.id.id_fragment_register_boss_contacts_phone_et, "13900000003");
        click(step2, R.id.id_activity_user_bank3_boss_tv1);
        // Text such as "59s" on the send button shows that the code was sent and the countdown is
        // running.
        waitUntil("the countdown", () -> text(step2, R.id.id_activity_user_bank3_boss_tv1).matches("\\d+s"));
        // The code comes from the test server for this phone number.
        type(step2, R.id.id_activity_user_bank3_boss_et, server.smsCode("13900000003"));
        click(step2, R.id.id_activity_user_bank3_boss_tv2);
        // After submitting, the waiter's home is started with fragid "0" and this step finishes.
        assertEquals("0", started(HomeWaiterActivity.class).getStringExtra("fragid"));
        assertTrue(step2.isFinishing());
        synchronized (server.store) {
            List<Store.Card> cards = server.store.cardsOf(2003);
            assertEquals(1, cards.size());
            assertEquals("6217001234567890123", cards.get(0).cardcode);
            // Bank 2 is the bank at spinner position 2.
            assertEquals(2, cards.get(0).bankid);
        }

        // The list is opened again from the original intent, so it must load the new card from the
        // server.
        ListView shownCards = openList(opened).findViewById(R.id.id_activity_user_bank1_boss_lv);
        assertEquals(1, shownCards.getAdapter().getCount());
        View row = shownCards.getAdapter().getView(0, null, shownCards);
        // The 19-digit number is shown as 12 asterisks and its last 4 digits, 16 characters in
        // all.
        assertEquals("************0123", ((TextView) row.findViewById(R.id.id_activity_user_bank1_boss_lv_tv)).getText().toString());
        assertEquals("中国建设银行", ((TextView) row.findViewById(R.id.id_activity_user_bank1_boss_lv_tv2)).getText().toString());
    }
}
