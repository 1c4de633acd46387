/*
 * Gives the shop tests shared ways in. Each home screen is reached as a logged-in user and
 * switched to its shop tab, then the test waits until the busy overlay id_share is no longer
 * visible. The menu helpers tap a popup row and return the intent it started. Other helpers change
 * the server's Store while holding its lock to add or remove waiters, and read the request log
 * under its own lock. The list helpers unwrap the header adapter, map adapter positions to child
 * views, and pull the list with synthesized touches.
 */
package com.calsavo.naleme.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calsavo.naleme.AppTestCase;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.home.fragment.HomeShopBossFragment;
import com.calsavo.naleme.home.fragment.HomeShopWaiterFragment;
import com.calsavo.naleme.index.activity.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.shadows.ShadowToast;

import backend.Store;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Ways into the shop screens as a user takes them, and the gestures they need. */
public abstract class ShopTestCase extends AppTestCase {

    /** The waiter's home screen on the shop tab, once the shop answers have come. */
    protected static HomeWaiterActivity waiterShopTab(String uid, String token) {
        loggedInWaiter(uid, token);
        HomeWaiterActivity home = start(HomeWaiterActivity.class);
        // idle() lets the tab's fragment transaction run, so shopTab finds the fragment and its
        // view.
        home.shopIcon.performClick();
        idle();
        // The overlay is looked up once; the wait then polls only its visibility.
        View overlay = shopTab(home).getView().findViewById(R.id.id_share);
        waitUntil("the waiter's shop tab", () -> overlay.getVisibility() != View.VISIBLE);
        return home;
    }

    /** Opens the waiter's shop menu, taps a row and returns what it started. */
    protected static Intent waiterMenu(HomeWaiterActivity home, int row, Class<?> opens) {
        // Throws ClassCastException if the shop_key fragment is not the waiter's kind.
        HomeShopWaiterFragment shop = (HomeShopWaiterFragment) shopTab(home);
        shop.leftImage.performClick();
        // The row is looked up in the menu popup that the leftImage tap opened.
        shop.shareMenu.getContentView().findViewById(row).performClick();
        idle();
        return started(opens);
    }

    /** The boss's home screen on the shop tab, once its chain of answers has built the approved tab. */
    protected static HomeBossActivity bossShopTab() {
        loggedInBoss();
        HomeBossActivity home = start(HomeBossActivity.class);
        home.shopTab.performClick();
        idle();
        // Both the shop_key fragment and the fragment tagged ok must be shown with their overlays
        // hidden. Each settled call moves the clock 20 ms, so posted work gets to run while the
        // wait polls.
        waitUntil("the boss's shop tab", () -> settled(home, "shop_key") && settled(home, "ok"));
        return home;
    }

    /** Opens the boss's shop menu, taps a row and returns what it started. */
    protected static Intent bossMenu(HomeBossActivity home, int row, Class<?> opens) {
        HomeShopBossFragment shop = (HomeShopBossFragment) shopTab(home);
        shop.menuButton.performClick();
        shop.menuPopup.getContentView().findViewById(row).performClick();
        idle();
        return started(opens);
    }

    protected static Fragment shopTab(FragmentActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("shop_key");
    }

    /** The fragment with the tag is shown and its busy overlay is gone (layout passes done). */
    protected static boolean settled(FragmentActivity home, String tag) {
        // Advancing the looper inside the check makes every poll let time pass, not just drain
        // posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns false, rather than throwing, while the fragment is not yet added or has no view.
        return f != null && f.getView() != null && f.isVisible()
                && f.getView().findViewById(R.id.id_share).getVisibility() != View.VISIBLE;
    }

    /** Adds waiters (with users, names 甲0, 甲1, ...) to shop 1 with the status: 0 applied, 1 approved. */
    protected static List<Store.Member> addWaiters(int n, int status) {
        List<Store.Member> added = new ArrayList<>();
        // Each user and its membership are added under the store's monitor, so other code that
        // locks the store sees both or neither.
        synchronized (server.store) {
            for (int i = 0; i < n; i++) {
                Store.User u = new Store.User();
                u.uid = server.store.nextId();
                u.role = Store.WAITER;
                // The username and mobile derive from the uid; a uid of 42 gives w42 and
                // 137000042.
                u.username = "w" + u.uid;
                // The names follow the loop index, so separate calls produce 甲0, 甲1 and so on
                // again.
                u.realname = "甲" + i;
                u.mobile = "1370000" + u.uid;
                server.store.users.add(u);
                Store.Member m = new Store.Member();
                m.id = server.store.nextId();
                m.shopid = 1;
                m.waiterid = u.uid;
                m.status = status;
                server.store.members.add(m);
                added.add(m);
            }
        }
        return added;
    }

