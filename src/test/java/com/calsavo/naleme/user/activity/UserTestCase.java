/*
 * Shared steps for the user-area tests built on AppTestCase. Some reach a screen the way a real
 * tap would, from a home screen's user tab or from the loaded boss settings screen, and return the
 * Intent that tap recorded. The test can then start the target screen with the same extras. The
 * navigation helpers finish the screen they drove, so only the target stays in play. The rest are
 * short forms for reading and typing text, clicking, popups, WebViews and toasts.
 */
package com.calsavo.naleme.user.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calsavo.naleme.AppTestCase;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Helpers for the user area's tests: reaching a screen from the user tab, taps, texts and toasts. */
abstract class UserTestCase extends AppTestCase {

    /** Touches a row (the user tabs react on ACTION_UP of their own touch listener). */
    static void touch(View v) {
        // Both events share down time t, as one gesture would, and the UP event comes 50 ms later;
        // DOWN is sent first so the listener sees a whole gesture.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Opens the home screen on its user tab and touches the row (again until the loaded tab lets it open): the intent. */
    static Intent fromUserTab(Class<? extends Activity> home, int row, Class<?> screen) {
        Activity a = start(home, new Intent(app(), home).putExtra("fragid", "0"));
        // A one-slot array lets the lambda hand the found intent out, because locals captured by a
        // lambda must be effectively final.
        Intent[] found = new Intent[1];
        waitUntil(screen.getSimpleName() + " from the user tab", () -> {
            // Each retry touches the row again and drains every started intent, skipping those for
            // other screens. A touch that opened something else, or did nothing before the tab
            // loaded, does not count.
            touch(a.findViewById(row));
            Intent i = shadowOf(a).getNextStartedActivity();
            while (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(screen.getName()))) {
                i = shadowOf(a).getNextStartedActivity();
            }
            found[0] = i;
            return i != null;
        });
        // The home screen is finished so it does not keep running behind the screen the test
        // starts next.
        a.finish();
        return found[0];
    }

    static Intent fromBossTab(int row, Class<?> screen) {
        return fromUserTab(HomeBossActivity.class, row, screen);
    }

    static Intent fromWaiterTab(int row, Class<?> screen) {
        return fromUserTab(HomeWaiterActivity.class, row, screen);
    }

    /** The boss settings screen (as the user tab opens it), loaded, with one of its rows clicked. */
    static Intent fromSettingsRow(int row, Class<?> screen) {
        // The screen is started directly with uid 1001, the boss that loggedInBoss is checked
        // against in these tests.
        UserSetBossActivity set = start(UserSetBossActivity.class,
                new Intent(app(), UserSetBossActivity.class).putExtra("uid", "1001"));
        // Rows are clicked only after the progress view hides, so the intents carry the loaded
        // shop info the target screens read.
        waitUntil("the shop info", () -> !shown(set.findViewById(R.id.id_share)));
        // Settings rows use performClick, unlike the user-tab rows, which react to touch.
        set.findViewById(row).performClick();
        Intent i = started(screen);
        set.finish();
        return i;
    }

    /**
     * The view is cast to TextView, so this also works for EditText and Button ids; an id missing
     * from the layout makes getText throw a NullPointerException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The text is set directly and replaces what was there, and an empty string clears the field.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        // performClick runs the click listener whether or not the view is clickable or enabled,
        // which is why tests assert isClickable separately.
        a.findViewById(id).performClick();
    }

    /** The view of that id in the latest popup window shown. */
    static View inPopup(int id) {
        // The latest popup of the whole application is read, so call this right after the action
        // that opens the popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** The URL the screen's WebView was asked to load. */
    static String loadedUrl(Activity a) {
        // This always looks up the bank4 WebView id, so it only works on screens whose layout has
        // that view.
        return shadowOf((WebView) a.findViewById(R.id.id_activity_user_bank4_boss_webView)).getLastLoadedUrl();
    }

    /** The page at that URL (the WebView itself loads nothing under Robolectric). */
    static String fetch(String url) throws IOException {
        // The page is opened with java.net.URL, and the whole body is decoded as UTF-8 whatever
        // charset the page declares.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String toast() {
        // This gives the latest toast of the run, so a toast from an earlier step still counts
        // until a newer one appears.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with that text. */
    static void waitForToast(String text) {
        // Only the latest toast's exact text is compared, so an identical toast from an earlier
        // step satisfies this at once.
        waitUntil("toast " + text, () -> text.equals(toast()));
    }

    /** A code that is not the one the server sent. */
    static String wrongCode(String code) {
        // Any code other than "111111" gets "111111", and "111111" itself gets "222222", so the
        // result always differs from the issued code.
        return "111111".equals(code) ? "222222" : "111111";
    }
}
