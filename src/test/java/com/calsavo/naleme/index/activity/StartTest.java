/*
 * Drives a cold launch through the launcher intent and checks each screen in turn. MainActivity is
 * created with the splash visible and the pager hidden, then started and resumed. Once the pager
 * shows and the splash is gone, a tap on the guide image jumps to page 3, where the boss login
 * form appears. After two more seconds of main-looper time, the whole window is drawn into an ARGB
 * bitmap and written to target/start.png.
 */
package com.calsavo.naleme.index.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.calsavo.naleme.AppTestCase;
import com.calsavo.naleme.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/** The start: the launcher intent shows the splash, then the guide pager, then the login page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartTest extends AppTestCase {

    @Test
    public void launcherShowsSplashThenGuideThenLoginPage() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).create();
        MainActivity main = controller.get();
        // Checked after create alone, before start and resume: the splash must be visible and the
        // pager must not be.
        assertEquals(View.VISIBLE, main.splashLayout.getVisibility());
        assertFalse(main.viewPager.getVisibility() == View.VISIBLE);
        // visible() attaches the window, which isShown and the drawing below both depend on.
        controller.start().resume().visible();

        waitUntil("the guide pager", () -> main.viewPager.isShown());
        assertFalse(main.splashLayout.isShown());
        assertEquals(0, main.viewPager.getCurrentItem());

        // One tap moves the pager straight from page 0 to page 3, not one page forward.
        main.findViewById(R.id.id_index_imageview2).performClick();
        assertEquals(3, main.viewPager.getCurrentItem());
        waitUntil("the boss login form", () -> shown(main.findViewById(R.id.id_fragment_index_main_boss_login)));

        // Two seconds of main-looper time let delayed posts and animations finish before the
        // snapshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = main.getWindow().getDecorView();
        // The decor view's size comes from the w360dp-h640dp qualifier, so the bitmap has that
        // screen's pixel size.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
