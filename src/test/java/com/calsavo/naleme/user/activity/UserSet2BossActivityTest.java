/*
 * Checks the boss password change end to end. The form rejects a wrong old password, and the right
 * one makes the server store the new password via an updatePassword POST. A fresh MainActivity
 * then logs the boss in with the new password. The saved boss login is blanked in between, so
 * MainActivity shows its login form instead of moving on.
 */
package com.calsavo.naleme.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.index.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Boss password: a wrong old one is refused, the right one changes it at the server, and the boss logs in with the new one. */
public class UserSet2BossActivityTest extends UserTestCase {

    @Test
    public void changedPasswordIsTheOneTheBossLogsInWith() {
        loggedInBoss();
        UserSet2BossActivity form = start(UserSet2BossActivity.class,
                fromSettingsRow(R.id.id_activity_user_set1_ll2, UserSet2BossActivity.class));
        // 654321 is the wrong old password for user 1001; the retry below uses 123456, the right
        // one.
        type(form, R.id.id_activity_user_set2_boss_account_name_et, "654321");
        type(form, R.id.id_activity_user_set2_boss_account_pass1_et, "abc789");
        type(form, R.id.id_activity_user_set2_boss_account_pass2_et, "abc789");
        click(form, R.id.id_fragment_register_boss_register_tv);
        waitForToast("原密码错误");
        assertFalse(shown(form.findViewById(R.id.id_share)));
        assertTrue(form.findViewById(R.id.id_fragment_register_boss_register_tv).isClickable());

        type(form, R.id.id_activity_user_set2_boss_account_name_et, "123456");
        click(form, R.id.id_fragment_register_boss_register_tv);
        waitUntil("the form to close", form::isFinishing);
        assertEquals("操作成功", toast());
        synchronized (server.store) {
            assertEquals("abc789", server.store.user(1001).password);
            assertTrue(server.requests.contains("POST /?m=Admin&c=Member&a=updatePassword"));
        }

        // naleme_login_boss is blanked while naleme_login_mark stays "ok", which is the state in
        // which MainActivity is expected to show the boss login form.
        prefs().edit().putString("naleme_login_boss", "").putString("naleme_login_mark", "ok").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
        waitUntil("the boss login form", () -> shown(main.findViewById(R.id.id_fragment_index_main_boss_login)));
        type(main, R.id.id_fragment_index_main_boss_user_et, "boss");
        type(main, R.id.id_fragment_index_main_boss_pass_et, "abc789");
        click(main, R.id.id_fragment_index_main_boss_login);
        started(HomeBossActivity.class);
        // The saved flag returns to boss_login_ok only when the login with the new password
        // succeeded.
        assertEquals("boss_login_ok", prefs().getString("naleme_login_boss", ""));
    }
}