    protected static void removeWaiters(List<Store.Member> added) {
        synchronized (server.store) {
            for (Store.Member m : added) {
                // Removes the membership by its id, then every user whose uid is that membership's
                // waiterid.
                server.store.members.removeIf(x -> x.id == m.id);
                server.store.users.removeIf(u -> u.uid == m.waiterid);
            }
        }
    }

    protected static Store.Member member(int id) {
        synchronized (server.store) {
            // Returns null when no membership has the id.
            return server.store.members.stream().filter(m -> m.id == id).findFirst().orElse(null);
        }
    }

    /** The list's own adapter (without the pull header and footer), or null before the first answer. */
    protected static ListAdapter rows(PullToRefreshListView list) {
        ListAdapter a = list.getRefreshableView().getAdapter();
        // ListView wraps the adapter in HeaderViewListAdapter once it has header or footer views;
        // unwrapping gives only the app's rows.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The number of rows the list shows (0 before the first answer). */
    protected static int count(PullToRefreshListView list) {
        ListAdapter a = rows(list);
        return a == null ? 0 : a.getCount();
    }

    /** The view the list shows for the row (an adapter position without the headers). */
    protected static View shownRow(ListView list, int row) {
        // Example: with one header and first visible position 0, row 2 is child 3. getChildAt
        // returns null for rows that are scrolled out of view.
        return list.getChildAt(row + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** Drags the list down from its top (pull to refresh) or up from its end (pull to load more). */
    protected static void pull(PullToRefreshListView list, boolean fromEnd) {
        ListView rows = list.getRefreshableView();
        if (fromEnd) {     // a user first scrolls to the last row
            // Example: 20 rows plus one header and one footer give a count of 22, so 22 - 1 - 1 =
            // 20 selects the last row, just before the footer.
            rows.setSelection(rows.getCount() - rows.getFooterViewsCount() - 1);
        }
        // 50 ms lets the selection's scroll settle before the drag begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Starts at the list's centre; 15 moves of 40 px drag 600 px in all, downwards for a
        // refresh or upwards for a load from the end.
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f, step = fromEnd ? -40 : 40;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 15; i++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + i * step);
        }
        // Releasing at the last move position ends the drag there, past the pull threshold the 600
        // px are meant to cross.
        touch(list, MotionEvent.ACTION_UP, x, y + 15 * step);
        idle();
    }

    /** A pull from the end while the network is down (nothing listens on the port): the load fails, then the server is back. */
    protected static void pullOffline(PullToRefreshListView list) throws IOException {
        serverDown();
        ShadowToast.reset();
        pull(list, true);
        // String.valueOf turns a missing toast into "null", so the check returns false instead of
        // throwing.
        waitUntil("the network error", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("NoConnectionError"));
        // Writing the server's URL back into naleme_server makes later requests reach the server
        // again.
        prefs().edit().putString("naleme_server", server.url()).commit();
    }

    protected static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // recycle() returns the event to the pool, so it must not be used after dispatch.
        e.recycle();
    }

    protected static void assertToast(int text) {
        assertEquals(app().getString(text), ShadowToast.getTextOfLatestToast());
    }

    /** The checked "403" answer: the role's login is cleared and the login page opens. */
    protected static void assertBackToLogin(String role) {
        started(MainActivity.class);
        // The default is null, so the check fails if the key is absent: the role's login must be
        // present but emptied.
        assertEquals("", prefs().getString("naleme_login_" + role, null));
        assertToast(R.string.shop_relogin);
    }

    /** Counts the requests the server got that contain all the parts. */
    protected static int requests(String... parts) {
        int n = 0;
        // The request list is locked while it is iterated, so additions made under the same lock
        // cannot interleave.
        synchronized (server.requests) {
            for (String r : server.requests) {
                boolean all = true;
                for (String p : parts) {
                    // A request counts only if it contains every part; with no parts, every
                    // request counts.
                    all &= r.contains(p);
                }
                n += all ? 1 : 0;
            }
        }
        return n;
    }

    /** The image view shows a loaded bitmap (NetworkImageView holds an empty drawable until then). */
    protected static boolean hasImage(ImageView v) {
        // Checks the drawable type first, so the cast cannot fail.
        return v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap() != null;
    }

    /** Like waitUntil, but lets time pass too (Volley's ImageLoader hands out images after a delay). */
    protected static void waitUntilLater(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            // Every poll moves the clock 100 ms, so delayed image deliveries come due as the wait
            // goes on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
