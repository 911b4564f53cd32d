/*
 * Drives the reader's settings menu in a running ReadingActivity through its own views, and checks
 * what each control changes: text size and its limits of 10 and 30, backdrop themes and the night
 * switch, line spacing, chapter jumps, landscape, brightness and the chapter slider. Each test
 * opens the reader with open(), acts through click() or drag(), and then reads the drawn page, the
 * default SharedPreferences, the shared NewReadStatus, or the ReadConfig and ThemeManager statics.
 * click() and drag() drain the main looper after every step. The text size, theme, spacing and
 * landscape tests open a second reader afterwards, to show the setting is read back from the
 * preferences. down() resets the static theme mode and landscape flag because they outlive each
 * test.
 */
package com.ralvavel.bigbook.read;

import static com.ralvavel.bigbook.Screens.openReader;
import static com.ralvavel.bigbook.Screens.pageView;
import static com.ralvavel.bigbook.Screens.readerIntent;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.Screens;
import com.ralvavel.bigbook.StandIn;
import com.ralvavel.bigbook.activity.ReadingActivity;
import com.ralvavel.bigbook.bean.Book;
import com.ralvavel.bigbook.common.BaseBookApplication;
import com.ralvavel.bigbook.read.bean.NewReadStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.ReadConfig;
import unnamed.ThemeManager;

