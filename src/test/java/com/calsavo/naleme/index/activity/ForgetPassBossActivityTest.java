/*
 * Walks through the forgot-password page opened from both login forms, reusing the login-page
 * helpers of IndexMainBossFragmentTest. The boss form passes type "1" and the waiter form passes
 * "2". sendCode waits for the countdown on the send button. submit fills the code and the same new
 * password twice. The server's stored password then shows whether the reset took effect. A
 * successful boss reset is followed by a real login with the new password.
 */
package com.calsavo.naleme.index.activity;

import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.awaitStart;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.logInBoss;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.openLoginPage;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.text;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calsavo.naleme.AppTestCase;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Forgot password from each login form: phone, SMS code with countdown, new password, then a login with it. */
public class ForgetPassBossActivityTest extends AppTestCase {

    /**
     * sendCode returns only once the send button shows a countdown such as "59s". By then the code
     * exists on the server, so server.smsCode can read it.
     */
    private static void sendCode(ForgetPassBossActivity page, String mobile) {
        type(page, R.id.id_activity_forget_pass_boss_phone_et, mobile);
        page.findViewById(R.id.id_activity_forget_pass_boss_phone_tv).performClick();
        waitUntil("the countdown", () -> text(page, R.id.id_activity_forget_pass_boss_phone_tv).matches("\\d+s"));
    }

    /**
     * Both password fields always get the same value, so a mismatch never blocks submit and only
     * the code decides the outcome.
     */
    private static void submit(ForgetPassBossActivity page, String code) {
        type(page, R.id.id_activity_forget_pass_boss_code_et, code);
        type(page, R.id.id_activity_forget_pass_boss_pass1_et, "abcdef");
        type(page, R.id.id_activity_forget_pass_boss_pass2_et, "abcdef");
        page.findViewById(R.id.id_activity_forget_pass_boss_submit_tv).performClick();
    }

    @Test
    public void bossSetsANewPasswordAndLogsInWithIt() {
        MainActivity main = openLoginPage();
        main.findViewById(R.id.id_fragment_index_main_boss_forget_pass).performClick();
        // awaitStart returns the intent that MainActivity fired; the test then starts the page
        // itself with that intent.
        Intent intent = awaitStart(ForgetPassBossActivity.class.getName());
        assertEquals("1", intent.getStringExtra("type"));
        ForgetPassBossActivity page = start(ForgetPassBossActivity.class, intent);
        sendCode(page, "13800000001");
        // server.smsCode reads the code the server issued for that mobile, so the right code is
        // typed without a real SMS.
        submit(page, server.smsCode("13800000001"));
        waitUntil("the page to close", page::isFinishing);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("abcdef", server.store.userByName(Store.BOSS, "boss").password);
        // The request log confirms that the reset went to the forgetPassword endpoint.
        assertTrue(server.requests.contains("POST /?m=Admin&c=Login&a=forgetPassword"));

        logInBoss(main, "boss", "abcdef");
        awaitStart(HomeBossActivity.class.getName());
    }

    @Test
    public void shortPhoneSendsNoCodeAndWrongCodeKeepsTheWaiterPassword() {
        MainActivity main = openLoginPage();
        // tv2 switches the login page to the waiter form, and idle lets the switch settle before
        // the form's forget link is tapped.
        main.findViewById(R.id.id_index_main_tv2).performClick();
        idle();
        main.findViewById(R.id.id_fragment_index_main_waiter_forget_pass).performClick();
        Intent intent = awaitStart(ForgetPassBossActivity.class.getName());
        assertEquals("2", intent.getStringExtra("type"));
        ForgetPassBossActivity page = start(ForgetPassBossActivity.class, intent);
        // Ten digits, one short of the eleven used elsewhere, leave the send button unclickable,
        // so no code can be requested.
        type(page, R.id.id_activity_forget_pass_boss_phone_et, "1390000000");
        assertFalse(page.findViewById(R.id.id_activity_forget_pass_boss_phone_tv).isClickable());

        // A full number still gets a code, but submit then sends "x" instead of that code.
        sendCode(page, "13900000001");
        submit(page, "x");
        waitUntil("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        // The waiter's stored password stays "123456" after the refusal.
        assertEquals("123456", server.store.userByName(Store.WAITER, "waiter").password);
    }
}
