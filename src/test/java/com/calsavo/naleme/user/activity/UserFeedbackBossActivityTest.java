/*
 * Drives the boss feedback form end to end: a logged-in boss opens About, About's row leads to the
 * feedback screen, and the result is checked in the fake server's store. An empty submission must
 * leave the form usable. A filled one must send the boss back to the home screen, close the form
 * and store the text under uid 1001.
 */
package com.calsavo.naleme.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;

import org.junit.Test;

import backend.Store;

/** Feedback (from About): an empty text is refused; a text is sent and the server keeps it. */
public class UserFeedbackBossActivityTest extends UserTestCase {

    @Test
    public void feedbackIsSentAndKept() {
        loggedInBoss();
        UserAboutBossActivity about = start(UserAboutBossActivity.class,
                new Intent(app(), UserAboutBossActivity.class).putExtra("uid", "1001").putExtra("type", "1"));
        click(about, R.id.id_activity_user_about_boss_ll1);
        // The About row only records a started intent under Robolectric, so the form is built from
        // that same intent and carries whatever extras About put on it.
        UserFeedbackBossActivity form = start(UserFeedbackBossActivity.class, started(UserFeedbackBossActivity.class));

        click(form, R.id.id_activity_user_feedback_boss_tv);
        waitForToast("请填写完整的信息");
        // The hidden progress view and the still-clickable send button show the refusal left the
        // form ready for another try.
        assertFalse(shown(form.findViewById(R.id.id_share)));
        assertTrue(form.findViewById(R.id.id_activity_user_feedback_boss_tv).isClickable());

        type(form, R.id.id_activity_user_feedback_boss_et, "希望增加夜间结算 & 导出");
        click(form, R.id.id_activity_user_feedback_boss_tv);
        // fragid "0" is the extra the home screen is reopened with after a successful send.
        assertEquals("0", started(HomeBossActivity.class).getStringExtra("fragid"));
        assertEquals("操作成功", toast());
        assertTrue(form.isFinishing());
        // server.store is read under its own lock, as in all these tests; the newest feedback is
        // the last entry of the list.
        synchronized (server.store) {
            Store.Feedback kept = server.store.feedbacks.get(server.store.feedbacks.size() - 1);
            assertEquals("希望增加夜间结算 & 导出", kept.content);
            assertEquals(1001, kept.uid);
        }
    }
}
