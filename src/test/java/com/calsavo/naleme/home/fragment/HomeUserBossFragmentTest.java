/*
 * Drives the boss home screen's user tab end to end against the test server. It opens
 * HomeBossActivity on tab "0" and takes the fragment by its "user_key" tag. It then covers the
 * avatar upload, the bank, settings and about rows, the cache-clear dialog and logout. openUserTab
 * must run before any step, because it logs a boss in and fills the home and user fields that
 * every step reads. A second test shows that an upload made with an expired token sends the user
 * back to MainActivity and blanks the saved boss login.
 */
package com.calsavo.naleme.home.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.HomeTestCase;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.index.activity.MainActivity;
import com.calsavo.naleme.user.activity.UserAboutBossActivity;
import com.calsavo.naleme.user.activity.UserBank1BossActivity;
import com.calsavo.naleme.user.activity.UserSetBossActivity;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The boss user tab. */
public class HomeUserBossFragmentTest extends HomeTestCase {

    private HomeBossActivity home;
    private HomeUserBossFragment user;

    private void openUserTab() {
        loggedInBoss();
        home = start(HomeBossActivity.class, new Intent(app(), HomeBossActivity.class).putExtra("fragid", "0"));
        // findFragmentByTag returns null when no fragment has that tag, so if the activity's tag
        // changed, user would be null and every later step would fail.
        user = (HomeUserBossFragment) home.getSupportFragmentManager().findFragmentByTag("user_key");
    }

    @Test
    public void avatarUploadRowsClearCacheAndLogOut() throws IOException {
        // The 3000-byte file gives the cache a known size. It is written before openUserTab, so it
        // is already there whenever the tab measures the cache.
        Files.write(new File(app().getCacheDir(), "old.bin").toPath(), new byte[3000]);
        openUserTab();
        // The photo path held before the upload lets the test prove that the server record
        // changed.
        String before = server.store.user(1001).photo;
        takePhoto(home, user.avatar, () -> user.photoPicker);
        assertNotNull(user.avatar.getDrawable());
        // The upload finishes asynchronously, and the saved "naleme_boss_photo" key is the sign
        // that it is done.
        waitUntil("the upload", () -> prefs().contains("naleme_boss_photo"));
        String photo = server.store.user(1001).photo;
        assertNotEquals(before, photo);
        assertEquals(photo, prefs().getString("naleme_boss_photo", null));
        // The bytes the app wrote to Image3/photo.jpg must match, byte for byte, what the server
        // stored under the new photo path.
        byte[] sent = Files.readAllBytes(new File(app().getExternalFilesDir(null), "Image3/photo.jpg").toPath());
        assertArrayEquals(sent, server.store.files.get(photo));
        assertEquals(home.getString(R.string.success), toast());
        // After the upload the tab fetches the new avatar, which shows up as a GET for that path.
        waitUntil("the new avatar to load", () -> server.requests.contains("GET /" + photo));

        touch(home.findViewById(R.id.id_user_boss_ll1));
        Intent bank = startedScreen(UserBank1BossActivity.class);
        assertEquals("1001", bank.getStringExtra("uid"));
        // Type "1" is what the boss tab sends to the shared bank screen; the waiter tab sends "2".
        assertEquals("1", bank.getStringExtra("type"));
        touch(home.findViewById(R.id.id_user_boss_ll2));
        assertEquals("1001", startedScreen(UserSetBossActivity.class).getStringExtra("uid"));
        touch(home.findViewById(R.id.id_user_boss_ll4));
        assertEquals("1", startedScreen(UserAboutBossActivity.class).getStringExtra("type"));

        View size = home.findViewById(R.id.id_user_clean_text);
        // 3000 / 1024 = 2.9297, shown rounded to two places as "2.93KB".
        assertEquals("2.93KB", text(size));
        touch(home.findViewById(R.id.id_user_boss_ll3));
        // Clicking tv3 of the confirm popup clears the cache, and idle() lets the posted work run
        // before the label is read again.
        user.confirmDialog.getContentView().findViewById(R.id.id_home_user_boss_popwin_tv3).performClick();
        idle();
        // An emptied cache reads "0K", not "0KB".
        assertEquals("0K", text(size));
        // On the boss tab, confirmDialog is closed once the cache is cleared.
        assertFalse(user.confirmDialog.isShowing());
        tapOutsideTheLastPopup();

        click(home, R.id.id_fragment_user_boss_tv6);
        // confirmDialog now holds the logout confirmation, so its tv3 confirms logging out.
        user.confirmDialog.getContentView().findViewById(R.id.id_home_user_boss_popwin_tv3).performClick();
        startedScreen(MainActivity.class);
        // Logout blanks the saved login to "" rather than removing the key, and it finishes the
        // home screen.
        assertEquals("", prefs().getString("naleme_login_boss", null));
        assertTrue(home.isFinishing());
    }

    @Test
    public void anUploadWithAnExpiredLoginReturnsToTheBossLogin() throws IOException {
        openUserTab();
        // The token is swapped only after the tab has loaded, so the upload request is the first
        // call to meet the expired login.
        prefs().edit().putString("naleme_token_boss", "expired").commit();
        takePhoto(home, user.avatar, () -> user.photoPicker);
        startedScreen(MainActivity.class);
        assertEquals("", prefs().getString("naleme_login_boss", null));
    }
}
