/*
 * Checks the merchant back office opened from About. It loads a login URL on the test server,
 * built from the boss's stored name and password. With the seeded password the page shows the
 * restaurant; after the stored password is changed, the next open shows the server's error
 * instead.
 */
package com.calsavo.naleme.user.activity;

import static org.junit.Assert.assertTrue;

import com.calsavo.naleme.R;

import org.junit.Test;

/** The merchant back office (from About) logs in with the boss's stored name and password; a wrong one is refused. */
public class UserBank5BossActivityTest extends UserTestCase {

    @Test
    public void backOfficeChecksTheStoredLogin() throws Exception {
        loggedInBoss();
        UserAboutBossActivity about = start(UserAboutBossActivity.class,
                fromBossTab(R.id.id_user_boss_ll4, UserAboutBossActivity.class));
        click(about, R.id.id_activity_user_about_boss_ll3);
        String url = loadedUrl(start(UserBank5BossActivity.class, started(UserBank5BossActivity.class)));
        assertTrue(url, url.startsWith(server.url() + "/index.php?m=Business&c=login&a=login"));
        // The page fetched from that URL shows the shop's name, so the login was accepted.
        assertTrue(fetch(url).contains("测试餐厅"));

        // Changing only the preference is enough: the next open must build its URL from the new
        // value.
        prefs().edit().putString("naleme_login_boss_pass", "654321").commit();
        click(about, R.id.id_activity_user_about_boss_ll3);
        url = loadedUrl(start(UserBank5BossActivity.class, started(UserBank5BossActivity.class)));
        // The same link now leads to the server's wrong name or password page.
        assertTrue(fetch(url).contains("用户名或密码错误"));
    }
}
