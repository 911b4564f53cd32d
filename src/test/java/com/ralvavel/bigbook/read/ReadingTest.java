/*
 * Opens ReadingActivity on two books through Screens.openReader and checks the whole reading path.
 * That path covers chapter text split into pages in NewReadStatus.mLineList, pages drawn and
 * turned by swipes, taps and volume keys, chapters crossed both ways, page modes switched from the
 * menu, auto reading, the shelf dialog on back, retrying a failed chapter and the rest reminder.
 * swipe(), tap() and key() each end in idle(), which runs two seconds of main-looper time so
 * animations and posted work finish before the asserts. open() and newIntent() keep the
 * ActivityController and the current NewReadStatus in fields, and tearDown closes the controller
 * before StandIn.stop(). render() and ink() turn the drawn page into pixels, so pages are compared
 * without reading text off the screen.
 */
package com.ralvavel.bigbook.read;

import static android.os.Looper.getMainLooper;
import static com.ralvavel.bigbook.Screens.openReader;
import static com.ralvavel.bigbook.Screens.pageView;
import static com.ralvavel.bigbook.Screens.readerIntent;
import static com.ralvavel.bigbook.Screens.savedPage;
import static com.ralvavel.bigbook.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.StandIn;
import com.ralvavel.bigbook.activity.ReadingActivity;
import com.ralvavel.bigbook.bean.Book;
import com.ralvavel.bigbook.bean.SourceType;
import com.ralvavel.bigbook.bean.db.BookDaoHelper;
import com.ralvavel.bigbook.common.BaseBookApplication;
import com.ralvavel.bigbook.read.bean.NewReadStatus;
import com.ralvavel.bigbook.read.page.ScrollPageView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BaseDataFactory;
import unnamed.BasePageView;
import unnamed.ReadConfig;