/** The reader's settings menu (ReadSettingView) driven through its own views in a running ReadingActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadSettingMenuTest {

    @Before
    public void up() {
        StandIn.start();
    }

    @After
    public void down() {
        StandIn.stop();
        ThemeManager.themeMode = "light"; // statics, as at a fresh start of the app
        ReadConfig.landscape = false;
    }

    /** Opens the reader as BookDetailActivity does (西游记, never read) and waits until the chapter is laid out into pages. */
    private static ReadingActivity open() {
        // With no sequence set, the reader starts at chapter 0, which the chapter-jump test relies
        // on when it presses previous.
        Book book = new Book();
        book.set_id("58b59f003c94431c52b523e1");
        book.setTitle("西游记");
        return openReader(readerIntent(book)).get();
    }

    private static int pages() {
        // Looked up again on every call, so it reads whatever status the application holds at that
        // moment, including after a second open().
        return BaseBookApplication.getInstance().getNewReadStatus().pageCount;
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** the menu's radio buttons answer through their group, so performClick reports no handler of its own */
    private static void click(ReadingActivity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
            // Draining the looper after each click lets the next click and the following asserts
            // see the finished result of the previous one.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The page is drawn from RGB_565 bitmaps: compare colours channel by channel within that precision. */
    private static void assertPageColour(ReadingActivity activity, int colourRes) {
        View page = pageView(activity);
        // Draws into an ARGB_8888 bitmap and samples pixel (2, 2) near the top-left corner, where
        // the backdrop rather than text is expected.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        int drawn = bitmap.getPixel(2, 2), wanted = activity.getResources().getColor(colourRes);
        // RGB_565 keeps 5 bits of red and blue and 6 of green, so stored channels move in steps of
        // 8 and 4; a margin of 8 per channel absorbs that rounding.
        assertTrue(Integer.toHexString(drawn) + " vs " + Integer.toHexString(wanted),
                Math.abs(Color.red(drawn) - Color.red(wanted)) <= 8
                        && Math.abs(Color.green(drawn) - Color.green(wanted)) <= 8
                        && Math.abs(Color.blue(drawn) - Color.blue(wanted)) <= 8);
    }

    /** a switch's two states show in two opaque colours */
    private static void assertShowsAnother(int before, View view) {
        // The caller must read before with Screens.centre on the same view before the click. Alpha
        // 255 on both sides means the two states differ by colour, not by fading.
        int after = Screens.centre(view.getBackground());
        assertEquals(255, Color.alpha(before));
        assertEquals(255, Color.alpha(after));
        assertNotEquals(before, after);
    }

    @Test
    public void fontSizeButtonsRelayOutThePageAndStopAtTenAndThirty() {
        ReadingActivity activity = open();
        TextView size = activity.findViewById(R.id.read_setting_text_size);
        View increase = activity.findViewById(R.id.read_setting_increase_text);
        View reduce = activity.findViewById(R.id.read_setting_reduce_text);
        // The reader starts at size 18, as the first step to 20 shows. Larger text fits fewer
        // characters on a page, so the chapter needs more pages.
        int pagesAt18 = pages();

        // One click adds 2, so 18 becomes 20.
        click(activity, R.id.read_setting_increase_text, 1);
        assertEquals("20", size.getText().toString());
        assertTrue(pages() > pagesAt18);

        // From 20, five clicks reach 30; the other five must leave it there and disable the
        // increase button.
        click(activity, R.id.read_setting_increase_text, 10);
        assertEquals("30", size.getText().toString());
        assertEquals(30, ReadConfig.fontSize);
        assertFalse(increase.isEnabled());
        // The size is stored under novel_font_size, which the second reader below reads back.
        assertEquals(30, prefs().getInt("novel_font_size", 0));

        // Ten clicks of 2 take 30 down to 10; the remaining five must not go below it.
        click(activity, R.id.read_setting_reduce_text, 15);
        assertEquals("10", size.getText().toString());
        assertFalse(reduce.isEnabled());
        assertTrue(increase.isEnabled());
        int pagesAt10 = pages();
        assertTrue(pagesAt10 < pagesAt18);

        // The second reader shows size 10 and splits the chapter into the same number of pages as
        // the first did at 10.
        ReadingActivity next = open();
        assertEquals("10", ((TextView) next.findViewById(R.id.read_setting_text_size)).getText().toString());
        assertEquals(pagesAt10, pages());
    }

    @Test
    public void themesRecolourThePageTheDarkOnesSwitchToNightAndTheNextReaderKeepsTheTheme() {
        ReadingActivity activity = open();
        // A reader opened for the first time shows the first backdrop.
        assertPageColour(activity, R.color.reading_backdrop_first);

        // Choosing the night backdrop also sets the global theme mode to night.
        click(activity, R.id.read_backdrop_night, 1);
        assertEquals("night", ThemeManager.themeMode);
        assertPageColour(activity, R.color.reading_backdrop_night);

        // A light backdrop turns the mode back to light.
        click(activity, R.id.read_backdrop_second, 1);
        assertEquals("light", ThemeManager.themeMode);
        assertPageColour(activity, R.color.reading_backdrop_second);

        // The switch's colour before the press, for assertShowsAnother.
        int toNight = Screens.centre(activity.findViewById(R.id.novel_auto_read).getBackground());
        click(activity, R.id.novel_auto_read, 1); // the menu's night switch
        assertEquals(61, prefs().getInt("content_mode", 0));
        assertShowsAnother(toNight, activity.findViewById(R.id.novel_auto_read));
        // A second press leaves night mode, and the page returns to the first backdrop, not to the
        // second one chosen before.
        click(activity, R.id.novel_auto_read, 1);
        assertEquals("light", ThemeManager.themeMode);
        assertPageColour(activity, R.color.reading_backdrop_first);

        // The seventh backdrop counts as a dark one: choosing it switches to night mode as well.
        click(activity, R.id.read_backdrop_seventh, 1);
        assertEquals("night", ThemeManager.themeMode);
        assertPageColour(activity, R.color.reading_backdrop_seventh);
        assertEquals(57, prefs().getInt("content_mode", 0));

        ThemeManager.themeMode = "light"; // as at a fresh start of the app
        ReadingActivity next = open();
        // Because the static was reset just before, the night mode and the checked seventh
        // backdrop can only come from the stored choice.
        assertTrue(((RadioButton) next.findViewById(R.id.read_backdrop_seventh)).isChecked());
        assertEquals("night", ThemeManager.themeMode);
        assertPageColour(next, R.color.reading_backdrop_seventh);
    }

    @Test
    public void lineSpacingRelaysOutThePageAndTheNextReaderKeepsIt() {
        ReadingActivity first = open();
        int pagesBefore = pages();
        // Spacing of 1.5 gives each line more height, so the same chapter needs more pages.
        click(first, R.id.read_spacing_1_5, 1);
        int pagesSet = pages();
        assertTrue(pagesSet > pagesBefore);

        // The next reader applies the stored spacing: it gives the same page count and has the
        // button checked.
        ReadingActivity next = open();
        assertEquals(pagesSet, pages());
        assertTrue(((RadioButton) next.findViewById(R.id.read_spacing_1_5)).isChecked());
    }

    @Test
    public void previousAndNextChapterMoveInTheMiddleAndLeaveTheReaderWhereItIsAtTheEnds() {
        ReadingActivity reader = open();
        NewReadStatus status = BaseBookApplication.getInstance().getNewReadStatus();
        // One volume-down turns from page 1 to page 2, so the next step can show that the
        // previous-chapter button leaves the page alone.
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, status.currentPage);
        click(reader, R.id.novel_jump_previous, 1); // the first chapter: nothing before it
        assertEquals(0, status.getSequence());
        assertEquals(2, status.currentPage);

        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)); // the menu stays open
        shadowOf(Looper.getMainLooper()).idle();
        // Walks every later chapter in order. Each press is waited on until the sequence matches
        // and loading has ended, so the title check sees the new chapter.
        for (int sequence = 1; sequence < status.chapterCount; sequence++) {
            click(reader, R.id.novel_jump_next, 1);
            int next = sequence;
            StandIn.idleUntil(() -> status.getSequence() == next && !status.isLoading);
            // The menu's top bar shows the title of the chapter just opened, and the bar stays
            // visible across jumps.
            assertEquals(status.getChapterList().get(next).getTitle(),
                    ((TextView) reader.findViewById(R.id.novel_source_url)).getText().toString());
            assertEquals(View.VISIBLE, reader.findViewById(R.id.novel_head_options).getVisibility());
        }
        // The page is remembered to show that the last press changes neither chapter nor page.
        int page = status.currentPage;
        click(reader, R.id.novel_jump_next, 1); // the last chapter: nothing after it
        assertEquals(status.chapterCount - 1, status.getSequence());
        assertEquals(page, status.currentPage);
        assertFalse(status.isLoading);
        assertFalse(reader.isFinishing());
    }

    @Test
    public void landscapeButtonTurnsTheScreenAndTheNextReaderKeepsIt() {
        ReadingActivity activity = open();
        // The button requests landscape and stores screen_mode 2.
        click(activity, R.id.read_landscape, 1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(2, prefs().getInt("screen_mode", 0));
        // A new reader requests landscape from the stored mode; down() resets ReadConfig.landscape
        // so later tests start in portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, open().getRequestedOrientation());
    }

    /** A finger put down at the middle of the bar, moved to x and lifted there. */
    private static void drag(SeekBar bar, float x) {
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // All three events share downTime t and are 50 ms apart. The finger goes down at the
        // centre, so reaching x takes a real move.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void brightnessSliderSetsTheWindowAndFollowSystemRestoresIt() {
        ReadingActivity activity = open();
        click(activity, R.id.novel_setting, 1); // shows the detail settings, laid out on the next idle
        SeekBar bar = activity.findViewById(R.id.read_setting_brightness_progress);
        // One pixel inside the left padding is close to the bar's zero end.
        drag(bar, bar.getPaddingLeft() + 1);

        int saved = prefs().getInt("screen_bright", -1);
        assertEquals(bar.getProgress(), saved);
        // The stored value equals the bar's progress and lies in its lowest quarter.
        assertTrue(saved < bar.getMax() / 4);
        assertFalse(prefs().getBoolean("auto_brightness", true));
        // Window brightness is expected to be (progress + 20) / 255; a progress of 5, for example,
        // gives 25 / 255 ≈ 0.098.
        assertEquals((saved + 20) / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        // The look of the brightness mode is read from read_setting_auto_power, while the press
        // goes to read_setting_auto_power2.
        int manual = Screens.centre(activity.findViewById(R.id.read_setting_auto_power).getBackground());
        click(activity, R.id.read_setting_auto_power2, 1);
        assertTrue(prefs().getBoolean("auto_brightness", false));
        assertShowsAnother(manual, activity.findViewById(R.id.read_setting_auto_power));
        // BRIGHTNESS_OVERRIDE_NONE (-1) means the window no longer overrides brightness and
        // follows the system setting.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE,
                activity.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void chapterSliderJumpsToTheChosenChapterOnlyWithANetwork() {
        ReadingActivity activity = open();
        NewReadStatus status = BaseBookApplication.getInstance().getNewReadStatus();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)); // shows the menu
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar bar = activity.findViewById(R.id.novel_jump_progress);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline check.
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        // With no active network, dragging the slider must show the net_error toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        drag(bar, bar.getWidth());
        assertEquals(activity.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Dragging to the far right chooses the last chapter.
        drag(bar, bar.getWidth());
        // Waits until the jump has loaded the last chapter. Then both the hint text and the loaded
        // chapter must carry its title.
        StandIn.idleUntil(() -> status.getSequence() == status.chapterCount - 1);
        String last = status.getChapterList().get(status.chapterCount - 1).getTitle();
        assertEquals(last, ((TextView) activity.findViewById(R.id.novel_hint_chapter)).getText().toString());
        assertEquals(last, status.getmNewChapter().getTitle());
    }
}
