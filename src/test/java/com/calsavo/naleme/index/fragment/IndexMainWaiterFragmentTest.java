/*
 * Mirrors the boss login tests for the waiter form, using the helpers from
 * IndexMainBossFragmentTest. A good login stores the waiter session and shop id, and a token that
 * the server maps to uid 2001. A later start then reaches HomeWaiterActivity without a new login
 * request. A wrong password brings the form back with a toast and stores nothing. With CALL_PHONE
 * granted up front, the service phone places the call on the first try.
 */
package com.calsavo.naleme.index.fragment;

import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.awaitStart;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.logInWaiter;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.logins;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.openLoginPage;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.popup;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.startLater;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.calsavo.naleme.AppTestCase;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.index.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The waiter form of the login page: login, the stored session, a refused login and the service call. */
public class IndexMainWaiterFragmentTest extends AppTestCase {

    @Test
    public void waiterLogsInKeepsTheSessionAndLaterStartsLogInAtOnce() {
        MainActivity main = openLoginPage();
        // logInWaiter switches to the waiter tab itself, so this works whichever tab the page
        // opened on.
        logInWaiter(main, "waiter", "123456");
        awaitStart(HomeWaiterActivity.class.getName());
        assertEquals("waiter_login_ok", prefs().getString("naleme_login_waiter", ""));
        assertEquals("waiter", prefs().getString("naleme_login_type", ""));
        assertEquals("1", prefs().getString("naleme_waiter_shopid", ""));
        assertEquals(Integer.valueOf(2001), server.store.tokens.get(prefs().getString("naleme_token_waiter", "")));
        assertTrue(server.requests.contains("POST /?m=Admin&c=Login&a=login"));

        // The login count before the restart; the stored session must keep it unchanged.
        long before = logins();
        startLater();
        awaitStart(HomeWaiterActivity.class.getName());
        assertEquals(before, logins());
    }

    @Test
    public void wrongPasswordGivesTheFormBack() {
        MainActivity main = openLoginPage();
        logInWaiter(main, "waiter", "654321");
        // Looked up only after logInWaiter has switched to the waiter tab.
        View login = main.findViewById(R.id.id_fragment_index_main_waiter_login);
        waitUntil("the form to come back", login::isClickable);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login starts no activity and leaves the waiter login pref empty.
        assertNull(nextStarted());
        assertEquals("", prefs().getString("naleme_login_waiter", ""));
    }

    @Test
    public void servicePhonePopupPlacesTheCall() {
        // Granted before the page opens, so confirming calls at once with no permission request in
        // between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = openLoginPage();
        // The waiter's service phone sits in the waiter tab, so the tab is opened and idled first.
        main.findViewById(R.id.id_index_main_tv2).performClick();
        idle();
        main.findViewById(R.id.id_fragment_index_main_waiter_service_phone).performClick();
        popup().getContentView().findViewById(R.id.id_home_user_boss_popwin_tv3).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