/** Job 9: the reader fetches sources, chapter list and text from the stand-in, lays the text out into pages, draws and turns them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadingTest {

    /** 西游记: only a zhuishuvip source, so the ZhuiShu chapter path (text in cpContent) */
    private static final String XIYOU = "58b59f003c94431c52b523e1";
    /** 道德经: a my176 source, so the MY176 chapter path (text in body); two chapters */
    private static final String DAODE = "5b10a2e4c6fc8dda02ec6a01";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The reader that is open now. Tests that open another one close it first, and tearDown closes
     * the last.
     */
    private ActivityController<ReadingActivity> controller;
    /**
     * Refreshed by open() and newIntent(), because a restarted reader works on a new status
     * object.
     */
    private NewReadStatus readStatus;

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.close();
        }
        StandIn.stop();
    }

    @Test
    public void opensABookDrawsItsTextAndTurnsPagesForwardBackAndAcrossChapters() {
        ReadingActivity activity = open(book(XIYOU, "西游记"));
        View page = pageView(activity);
        assertEquals(SourceType.ZHUISHU, readStatus.getBookSource());
        assertEquals(0, readStatus.getSequence()); // a book never read starts at its first chapter
        assertEquals("第一回 灵根育孕源流出（一）\n", readStatus.mLineList.get(0).get(0));
        // More than two pages, so the test can turn forward and back within the chapter.
        assertTrue(readStatus.pageCount > 2);
        int[] first = render(page);
        // Over 1000 pixels differ from the background, which shows text was drawn.
        assertTrue(ink(first) > 1000);

        // A right-to-left swipe turns forward; page numbers start at 1.
        swipe(page, 280, 40);
        assertEquals(2, readStatus.currentPage);
        int[] second = render(page);
        assertTrue(ink(second) > 1000);
        assertFalse(Arrays.equals(first, second));

        tap(page, 20); // left third: previous page
        assertEquals(1, readStatus.currentPage);
        // Going back redraws the first page pixel for pixel as before.
        assertTrue(Arrays.equals(first, render(page)));

        // volume down to the chapter's last page and once more: the next chapter is fetched and shown from its start
        while (readStatus.currentPage < readStatus.pageCount) {
            key(KeyEvent.KEYCODE_VOLUME_DOWN);
        }
        // One press past the last page crosses into chapter 1, which opens at page 1.
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        StandIn.idleUntil(() -> readStatus.getSequence() == 1);
        assertEquals(1, readStatus.currentPage);
        assertEquals("第一回 灵根育孕源流出（二）\n", readStatus.mLineList.get(0).get(0));
        // A different amount of ink shows that the new chapter's text was drawn.
        assertNotEquals(ink(first), ink(render(page)));

        // back over the chapter's start: the previous chapter is fetched again and shown from its last page
        swipe(page, 40, 280);
        StandIn.idleUntil(() -> readStatus.getSequence() == 0);
        // Coming back from the next chapter, the reader lands on the previous chapter's last page.
        assertEquals(readStatus.pageCount, readStatus.currentPage);
        assertEquals("第一回 灵根育孕源流出（一）\n", readStatus.mLineList.get(0).get(0));
    }

    @Test
    public void theMenuSwitchesPageModeInPlaceKeepingTheChapterScrollRunsOnAndCurlCancelsATurn() throws Exception {
        // ReadSettingView restarts the reader with its book and chapter: singleTop hands that to onNewIntent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, context.getPackageManager()
                .getActivityInfo(new ComponentName(context, ReadingActivity.class), 0).launchMode);
        Book book = book(XIYOU, "西游记");
        // Sequence 1 is the second chapter, so the scroll test can run on into chapter 2.
        book.setSequence(1);
        ReadingActivity activity = open(book);
        String title = readStatus.mLineList.get(0).get(0);

        newIntent(activity, R.id.read_animation_translation); // 滚动
        View page = pageView(activity);
        assertTrue(page instanceof ScrollPageView);
        assertEquals(title, readStatus.mLineList.get(0).get(0));
        tap(page, 160); // the first tap in the middle opens the menu, the next closes it
        assertTrue(readStatus.isMenuShow);
        tap(page, 160);
        assertFalse(readStatus.isMenuShow);
        // Each round drags up by 300 pixels and waits for any load. Up to 40 rounds scroll through
        // chapter 1 until the reader passes into chapter 2.
        for (int i = 0; i < 40 && readStatus.getSequence() == 1; i++) {
            long time = SystemClock.uptimeMillis();
            page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 160, 400, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 160, 250, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 160, 100, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 160, 100, 0));
            StandIn.idleUntil(() -> !readStatus.isLoading);
        }
        assertEquals(2, readStatus.getSequence());
        // The new chapter counts from page 1, and its page is drawn with text.
        assertEquals(1, readStatus.currentPage);
        assertTrue(ink(render(page)) > 1000);

        newIntent(activity, R.id.read_animation_simulation); // 仿真
        page = pageView(activity);
        assertFalse(page instanceof ScrollPageView);
        // Simulation mode stores pageMode 1, and the chapter reached by scrolling is kept.
        assertEquals(1, ReadConfig.pageMode);
        assertEquals(2, readStatus.getSequence());
        // The chapter is laid out afresh for the new mode, and its first line is its title.
        assertEquals(readStatus.getChapterList().get(2).getTitle() + "\n", readStatus.mLineList.get(0).get(0));
        swipe(page, 280, 40); // the first swipe turns to the chapter's second page
        assertEquals(2, readStatus.currentPage);
        String chapter = readStatus.getmNewChapter().getBody().replaceAll("[\\s\u3000]", "");
        // With whitespace and U+3000 removed, the second page's lines must appear in the chapter
        // body.
        assertTrue(chapter.contains(String.join("", readStatus.mLineList.get(1)).replaceAll("[\\s\u3000]", "")));
        // dragged left, then released right of where it started: the turn is cancelled
        int[] before = render(page);
        // All events share one timestamp; the checks compare drawn pixels, so no timing is needed.
        long time = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, 300, 0));
        assertFalse(Arrays.equals(before, render(page))); // the curl is drawn under the finger
        // Released at 260, right of the start at 200, which cancels the turn.
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 260, 300, 0));
        idle();
        assertEquals(2, readStatus.currentPage);
        assertTrue(Arrays.equals(before, render(page)));
        // released where it was dragged to: the turn runs on with the fold's back drawn as under the finger
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, 300, 0));
        int[] dragged = render(page);
        // Released where the move ended: the frame right after ACTION_UP matches the dragged
        // frame, so the turn goes on from there.
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 300, 0));
        assertTrue(Arrays.equals(dragged, render(page)));
    }

    @Test
    public void paginationKeepsEveryLineInsideThePageAndLosesNoText() {
        open(book(XIYOU, "西游记"));
        Paint paint = new Paint();
        // Text size in pixels as the reader lays it out: the font size times the scaled density.
        paint.setTextSize(ReadConfig.fontSize * readStatus.screenScaledDensity);
        // Usable width is the screen width less the left space on both sides, in pixels. With a
        // screen 320 wide, leftSpace 10 and density 1, lines may be at most 300 wide.
        float width = readStatus.screenWidth - 2 * ReadConfig.leftSpace * readStatus.screenDensity;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < readStatus.pageCount; i++) {
            assertFalse(readStatus.mLineList.get(i).isEmpty());
            for (String line : readStatus.mLineList.get(i)) {
                // The newline ends a line in mLineList but takes no width.
                assertTrue(line, paint.measureText(line.replace("\n", "")) <= width);
                text.append(line);
            }
        }
        String chapter = readStatus.getmNewChapter().getTitle() + readStatus.getmNewChapter().getBody();
        // Whitespace and U+3000 ideographic spaces are removed from both sides, since layout may
        // change indents and breaks. Every other character of title and body must come back in
        // order.
        assertEquals(chapter.replaceAll("[\\s\u3000]", ""), text.toString().replaceAll("[\\s\u3000]", ""));
    }

    @Test
    public void autoReadTurnsPagesItsMenuKeepsTheSpeedWithin1And20AndStops() {
        ReadingActivity activity = open(book(XIYOU, "西游记"));
        View page = pageView(activity);
        BasePageView pageView = (BasePageView) page;
        // Starts auto reading from the menu button.
        activity.findViewById(R.id.novel_automatic_reading).performClick();
        assertTrue(pageView.isAutoReadMode());
        int reading = readStatus.currentPage;
        // 25 seconds of looper time must turn at least one page.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertTrue(readStatus.currentPage > reading);

        tap(page, 160); // a tap opens the speed menu and pauses
        View menu = activity.findViewById(R.id.auto_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        reading = readStatus.currentPage;
        // While the speed menu is open, no page turns in 40 seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertEquals(reading, readStatus.currentPage);
        TextView speed = activity.findViewById(R.id.auto_read_speed);
        assertEquals("16", speed.getText().toString());
        // The speed starts at 16, so four presses reach 20; the other six must not pass it.
        for (int i = 0; i < 10; i++) {
            activity.findViewById(R.id.auto_read_speed_up).performClick();
        }
        assertEquals(20, readStatus.autoReadSpeed());
        assertEquals("20", speed.getText().toString());
        // Nineteen presses bring 20 down to 1; the rest must not go below it.
        for (int i = 0; i < 30; i++) {
            activity.findViewById(R.id.auto_read_speed_down).performClick();
        }
        assertEquals(1, readStatus.autoReadSpeed());

        activity.findViewById(R.id.auto_read_stop).performClick();
        idle();
        assertFalse(pageView.isAutoReadMode());
        assertEquals(reading - 1, readStatus.currentPage); // the page being read, not the one sliding over it
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void backOffersToAddABookNotOnTheShelf() {
        BookDaoHelper dao = BookDaoHelper.getInstance(context);
        ReadingActivity activity = open(book(DAODE, "道德经"));
        activity.onBackPressed();
        // Back on a book that is not on the shelf shows a dialog instead of finishing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The negative button leaves without shelving the book.
        dialog.findViewById(R.id.dilaog_negative_button).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertFalse(dao.isBookSubed(DAODE));
        // Closed here so the second open() starts a fresh reader.
        controller.close();

        activity = open(book(DAODE, "道德经"));
        // One page is turned so that the saved place can be checked.
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dilaog_positive_button).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertTrue(dao.isBookSubed(DAODE));
        // The positive button shelves the book with its place: chapter 0, page 2.
        assertEquals(0, dao.getBook(DAODE, 0).getSequence());
        assertEquals(2, savedPage(dao.getBook(DAODE, 0)));
    }

    @Test
    public void aChapterThatFailsToLoadShowsARetryPageThatLoadsItWhenTapped() {
        // Each row holds an id, a title, and the first line of chapter 1, which is its title plus
        // a newline.
        String[][] books = {{DAODE, "道德经", "道经 第九章至第十六章\n"}, {XIYOU, "西游记", "第一回 灵根育孕源流出（二）\n"}};
        for (String[] book : books) { // the MY176 chapter path, then the ZhuiShu one
            if (controller != null) {
                controller.close();
            }
            open(book(book[0], book[1]));
            while (readStatus.currentPage < readStatus.pageCount) {
                key(KeyEvent.KEYCODE_VOLUME_DOWN);
            }
            // Called just before the press that crosses into chapter 1, so loading that chapter
            // fails.
            StandIn.refuse();
            key(KeyEvent.KEYCODE_VOLUME_DOWN);
            // The loading page is attached in place of the chapter, and the reader stays on
            // chapter 0.
            StandIn.idleUntil(() -> BaseDataFactory.loadingPage.getParent() != null);
            assertEquals(0, readStatus.getSequence());

            StandIn.start();
            // Tapping the loading page loads chapter 1 again, now that StandIn.start() has been
            // called.
            BaseDataFactory.loadingPage.performClick();
            StandIn.idleUntil(() -> readStatus.getSequence() == 1);
            assertEquals(book[2], readStatus.mLineList.get(0).get(0));
            // Once the chapter is shown, the loading page is detached.
            assertEquals(null, BaseDataFactory.loadingPage.getParent());
        }
    }

    @Test
    public void aShelvedBookPastItsChapterListOpensItsLastChapterAndBackKeepsItsPlaceWhenTheListFails() {
        BookDaoHelper dao = BookDaoHelper.getInstance(context);
        Book book = book(XIYOU, "西游记");
        book.setChaptersCount(10); // saved when its source had more chapters
        book.setSequence(5);
        // Inserted so that the reader finds the book on the shelf with sequence 5.
        dao.insertBook(book);
        open(book);
        // The list ends at index 2, so the saved sequence 5 is past its end and the reader opens
        // the last chapter.
        assertEquals(2, readStatus.getSequence());
        assertEquals(readStatus.getChapterList().get(2).getTitle() + "\n", readStatus.mLineList.get(0).get(0));
        controller.close();

        StandIn.refuse(); // the sources, so the chapter list, fail
        // Built directly rather than through open(), which waits for pages that never come while
        // loads are refused.
        controller = Robolectric.buildActivity(ReadingActivity.class, readerIntent(book)).setup();
        StandIn.idleUntil(() -> BaseDataFactory.loadingPage != null && BaseDataFactory.loadingPage.getParent() != null);
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // Back keeps the saved sequence 5 rather than the 2 shown earlier.
        assertEquals(5, dao.getBook(XIYOU, 0).getSequence());
        controller.close();

        StandIn.start(); // a book the server has no source for: the reader says so, as on a failure
        controller = Robolectric.buildActivity(ReadingActivity.class, readerIntent(book("5b10a2e4c6fc8dda02ec6aff", "?"))).setup();
        // The same loading page appears as on a failure.
        StandIn.idleUntil(() -> BaseDataFactory.loadingPage != null && BaseDataFactory.loadingPage.getParent() != null);
    }

    @Test
    public void aRestReminderShowsAfterTheRestTimeAndCloses() {
        prefs().putInt("read_rest_time", 1).commit(); // minutes
        open(book(XIYOU, "西游记"));
        // 61 seconds passes the one-minute rest time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    private static Book book(String id, String title) {
        Book book = new Book();
        book.set_id(id);
        book.setTitle(title);
        return book;
    }

    /** starts the reader as BookDetailActivity and the shelf do, and waits for the chapter's pages */
    private ReadingActivity open(Book book) {
        // openReader returns once the chapter's pages are laid out.
        controller = openReader(readerIntent(book));
        readStatus = BaseBookApplication.getInstance().getNewReadStatus();
        return controller.get();
    }

    /** a page mode chosen in the menu restarts the reader, which Android hands to the running one as a new intent */
    private void newIntent(ReadingActivity activity, int mode) {
        tap(pageView(activity), 160); // the menu, 设置, the mode
        assertTrue(readStatus.isMenuShow);
        activity.findViewById(R.id.novel_setting).performClick();
        activity.findViewById(mode).performClick(); // a radio button: its group answers
        idle();
        assertFalse(activity.isFinishing());
        // Kept so the wait below can tell, by identity, when the restarted reader has laid out new
        // pages.
        Object lines = readStatus.mLineList;
        // The intent the activity started for ReadingActivity goes to the same controller, so the
        // running activity receives it through onNewIntent.
        controller.newIntent(started(activity, ReadingActivity.class));
        readStatus = BaseBookApplication.getInstance().getNewReadStatus(); // the reader starts again from a new status
        StandIn.idleUntil(() -> readStatus.mLineList != null && readStatus.mLineList != lines && !readStatus.isLoading);
        assertTrue(((RadioButton) activity.findViewById(mode)).isChecked());
    }

    private SharedPreferences.Editor prefs() {
        // Returns an editor, so callers must commit.
        return PreferenceManager.getDefaultSharedPreferences(context).edit();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void swipe(View page, int fromX, int toX) {
        long time = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        // Four equal steps: from 280 to 40 the moves go to 220, 160, 100 and 40, all at y = 300.
        for (int i = 1; i <= 4; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, 300, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, toX, 300, 0));
        idle();
    }

    private static void tap(View page, int x) {
        long time = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 300, 0));
        idle();
    }

    private void key(int keyCode) {
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // Down and up together make one full key press.
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
    }

    private static int[] render(View page) {
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the bitmap row by row into one int array, which Arrays.equals and ink() compare.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /** pixels that are not the page's background (taken from the left margin) */
    private static int ink(int[] pixels) {
        // The index arithmetic assumes rows 320 pixels wide, the same width whose middle is x =
        // 160 in the taps.
        int background = pixels[pixels.length / 2 - 320 / 2 + 2];
        int count = 0;
        for (int pixel : pixels) {
            if (pixel != background) {
                count++;
            }
        }
        return count;
    }
}
