package com.calsavo.naleme.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.calsavo.naleme.AppTestCase;
import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.VolleyHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import backend.Store;

/** Helpers for the home screens' tests: server calls, started screens, toasts, touches. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public abstract class HomeTestCase extends AppTestCase {

    private final List<Intent> started = new ArrayList<>();

    /** Volley requests queued and not yet finished (a request finishes after its answer was handled). */
    private static AtomicInteger inFlight = new AtomicInteger();

    /** Calls, answers and started screens are counted per test. */
    @Before
    public void countCallsAnswersAndScreens() {
        server.requests.clear();
        while (nextStarted() != null) {
        }
        // A new counter each test: requests of an earlier test's queue that finish late count on the old one.
        AtomicInteger counter = inFlight = new AtomicInteger();
        VolleyHelper.getInstance(app()).getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) counter.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) counter.decrementAndGet();
        });
    }

    /** Adds an order of shop 1 to the server's store. */
    protected static void addOrder(int aid, int waiterid, double total, long addtime) {
        synchronized (server.store) {
            Store.Order o = new Store.Order();
            o.id = server.store.nextId();
            o.shopid = 1;
            o.aid = aid;
            o.waiterid = waiterid;
            o.ordertotal = total;
            o.addtime = addtime;
            server.store.orders.add(o);
        }
    }

    /** How many API calls of this action ("a=...") the server has had. */
    protected static int calls(String action) {
        synchronized (server.requests) {
            int n = 0;
            for (String r : server.requests) if (r.contains("a=" + action + "&")) n++;
            return n;
        }
    }

    /** The last API call of this action. */
    protected static String lastCall(String action) {
        synchronized (server.requests) {
            for (int i = server.requests.size() - 1; i >= 0; i--)
                if (server.requests.get(i).contains("a=" + action + "&")) return server.requests.get(i);
        }
        return null;
    }

    /** Idles until the server has had n calls of the action and the app has handled all answers. */
    protected static void waitCalls(String action, int n) {
        waitUntil(n + " x " + action, () -> calls(action) >= n && inFlight.get() == 0);
    }

    /** Waits for the app to start this screen and returns the intent it used. */
    protected Intent startedScreen(Class<?> type) {
        Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " to start", () -> {
            for (Intent i = nextStarted(); i != null; i = nextStarted()) started.add(i);
            for (Intent i : started)
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                }
            return found[0] != null;
        });
        started.remove(found[0]);
        return found[0];
    }

    protected static boolean showing(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        return f != null && f.isAdded() && !f.isHidden();
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Rows in a pull-to-refresh list, without its loading header and footer. */
    protected static int rowCount(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** The view of row i of a list, as laid out on screen. */
    protected static View row(PullToRefreshListView list, int i) {
        ListView lv = list.getRefreshableView();
        return lv.getChildAt(i + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
    }

    /** Taps the avatar, picks the camera, and plays the camera: a photo written where the app asked. */
    protected static void takePhoto(Activity host, View avatar, Supplier<PopupWindow> picker) throws IOException {
        avatar.performClick();
        picker.get().getContentView().findViewById(R.id.id_photo_popwindow_tv1).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.rgb(200, 60, 30));
        Uri file = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(file.getPath())) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** A tap outside the popup shown last (a focusable popup closes on it). */
    protected static void tapOutsideTheLastPopup() {
        PopupWindow p = shadowOf((Application) app()).getLatestPopupWindow();
        long t = SystemClock.uptimeMillis();
        MotionEvent outside = MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, 0, 0, 0);
        p.getContentView().getRootView().dispatchTouchEvent(outside);
        idle();
    }

    protected static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** A finger pulled down (dy > 0) or up (dy < 0) over the view, as a user does it. */
    protected static void pull(View v, float dy) {
        float x = v.getWidth() / 2f, y = dy > 0 ? 10 : v.getHeight() - 10;
        if (v instanceof PullToRefreshListView) {
            // The user waits for the list's last refresh to end (1 s after the answer), scrolls to the end to
            // pull from, and pulls up from the last row (a touch below the rows reaches no row and pulls nothing).
            for (int i = 0; i < 30 && ((PullToRefreshListView) v).isRefreshing(); i++)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ListView lv = ((PullToRefreshListView) v).getRefreshableView();
            lv.setSelection(dy < 0 ? lv.getCount() - 1 : 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            int[] at = new int[2], row = new int[2];
            v.getLocationInWindow(at);
            for (int i = lv.getChildCount() - 1; dy < 0 && i >= 0; i--)
                if (lv.getChildAt(i).getHeight() > 0) {
                    lv.getChildAt(i).getLocationInWindow(row);
                    y = Math.min(y, row[1] - at[1] + lv.getChildAt(i).getHeight() / 2f);
                    break;
                }
        }
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 30; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 30, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 320, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** A tap on a row that acts on touch (down, then up) rather than on click. */
    protected static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    protected static void pressBack(Activity a) {
        a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
