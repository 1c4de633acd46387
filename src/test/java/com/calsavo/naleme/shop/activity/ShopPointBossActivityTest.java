/*
 * Checks the boss's message list, one message's detail page, and the unread badge on the shop tab.
 * In the store a message's status is 0 for unread and 1 for read: opening a message must set it to
 * 1, and the badge must then drop by one once the list screen returns its result to the home
 * screen. Added messages are already read and are older than the seeded ones, so they do not
 * change the badge and they sort after the seeded ones. The finally block restores the seeded read
 * states that the badge count depends on.
 */
package com.calsavo.naleme.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.shop.ShopTestCase;
import com.calsavo.naleme.utils.AppActivityManager;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import backend.Store;

/** Job 5: the boss's messages, a message's detail (read), and the badge on the shop tab. */
public class ShopPointBossActivityTest extends ShopTestCase {

    @Test
    public void listPagesRefreshesAndOpensMessage() {
        synchronized (server.store) {
            // With 10 messages at 8 per page, the second page holds two rows.
            for (int i = 0; i < 7; i++) {       // 10 messages: two pages of 8
                Store.Message m = new Store.Message();
                m.id = server.store.nextId();
                m.uid = 1001;
                // Status 1 marks the added messages as read, so the badge still counts only the
                // seeded unread messages.
                m.status = 1;
                m.title = "旧消息";
                m.content = "第" + i + "条";
                // Each is 20 + i days old, so all of them sort after the seeded messages.
                m.addtime = System.currentTimeMillis() / 1000 - 86400 * (20 + i);
                server.store.messages.add(m);
            }
        }
        try {
            HomeBossActivity home = bossShopTab();
            TextView badge = shopTab(home).getView().findViewById(R.id.id_right_round);
            // Two seeded messages are unread.
            assertEquals("2", badge.getText().toString());
            shopTab(home).getView().findViewById(R.id.id_right).performClick();
            Intent open = started(ShopPointBossActivity.class);
            ShopPointBossActivity screen = start(ShopPointBossActivity.class, open);
            ListView list = screen.listView.getRefreshableView();
            // The first page is already there without waiting, once the screen has started.
            assertEquals(8, count(screen.listView));

            View newest = shownRow(list, 0);       // message 202, unread
            assertEquals(View.VISIBLE, newest.findViewById(R.id.id_activity_shop_point_boss_lv_item_iv).getVisibility());
            assertEquals("服务员申请", ((TextView) newest.findViewById(R.id.id_activity_shop_point_boss_tv1)).getText().toString());
            // Tapping the row marks the message read and opens its detail page.
            newest.findViewById(R.id.id_holder).performClick();
            // The unread dot in the row must hide once the server has accepted the read.
            waitUntilLater("the read mark", () -> shownRow(list, 0).findViewById(R.id.id_activity_shop_point_boss_lv_item_iv).getVisibility() == View.INVISIBLE);
            Intent detail = started(ShopPointDetailBossActivity.class);
            assertEquals("202", detail.getStringExtra("messageid"));

            ShopPointDetailBossActivity shown = start(ShopPointDetailBossActivity.class, detail);
            TextView time = shown.findViewById(R.id.id_activity_shop_point_detail_tv1);
            waitUntil("the message", () -> time.getText().length() > 0);
            Store.Message m;
            synchronized (server.store) {
                // Opening the message must have stored status 1 for message 202.
                m = server.store.messages.stream().filter(x -> x.id == 202).findFirst().get();
                assertEquals(1, m.status);
            }
            // The detail page shows the full time down to seconds.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(m.addtime * 1000L)), time.getText().toString());
            assertEquals(m.title, ((TextView) shown.findViewById(R.id.id_activity_shop_point_detail_tv2)).getText().toString());
            // The body line is the title, a full-width colon, then the content.
            assertEquals(m.title + "：" + m.content, ((TextView) shown.findViewById(R.id.id_activity_shop_point_detail_tv3)).getText().toString());

            pull(screen.listView, true);
            waitUntil("the second page", () -> count(screen.listView) == 2);
            pull(screen.listView, true);
            assertToast(R.string.limit);
            // A counter is taken first, because the first page was already requested earlier in
            // the test.
            int before = requests("a=sendMessage", "limitstart=1");
            pull(screen.listView, false);
            waitUntil("the first page again", () -> count(screen.listView) == 8);
            assertEquals(before + 1, requests("a=sendMessage", "limitstart=1"));

            screen.findViewById(R.id.id_back).performClick();
            // Leaving the screen sets result code 1001.
            assertEquals(1001, shadowOf(screen).getResultCode());
            // Robolectric does not hand the result to the home screen by itself, so it is
            // delivered here by hand.
            shadowOf(home).receiveResult(open, 1001, shadowOf(screen).getResultIntent());
            // 202 is now read, so of the two unread messages one is left.
            waitUntil("the badge to count one unread", () -> "1".equals(badge.getText().toString()));
        } finally {
            synchronized (server.store) {
                server.store.messages.removeIf(x -> "旧消息".equals(x.title));
                // Restores the seeded states: only 203 is read, which gives the badge its starting
                // count of 2.
                server.store.messages.forEach(x -> x.status = x.id == 203 ? 1 : 0);
            }
        }
    }

    @Test
    public void expiredLoginReturnsToLogin() {
        loggedInBoss();
        prefs().edit().putString("naleme_token_boss", "expired-token").commit();
        // An empty list is passed in, so the refused request comes only from the pull below.
        ShopPointBossActivity screen = open("[]");
        pull(screen.listView, false);
        assertBackToLogin("boss");
    }

    /** A message text without "：" is shown whole as the row's title; a closed screen is not kept by the app. */
    @Test
    public void plainMessageShowsAndClosedScreenIsLetGo() {
        loggedInBoss();
        // The content has no full-width colon, so it cannot be split into a title and a body.
        ShopPointBossActivity screen = open("[{\"id\":7,\"status\":0,\"content\":\"欢迎使用\",\"addtime\":90}]");
        View row = shownRow(screen.listView.getRefreshableView(), 0);
        assertEquals("欢迎使用", ((TextView) row.findViewById(R.id.id_activity_shop_point_boss_tv1)).getText().toString());
        // The body field stays empty when there was nothing to split.
        assertEquals("", ((TextView) row.findViewById(R.id.id_activity_shop_point_boss_tv3)).getText().toString());

        screen.findViewById(R.id.id_back).performClick();
        // Another screen is started after the back click, before the manager's list is read.
        open("[]");
        // The manager's private activities list is read by reflection; the finished screen must no
        // longer be in it.
        assertFalse(((List<?>) ReflectionHelpers.getField(AppActivityManager.getInstance(), "activities")).contains(screen));
    }

    private static ShopPointBossActivity open(String lists) {
        // lists3 carries the rows as JSON. maxpage "1" means any pull for a further page is
        // refused.
        return start(ShopPointBossActivity.class, new Intent(app(), ShopPointBossActivity.class)
                .putExtra("lists3", lists).putExtra("uid", "1001").putExtra("maxpage", "1"));
    }
}
