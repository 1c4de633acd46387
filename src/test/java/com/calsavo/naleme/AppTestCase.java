package com.calsavo.naleme;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs the app under Robolectric against the backend replacement of stubs/server, started on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        prefs().edit().putString("naleme_server", server.url()).commit();
    }

    /** Points the app at a port where nothing listens, so that every request fails to connect. */
    protected static void serverDown() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            prefs().edit().putString("naleme_server", "http://127.0.0.1:" + s.getLocalPort()).commit();
        }
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return app().getSharedPreferences(app().getPackageName(), Context.MODE_PRIVATE);
    }

    /** The stored session that a boss login through IndexMainBossFragment leaves behind (seeded boss 1001). */
    protected static void loggedInBoss() {
        prefs().edit().putString("naleme_token_boss", "boss-token-1001").putString("naleme_login_type", "boss")
                .putString("naleme_login_boss", "boss_login_ok").putString("naleme_boss_uid", "1001")
                .putString("naleme_boss_shopid", "1").putString("naleme_login_boss_name", "boss")
                .putString("naleme_login_boss_pass", "123456").commit();
    }

    /** The stored session that a waiter login through IndexMainWaiterFragment leaves behind. */
    protected static void loggedInWaiter(String uid, String token) {
        prefs().edit().putString("naleme_token_waiter", token).putString("naleme_login_type", "waiter")
                .putString("naleme_login_waiter", "waiter_login_ok").putString("naleme_waiter_uid", uid).commit();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: Volley's answers come from real HTTP calls. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next activity that the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of that type and returns its intent (earlier ones are skipped). */
    protected static Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " to start", () -> {
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static boolean shown(View v) {
        return v != null && v.isShown();
    }
}
