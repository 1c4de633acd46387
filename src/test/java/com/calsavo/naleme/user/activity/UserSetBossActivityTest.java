/*
 * Checks the boss settings screen. Opened from the boss user tab with uid 1001, it loads the shop
 * and passes the uid and the loaded BossGetInforDataBean to the profile, password and contact
 * screens. A second test plants an expired token and expects a jump to MainActivity with the saved
 * boss login cleared.
 */
package com.calsavo.naleme.user.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.calsavo.naleme.R;
import com.calsavo.naleme.index.activity.MainActivity;
import com.calsavo.naleme.utils.bean.BossGetInforDataBean;

import org.junit.Test;

/** Boss settings: opened from the user tab, it loads the shop and its rows open their screens. */
public class UserSetBossActivityTest extends UserTestCase {

    @Test
    public void loadsShopThenRowsOpenTheirScreens() {
        loggedInBoss();
        Intent settings = fromBossTab(R.id.id_user_boss_ll2, UserSetBossActivity.class);
        assertEquals("1001", settings.getStringExtra("uid"));
        UserSetBossActivity set = start(UserSetBossActivity.class, settings);
        // The progress view hides once the shop info has loaded; only then do the rows pass loaded
        // data on.
        waitUntil("the shop info", () -> !shown(set.findViewById(R.id.id_share)));

        click(set, R.id.id_activity_user_set1_ll1);
        Intent profile = started(UserSet1BossActivity.class);
        assertEquals("1001", profile.getStringExtra("uid"));
        // The profile screen gets the loaded shop under "boss_infor1", and the contact screen gets
        // it under "boss_infor3".
        assertEquals("测试餐厅", ((BossGetInforDataBean) profile.getSerializableExtra("boss_infor1")).getShopname());

        click(set, R.id.id_activity_user_set1_ll2);
        assertEquals("1001", started(UserSet2BossActivity.class).getStringExtra("uid"));

        click(set, R.id.id_activity_user_set1_ll3);
        Intent contact = started(UserSet3BossActivity.class);
        assertEquals("13800000001", ((BossGetInforDataBean) contact.getSerializableExtra("boss_infor3")).getMobile());
    }

    @Test
    public void expiredLoginGoesBackToTheLoginPage() {
        loggedInBoss();
        // The server is expected to refuse this token, which must send the screen back to
        // MainActivity and blank naleme_login_boss.
        prefs().edit().putString("naleme_token_boss", "expired").commit();
        start(UserSetBossActivity.class, new Intent(app(), UserSetBossActivity.class).putExtra("uid", "1001"));
        started(MainActivity.class);
        assertEquals("", prefs().getString("naleme_login_boss", null));
    }
}
