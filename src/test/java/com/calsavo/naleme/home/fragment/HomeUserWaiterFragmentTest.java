/*
 * Drives the waiter home screen's user tab against the test server. It opens the tab the same way
 * as the boss tab, but with a waiter login and a token passed in. The info rows open their edit
 * screens for a result with request code 100. An answer of 100 makes the tab fetch the waiter
 * again, which waitCalls counts through "getWaiter". The first test then covers the gallery and
 * camera avatar paths with their permission requests, the upload, the bank and about rows, cache
 * clearing and logout. The second test shows that an expired token, met on the first info load,
 * returns the user to MainActivity.
 */
package com.calsavo.naleme.home.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.HomeTestCase;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.index.activity.MainActivity;
import com.calsavo.naleme.user.activity.UserAboutBossActivity;
import com.calsavo.naleme.user.activity.UserBank1BossActivity;
import com.calsavo.naleme.user.activity.UserSet1WaiterActivity;
import com.calsavo.naleme.user.activity.UserSet2WaiterActivity;
import com.calsavo.naleme.user.activity.UserSet3WaiterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The waiter user tab. */
public class HomeUserWaiterFragmentTest extends HomeTestCase {

    private HomeWaiterActivity home;
    private HomeUserWaiterFragment user;

    private void openUserTab(String token) {
        // The token is given at login here, so an "expired" one already fails on the tab's first
        // load, with no later swap needed.
        loggedInWaiter("2001", token);
        home = start(HomeWaiterActivity.class, new Intent(app(), HomeWaiterActivity.class).putExtra("fragid", "0"));
        user = (HomeUserWaiterFragment) home.getSupportFragmentManager().findFragmentByTag("user_key");
    }

    /** Taps a row and returns what it started for a result. */
    private ShadowActivity.IntentForResult row(int id, Class<?> screen) {
        touch(home.findViewById(id));
        // getNextStartedActivityForResult consumes the start it returns, so each row call must
        // follow exactly one tap of that row.
        ShadowActivity.IntentForResult r = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(screen.getName(), r.intent.getComponent().getClassName());
        // 100 is the request code the tab starts these screens with; the reload below answers with
        // the same value.
        assertEquals(100, r.requestCode);
        return r;
    }

    @Test
    public void infoAvatarRowsThatRefreshOnReturnClearCacheAndLogOut() throws IOException {
        Files.write(new File(app().getCacheDir(), "old.bin").toPath(), new byte[3000]);
        openUserTab("waiter-token-2001");
        // The first getWaiter call fills the info that the rows pass on, so the rows are tapped
        // only after it.
        waitCalls("getWaiter", 1);
        ShadowActivity.IntentForResult name = row(R.id.id_user_boss_ll1, UserSet1WaiterActivity.class);
        // The name and mobile passed on come from the server's record for user 2001.
        assertEquals("李小二", name.intent.getStringExtra("realname"));
        assertEquals("2001", name.intent.getStringExtra("waiterid"));
        Intent mobile = row(R.id.id_user_boss_ll2, UserSet2WaiterActivity.class).intent;
        assertEquals("13900000001", mobile.getStringExtra("mobile"));
        assertEquals("2001", row(R.id.id_user_boss_ll3, UserSet3WaiterActivity.class).intent.getStringExtra("uid"));
        // The name was changed on that screen: it answers 100 and the tab loads the info again.
        server.store.user(2001).realname = "李二";
        shadowOf(home).receiveResult(name.intent, 100, null);
        // Waiting for a second getWaiter call proves the reload happened before the row is tapped
        // again; the new realname then travels with that tap.
        waitCalls("getWaiter", 2);
        name = row(R.id.id_user_boss_ll1, UserSet1WaiterActivity.class);
        assertEquals("李二", name.intent.getStringExtra("realname"));

        // The gallery asks for no permission; the camera asks for the camera (not granted here).
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        user.photoView.performClick();
        // tv2 of the photo popup is the gallery choice, seen as an ACTION_PICK start.
        user.popupWindow.getContentView().findViewById(R.id.id_photo_popwindow_tv2).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        assertSame(asked, shadowOf(home).getLastRequestedPermission());
        String before = server.store.user(2001).photo;
        // takePhoto goes through the camera choice, which requests CAMERA; the permission is not
        // granted, yet the photo still reaches photoView, as the checks below show.
        takePhoto(home, user.photoView, () -> user.popupWindow);
        assertNotSame(asked, shadowOf(home).getLastRequestedPermission());
        assertArrayEquals(new String[] {Manifest.permission.CAMERA},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertNotNull(user.photoView.getDrawable());
        // The waiter upload is saved under "naleme_waiter_photo" and is read from
        // Image5/photo.jpg, where the boss tab uses Image3.
        waitUntil("the upload", () -> prefs().contains("naleme_waiter_photo"));
        String photo = server.store.user(2001).photo;
        assertNotEquals(before, photo);
        assertEquals(photo, prefs().getString("naleme_waiter_photo", null));
        byte[] sent = Files.readAllBytes(new File(app().getExternalFilesDir(null), "Image5/photo.jpg").toPath());
        assertArrayEquals(sent, server.store.files.get(photo));
        waitUntil("the new avatar to load", () -> server.requests.contains("GET /" + photo));

        touch(home.findViewById(R.id.id_user_boss_ll4));
        Intent cards = startedScreen(UserBank1BossActivity.class);
        assertEquals("2001", cards.getStringExtra("uid"));
        // Type "2" is what the waiter tab sends to the shared bank screen; the boss tab sends "1".
        assertEquals("2", cards.getStringExtra("type"));
        touch(home.findViewById(R.id.id_user_boss_ll6));
        assertEquals("2", startedScreen(UserAboutBossActivity.class).getStringExtra("type"));

        View size = home.findViewById(R.id.id_user_clean_text);
        // This is the same 3000-byte cache file written at the start: 3000 / 1024 = 2.93.
        assertEquals("2.93KB", text(size));
        touch(home.findViewById(R.id.id_user_boss_ll5));
        user.confirmDialog.getContentView().findViewById(R.id.id_home_user_boss_popwin_tv3).performClick();
        idle();
        assertEquals("0K", text(size));
        // Unlike the boss tab, clearing the cache here leaves cleanCachePopup showing, so it has
        // to be tapped away before the logout click can reach the tab.
        assertTrue(user.cleanCachePopup.isShowing());
        tapOutsideTheLastPopup();

        click(home, R.id.id_fragment_user_boss_tv6);
        user.confirmDialog.getContentView().findViewById(R.id.id_home_user_boss_popwin_tv3).performClick();
        startedScreen(MainActivity.class);
        // Logout blanks the waiter login key, not the boss one.
        assertEquals("", prefs().getString("naleme_login_waiter", null));
        assertTrue(home.isFinishing());
    }

    @Test
    public void anExpiredLoginReturnsToTheLoginScreen() {
        // With the expired token the first getWaiter call fails, and the tab moves to MainActivity
        // without any tap.
        openUserTab("expired");
        startedScreen(MainActivity.class);
        assertEquals("", prefs().getString("naleme_login_waiter", null));
    }
}
