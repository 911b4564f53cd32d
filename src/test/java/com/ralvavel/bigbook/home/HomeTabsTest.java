/*
 * Checks that HomeActivity's bottom bar and its ViewPager agree on the current tab, both when a
 * bar item is clicked and when the pages are dragged. setUp starts StandIn, builds and sets up
 * Home, and idles the main looper before each test; tearDown closes the activity and stops
 * StandIn. settle steps frames until the pager's scroll ends, and swipe feeds it a synthetic
 * finger drag. assertSelected takes bar index i to be pager page i.
 */
package com.ralvavel.bigbook.home;

import static android.os.Looper.getMainLooper;
import static com.ralvavel.bigbook.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvavel.bigbook.StandIn;
import com.ralvavel.bigbook.activity.HomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 2: Home's three tabs, switched by the bottom bar and by paging. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() {
        StandIn.start();
        controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        home = controller.get();
        // Idling runs the work posted during setup, so the test begins from a settled first page.
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.close();
        StandIn.stop();
    }

    @Test
    public void bottomBarAndPagingSwitchTabsAndMarkTheSelectedOne() {
        assertSelected(0);

        // The clicks come out of order (2, 1, 0) so that each click must move the pager, not just
        // step it one page.
        click(home.mLlClassify);
        settle();
        assertSelected(2);
        click(home.mLlSearch);
        settle();
        assertSelected(1);
        click(home.mLlBookStore);
        settle();
        assertSelected(0);

        // a finger drags the pages to the left: the next tab
        swipe(0.9f, 0.1f);
        assertSelected(1);
        swipe(0.9f, 0.1f);
        assertSelected(2);
        // and back to the right
        swipe(0.1f, 0.9f);
        assertSelected(1);
    }

    private void assertSelected(int tab) {
        LinearLayout[] bar = {home.mLlBookStore, home.mLlSearch, home.mLlClassify};
        assertEquals(tab, home.mViewPager.getCurrentItem());
        // The colour of the selected item's first child is the reference: every other label must
        // differ from it, and only the item at tab may report isSelected.
        int selectedColour = ((TextView) bar[tab].getChildAt(0)).getCurrentTextColor();
        for (int i = 0; i < bar.length; i++) {
            assertEquals("tab " + i, i == tab, bar[i].isSelected());
            if (i != tab) {
                // the label shows the mark too
                assertNotEquals(selectedColour, ((TextView) bar[i].getChildAt(0)).getCurrentTextColor());
            }
        }
    }

    /** runs frames until the pages stop moving (the pager scrolls as it is drawn) */
    private void settle() {
        // Sixty 16 ms frames give the pager about a second. computeScroll is called by hand
        // because nothing draws here. Afterwards scrollX must equal page times width: for example,
        // page 2 at a width of 480 gives 960.
        for (int i = 0; i < 60; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            home.mViewPager.computeScroll();
        }
        assertEquals(home.mViewPager.getCurrentItem() * home.mViewPager.getWidth(), home.mViewPager.getScrollX());
    }

    private void swipe(float from, float to) {
        View pager = home.mViewPager;
        float width = pager.getWidth();
        float y = pager.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The drag goes down at from times the width, then makes ten evenly spaced moves 30 ms
        // apart, then lifts at 330 ms. For example, 0.9 to 0.1 at a width of 480 runs from 432 to
        // 48, moving 38.4 px a step.
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from * width, y, 0));
        for (int i = 1; i <= 10; i++) {
            float x = (from + (to - from) * i / 10) * width;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 30, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 330, MotionEvent.ACTION_UP, to * width, y, 0));
        settle();
    }
}
