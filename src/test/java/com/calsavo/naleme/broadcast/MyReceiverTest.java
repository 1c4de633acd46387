package com.calsavo.naleme.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.calsavo.naleme.AppTestCase;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;

import org.junit.Test;

/** MyReceiver opens the home of the logged-in role on its user tab, and nothing when no one is logged in. */
public class MyReceiverTest extends AppTestCase {

    @Test
    public void opensTheHomeOfTheLoggedInRole() {
        new MyReceiver().onReceive(app(), new Intent());
        assertNull(nextStarted());

        loggedInWaiter("2001", "waiter-token-2001");
        new MyReceiver().onReceive(app(), new Intent());
        assertHome(nextStarted(), HomeWaiterActivity.class);

        loggedInBoss();
        new MyReceiver().onReceive(app(), new Intent());
        assertHome(nextStarted(), HomeBossActivity.class);
    }

    private static void assertHome(Intent home, Class<?> type) {
        assertEquals(type.getName(), home.getComponent().getClassName());
        assertEquals("0", home.getStringExtra("fragid"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
