/*
 * Tests the boss login form against the shared server and supplies helpers that the other login
 * tests import statically. startLater stores the login mark so the launch counts as a later start,
 * and openLoginPage then waits for whichever form the page shows first. logInBoss and logInWaiter
 * fill in a form and submit it, and awaitStart drains the started-intent queue until an intent
 * matches. The tests check the stored session prefs and token, that a later start reaches the home
 * screen without a new login request, the refusal messages, and the permission step before the
 * service call.
 */
package com.calsavo.naleme.index.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsavo.naleme.AppTestCase;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.index.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


/** The boss form of the login page: login, the stored session, the refusals and the service call. */
public class IndexMainBossFragmentTest extends AppTestCase {

    /** The launcher on a later start (the login page was reached before), once the pager shows. */
    public static MainActivity startLater() {
        // commit() writes synchronously, so the mark is already stored when setup() creates the
        // activity.
        prefs().edit().putString("naleme_login_mark", "ok").commit();
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // setup() takes the activity through create, start, resume and visible in one call.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        waitUntil("the pager", () -> main.getViewPager().isShown());
        return main;
    }

    public static MainActivity openLoginPage() {
        MainActivity main = startLater();
        // Either form counts, because the tab shown first follows the stored login type.
        waitUntil("a login form", () -> shown(main.findViewById(R.id.id_fragment_index_main_boss_login))
                || shown(main.findViewById(R.id.id_fragment_index_main_waiter_login)));
        return main;
    }

    public static void logInBoss(Activity page, String name, String password) {
        type(page, R.id.id_fragment_index_main_boss_user_et, name);
        type(page, R.id.id_fragment_index_main_boss_pass_et, password);
        page.findViewById(R.id.id_fragment_index_main_boss_login).performClick();
    }

    public static void logInWaiter(Activity page, String name, String password) {
        // Opens the waiter tab first; idle() lets the tab switch run before its fields are looked
        // up.
        page.findViewById(R.id.id_index_main_tv2).performClick();
        idle();
        type(page, R.id.id_fragment_index_main_waiter_user_et, name);
        type(page, R.id.id_fragment_index_main_waiter_pass_et, password);
        page.findViewById(R.id.id_fragment_index_main_waiter_login).performClick();
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the current layout.
     */
    public static void type(Activity page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits for the app to start an activity of that class name or intent action, and returns its intent. */
    public static Intent awaitStart(String classOrAction) {
        // A lambda cannot assign a local variable, so the match is written into this one-element
        // array.
        Intent[] found = new Intent[1];
        waitUntil(classOrAction + " to start", () -> {
            // Each poll takes started intents off the queue until one matches or the queue is
            // empty. Once a match is found, the update yields null, so nothing after the match is
            // consumed. Intents skipped on the way are gone for later nextStarted calls.
            for (Intent i = nextStarted(); i != null && found[0] == null; i = found[0] == null ? nextStarted() : null) {
                // A match is on the action or on the explicit component's class name; implicit
                // intents have no component and are tested by action only.
                if (classOrAction.equals(i.getAction())
                        || i.getComponent() != null && classOrAction.equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static long logins() {
        // Counts request lines ending in a=login, such as POST /?m=Admin&c=Login&a=login.
        return server.requests.stream().filter(r -> r.endsWith("a=login")).count();
    }

    @Test
    public void bossLogsInKeepsTheSessionAndLaterStartsLogInAtOnce() {
        MainActivity main = openLoginPage();
        logInBoss(main, "boss", "123456");
        awaitStart(HomeBossActivity.class.getName());
        assertEquals("boss_login_ok", prefs().getString("naleme_login_boss", ""));
        assertEquals("boss", prefs().getString("naleme_login_type", ""));
        assertEquals("1", prefs().getString("naleme_boss_shopid", ""));
        // The token the app stored must be the one the server's token table maps to uid 1001.
        assertEquals(Integer.valueOf(1001), server.store.tokens.get(prefs().getString("naleme_token_boss", "")));
        assertTrue(server.requests.contains("POST /?m=Admin&c=Login&a=login"));

        // With the session stored, a later start must open HomeBossActivity without another login
        // request, so the count stays the same.
        long before = logins();
        startLater();
        awaitStart(HomeBossActivity.class.getName());
        assertEquals(before, logins());
    }

    @Test
    public void emptyFieldWrongPasswordUnderReviewAndNoServerAreRefused() throws Exception {
        MainActivity main = openLoginPage();
        View login = main.findViewById(R.id.id_fragment_index_main_boss_login);
        // The toast is read right after the click without waiting: an empty user name is refused
        // before any request goes out.
        login.performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

        logInBoss(main, "boss", "654321");
        // The button being clickable again shows that the answer has been handled.
        waitUntil("the form to come back", login::isClickable);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());

        // newboss gets a popup rather than a toast, and its message must contain 审核.
        logInBoss(main, "newboss", "123456");
        waitUntil("the under-review message", () -> popup() != null && popup().isShowing());
        assertTrue(text(popup().getContentView(), R.id.id_sheet_item_msg).contains("审核"));

        // With the server down the request fails. The toast contains Error, the form comes back,
        // nothing starts, and no session is stored.
        serverDown();
        logInBoss(main, "boss", "123456");
        waitUntil("the error toast", () -> ShadowToast.getTextOfLatestToast().contains("Error"));
        assertTrue(login.isClickable());
        assertNull(nextStarted());
        assertEquals("", prefs().getString("naleme_login_boss", ""));
    }

    @Test
    public void servicePhonePopupPlacesTheCallOnceAllowed() {
        MainActivity main = openLoginPage();
        View phone = main.findViewById(R.id.id_fragment_index_main_boss_service_phone);
        phone.performClick();
        popup().getContentView().findViewById(R.id.id_home_user_boss_popwin_tv3).performClick();
        // Without CALL_PHONE, confirming asks for the permission. Robolectric records that as a
        // started REQUEST_PERMISSIONS intent, and no call intent follows.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        assertNull(nextStarted());

        // After the grant, the same two taps start ACTION_CALL to the service number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        phone.performClick();
        popup().getContentView().findViewById(R.id.id_home_user_boss_popwin_tv3).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
