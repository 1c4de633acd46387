/*
 * Starts MainActivity fresh and, on guide pages 1 and 2, taps each page's enter image, expecting a
 * jump straight to page 3. A later openLoginPage then opens directly on page 3.
 */
package com.calsavo.naleme.index.activity;

import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.openLoginPage;
import static org.junit.Assert.assertEquals;

import com.calsavo.naleme.AppTestCase;
import com.calsavo.naleme.R;

import org.junit.Test;

/** The guide pages after the first one (StartTest covers that one): their "enter" image, and a later start. */
public class MainActivityTest extends AppTestCase {

    @Test
    public void enterOnTheOtherGuidePagesJumpsToLoginAndLaterStartsOpenThere() {
        MainActivity main = start(MainActivity.class);
        waitUntil("the guide pager", () -> main.viewPager.isShown());
        for (int page = 1; page <= 2; page++) {
            main.viewPager.setCurrentItem(page);
            idle();
            // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>",
            // which is how each guide page's fragment and its enter image are found.
            main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.id_activity_index_main_vp + ":" + page)
                    .getView().findViewById(R.id.id_index_imageview2).performClick();
            assertEquals(3, main.viewPager.getCurrentItem());
        }

        MainActivity later = openLoginPage();
        assertEquals(3, later.viewPager.getCurrentItem());
    }
}
