/*
 * Tests the login page itself. When the server offers a version, an update popup covers the form.
 * Confirming it downloads the APK, starts its install and finishes the page. If the download
 * fails, the page comes back and nothing is installed. The last test checks the boss and waiter
 * tabs, and that the stored login type picks the form shown first. Because the server is shared,
 * the @After hook clears the offer after every test.
 */
package com.calsavo.naleme.index.fragment;

import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.awaitStart;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.openLoginPage;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.popup;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.startLater;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calsavo.naleme.AppTestCase;
import com.calsavo.naleme.R;
import com.calsavo.naleme.index.activity.MainActivity;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** The login page: the version check with the offered update, and the boss/waiter tabs. */
public class IndexMainFragmentTest extends AppTestCase {

    @After
    public void offerNoUpdate() {
        // Without this, an offer set by one test would also make the next test's launch show the
        // update dialog.
        server.offeredVersion = null;
    }

    @Test
    public void offeredUpdateIsDownloadedAndItsInstallStarted() throws Exception {
        // Set before startLater, so the version check made during the launch already sees the
        // offer.
        server.offeredVersion = "9.9.9";
        MainActivity main = startLater();
        waitUntil("the update dialog", () -> popup() != null && popup().isShowing());
        View dialog = popup().getContentView();
        assertEquals("发现新版本，是否更新？", text(dialog, R.id.id_home_user_boss_popwin_tv1));
        // While the dialog is up, the login form is not shown.
        assertFalse(shown(main.findViewById(R.id.id_fragment_index_main_boss_login)));

        dialog.findViewById(R.id.id_home_user_boss_popwin_tv3).performClick();
        // Matched by action, since the install intent is implicit. Its data path names the
        // downloaded file, whose bytes must equal the served APK.
        Intent install = awaitStart(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(server.apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        assertTrue(server.requests.contains("GET /download/storeapp.apk"));
        // Handing off to the installer also finishes the page.
        assertTrue(main.isFinishing());
    }

    @Test
    public void failedUpdateDownloadGivesThePageBackAndInstallsNothing() throws Exception {
        server.offeredVersion = "9.9.9";
        MainActivity main = startLater();
        waitUntil("the update dialog", () -> popup() != null && popup().isShowing());
        // Taken down only after the dialog shows, so the version check succeeds and only the
        // download fails.
        serverDown();
        popup().getContentView().findViewById(R.id.id_home_user_boss_popwin_tv3).performClick();
        // The boss tab being clickable again is the sign that the page is usable again.
        waitUntil("the page back", () -> main.findViewById(R.id.id_index_main_tv1).isClickable());
        // Drains every intent started so far; none may be an install view.
        for (Intent started; (started = nextStarted()) != null; ) assertNotEquals(Intent.ACTION_VIEW, started.getAction());
        assertFalse(main.isFinishing());
    }

    @Test
    public void tabsSwitchTheFormAndTheLastLoginTypeComesFirst() {
        // A stored type of waiter must make the waiter form the one shown first.
        prefs().edit().putString("naleme_login_type", "waiter").commit();
        MainActivity main = openLoginPage();
        assertTrue(shown(main.findViewById(R.id.id_fragment_index_main_waiter_login)));
        assertFalse(shown(main.findViewById(R.id.id_fragment_index_main_boss_login)));

        main.findViewById(R.id.id_index_main_tv1).performClick();
        // idle() lets the tab switch run before visibility is checked; without it the old form
        // would still be showing.
        idle();
        assertTrue(shown(main.findViewById(R.id.id_fragment_index_main_boss_login)));
        assertFalse(shown(main.findViewById(R.id.id_fragment_index_main_waiter_login)));

        main.findViewById(R.id.id_index_main_tv2).performClick();
        idle();
        assertTrue(shown(main.findViewById(R.id.id_fragment_index_main_waiter_login)));
        assertFalse(shown(main.findViewById(R.id.id_fragment_index_main_boss_login)));
    }
}
