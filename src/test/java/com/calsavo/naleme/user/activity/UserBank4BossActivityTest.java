/*
 * Checks that the card agreement link on the first bank step opens a WebView page. The page's URL
 * must point at the test server's agreement address, and fetching that URL must return the
 * agreement text.
 */
package com.calsavo.naleme.user.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calsavo.naleme.R;

import org.junit.Test;

/** The card agreement link opens UserBank4, whose WebView loads the agreement page from the server. */
public class UserBank4BossActivityTest extends UserTestCase {

    @Test
    public void agreementPageComesFromTheServer() throws Exception {
        loggedInBoss();
        UserBank2BossActivity step1 = start(UserBank2BossActivity.class,
                new Intent(app(), UserBank2BossActivity.class).putExtra("uid", "1001").putExtra("type", "1"));
        // tv1 on the first bank step is the agreement link.
        click(step1, R.id.id_activity_user_bank2_boss_tv1);
        UserBank4BossActivity page = start(UserBank4BossActivity.class, started(UserBank4BossActivity.class));
        String url = loadedUrl(page);
        // Only the start of the URL is fixed; the URL is also the failure message.
        assertTrue(url, url.startsWith(server.url() + "/?m=Index&c=Agree&a=bankagree"));
        assertTrue(fetch(url).contains("银行卡绑定协议"));
    }
}
