/*
 * Covers waiter registration against the test server, reusing the login-page helpers of
 * IndexMainBossFragmentTest. fill types every field, with the password 654321, and ticks the
 * agreement, but it leaves asking for the code to the caller. One test registers a new waiter and
 * logs in as that waiter. The other submits a name that is already taken and checks the message
 * popup: tapping its text starts a phone call, and its OK button closes it without starting
 * anything else.
 */
package com.calsavo.naleme.index.activity;

import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.awaitStart;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.logInWaiter;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.openLoginPage;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.popup;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.text;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.calsavo.naleme.AppTestCase;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/** Waiter registration: SMS code, submit, back to the login page, then a login; a taken name shows the message, which OK closes. */
public class RegisterWaiterActivityTest extends AppTestCase {

    private static void fill(RegisterWaiterActivity form, String name, String mobile, String code) {
        type(form, R.id.id_fragment_register_waiter_account_name_et, name);
        type(form, R.id.id_fragment_register_waiter_account_pass1_et, "654321");
        type(form, R.id.id_fragment_register_waiter_account_pass2_et, "654321");
        type(form, R.id.id_fragment_register_waiter_account_name2_et, "赵六");
        type(form, R.id.id_fragment_register_waiter_account_phone_et, mobile);
        type(form, R.id.id_fragment_register_waiter_account_code_et, code);
        form.findViewById(R.id.id_fragment_register_waiter_cb).performClick();
    }

    @Test
    public void waiterRegistersAndThenLogsIn() {
        MainActivity main = openLoginPage();
        main.findViewById(R.id.id_index_main_tv2).performClick();
        idle();
        main.findViewById(R.id.id_fragment_index_main_waiter_register).performClick();
        RegisterWaiterActivity form = start(RegisterWaiterActivity.class, awaitStart(RegisterWaiterActivity.class.getName()));

        String mobile = "13600000001";
        type(form, R.id.id_fragment_register_waiter_account_phone_et, mobile);
        // The code is requested before fill runs, so server.smsCode already has a code for this
        // mobile when fill types it.
        form.findViewById(R.id.id_fragment_register_waiter_account_phone_tv2).performClick();
        waitUntil("the countdown", () -> text(form, R.id.id_fragment_register_waiter_account_phone_tv2).matches("\\d+s"));
        fill(form, "newwaiter", mobile, server.smsCode(mobile));
        form.findViewById(R.id.id_fragment_register_waiter_register_tv).performClick();
        awaitStart(MainActivity.class.getName());
        Store.User waiter = server.store.userByName(Store.WAITER, "newwaiter");
        // The stored record keeps the mobile given at registration.
        assertEquals(mobile, waiter.mobile);
        assertTrue(server.requests.contains("POST /?m=Admin&c=Register&a=waiterreg"));

        logInWaiter(openLoginPage(), "newwaiter", "654321");
        awaitStart(HomeWaiterActivity.class.getName());
        // The uid saved at login is the one the server assigned to the new waiter.
        assertEquals(String.valueOf(waiter.uid), prefs().getString("naleme_waiter_uid", ""));
    }

    @Test
    public void takenNameShowsTheMessageWithItsCallAndOkClosesIt() {
        // CALL_PHONE is granted up front, and tapping the message text below then starts
        // ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        RegisterWaiterActivity form = start(RegisterWaiterActivity.class);
        // The name "waiter" already belongs to a seeded account, which is what makes the server
        // refuse it.
        fill(form, "waiter", "13600000002", "000000");
        form.findViewById(R.id.id_fragment_register_waiter_register_tv).performClick();
        // The popup exists only after the refusal, so it is checked for null before isShowing is
        // called.
        waitUntil("the message", () -> popup() != null && popup().isShowing());
        assertEquals("该用户名已被注册", text(popup().getContentView(), R.id.id_sheet_item_msg));
        popup().getContentView().findViewById(R.id.id_sheet_item_msg).performClick();
        assertEquals(Intent.ACTION_CALL, awaitStart(Intent.ACTION_CALL).getAction());
        // Every start still queued is drained here, so the final null check sees only what OK
        // starts.
        while (nextStarted() != null) {
            // the permission requests of onCreate
        }
        popup().getContentView().findViewById(R.id.id_sheet_item_ok).performClick();
        assertFalse(popup().isShowing());
        // OK closes the popup and starts nothing.
        assertNull(nextStarted());
    }
}
