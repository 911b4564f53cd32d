/*
 * Checks the app's startup under Robolectric with native graphics, so views draw real pixels. It
 * resolves the launcher activity from the manifest's launch intent and advances the main looper to
 * show that HomeActivity starts after 900 ms and by 1000 ms. It then builds Home from that same
 * intent, checks its tabs, saves a screenshot and checks where the bottom bar lies. StandIn.start
 * and StandIn.stop bracket each test.
 */
package com.ralvavel.bigbook;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralvavel.bigbook.Fragment.BookStoreFragment;
import com.ralvavel.bigbook.Fragment.ClassifyFragment;
import com.ralvavel.bigbook.Fragment.RecommendBookFragment;
import com.ralvavel.bigbook.activity.HomeActivity;
import com.ralvavel.bigbook.adapter.HomeActivityAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the manifest's launcher (Splash) opens Home with its three tabs after 1 s; Home is drawn to
 * target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensHomeWithThreeTabsAfterOneSecond() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name comes from the manifest, so the test follows whichever activity is marked
        // as launcher; the unchecked cast assumes it is an Activity.
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        try (ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch).setup()) {
            // Looper time is virtual: after 900 ms no activity has been started, and 100 ms more
            // must produce the Home intent, which bounds the delay to (900, 1000] ms.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
            assertNull(shadowOf(splash.get()).getNextStartedActivity());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            // The launcher must finish itself once it hands over.
            assertTrue(splash.get().isFinishing());

            // Home is built from the intent the launcher sent, so any extras it set reach Home
            // too.
            try (ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, next).setup()) {
                HomeActivity home = controller.get();
                HomeActivityAdapter tabs = (HomeActivityAdapter) home.mViewPager.getAdapter();
                assertEquals(3, tabs.getCount());
                // Tab order is fixed: BookStoreFragment, RecommendBookFragment, then
                // ClassifyFragment.
                assertTrue(tabs.getItem(0) instanceof BookStoreFragment);
                assertTrue(tabs.getItem(1) instanceof RecommendBookFragment);
                assertTrue(tabs.getItem(2) instanceof ClassifyFragment);
                for (int i = 0; i < 3; i++) {
                    // Each tab's fragment must already be attached after setup, not only once its
                    // tab is shown.
                    assertTrue(tabs.getItem(i).isAdded());
                }
                BookStoreFragment shelf = (BookStoreFragment) tabs.getItem(0);
                // Passes StandIn.idleUntil a condition that holds once the first tab's list has 6
                // items, then runs the looper one more second so that delayed main-thread work
                // runs before drawing.
                StandIn.idleUntil(() -> shelf.mBookshelfRv.getAdapter().getItemCount() == 6);
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

                View decor = home.getWindow().getDecorView();
                // The bitmap matches the decor view's laid-out size, so drawing the decor captures
                // the whole window, including the bottom bar.
                Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bmp));
                // the pom points java.io.tmpdir at the build directory (target/)
                File out = new File(System.getProperty("java.io.tmpdir"), "screenshots/home.png");
                out.getParentFile().mkdirs();
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
                }
                // the bottom bar lies inside the window, under the pager
                int[] bar = new int[2];
                // getLocationInWindow gives the bar's top in window coordinates; its bottom must
                // fit within the decor height, and its top must not be above the pager's bottom
                // edge.
                home.mLlBookStore.getLocationInWindow(bar);
                assertTrue(home.mLlBookStore.getHeight() > 0);
                assertTrue(bar[1] + home.mLlBookStore.getHeight() <= decor.getHeight());
                assertTrue(bar[1] >= home.mViewPager.getBottom());
            }
        }
    }
}
