/*
 * Checks the boss's About screen. It checks the version read from stored preferences, the call to
 * the service line from its popup (made with the call permission granted), and the feedback screen
 * opened with the boss's type and uid.
 */
package com.calsavo.naleme.user.activity;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;

import com.calsavo.naleme.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** About: shows the version, calls the service line from its popup, and opens feedback. */
public class UserAboutBossActivityTest extends UserTestCase {

    @Test
    public void showsVersionCallsServiceAndOpensFeedback() {
        loggedInBoss();
        // The version is read from preferences and shown with a "V" in front.
        prefs().edit().putString("naleme_versionCode", "1.0.3").commit();
        UserAboutBossActivity about = start(UserAboutBossActivity.class,
                fromBossTab(R.id.id_user_boss_ll4, UserAboutBossActivity.class));
        assertEquals("V1.0.3", text(about, R.id.id_activity_user_about_boss_tv));

        // The permission is granted before the click, so the popup's call button starts the call
        // intent.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(about, R.id.id_activity_user_about_boss_ll2);
        inPopup(R.id.id_home_user_boss_popwin_tv3).performClick();
        // The call must use ACTION_CALL with a tel: URI, not just open the dialer.
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        click(about, R.id.id_activity_user_about_boss_ll1);
        Intent feedback = started(UserFeedbackBossActivity.class);
        // Feedback is opened with type "1" and the boss's uid "1001".
        assertEquals("1", feedback.getStringExtra("type"));
        assertEquals("1001", feedback.getStringExtra("uid"));
    }
}
