/*
 * Tests the bookshelf tab of HomeActivity under Robolectric, with StandIn started before each test
 * and stopped after it. Each test opens Home through launchHome, which closes any earlier
 * controller, so a test can relaunch and check what survives in BookshelfManager's store. Helpers
 * read the shelf as shown, through its RecyclerView adapter and rows fetched by Screens.row, and
 * read the store through BookshelfManager.getInstance(context).getBooks(), so assertions compare
 * the list against the store. read drives ReadingActivity with volume-down key presses and then
 * backs out, so the shelf's reading order and saved positions can be checked.
 */
package com.ralvavel.bigbook.home;

import static android.os.Looper.getMainLooper;
import static com.ralvavel.bigbook.Screens.click;
import static com.ralvavel.bigbook.Screens.openReader;
import static com.ralvavel.bigbook.Screens.savedPage;
import static com.ralvavel.bigbook.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.ralvavel.bigbook.Fragment.BookStoreFragment;
import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.Screens;
import com.ralvavel.bigbook.StandIn;
import com.ralvavel.bigbook.activity.HomeActivity;
import com.ralvavel.bigbook.activity.ReadingActivity;
import com.ralvavel.bigbook.activity.SearchBookActivity;
import com.ralvavel.bigbook.adapter.HomeActivityAdapter;
import com.ralvavel.bigbook.bean.Book;
import com.ralvavel.bigbook.common.BaseBookApplication;
import com.ralvavel.bigbook.read.bean.NewReadStatus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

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

import unnamed.BookReadEvent;
import unnamed.BookshelfManager;

/** Job 3: the bookshelf (BookStoreFragment, the first of Home's tabs) and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfTest {

    /** the six books BookStoreFragment fetches on the first run */
    private static final List<String> DEFAULT_IDS = Arrays.asList("5a1fe108c6fc8dda02ec682f",
            "539344b9bbdb8ce13bf66cd9", "58b59f003c94431c52b523e1", "530dd0b68283e8307c019a81",
            "55520ab6f96c06523ea7c60f", "575ac148aa8c0e9908a0eaca");

    /**
     * The Robolectric application; it builds the Home intent, opens the default preferences and is
     * handed to BookshelfManager.getInstance.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so that tearDown and the next launchHome can close it; it stays null until a test first
     * launches Home.
     */
    private ActivityController<HomeActivity> controller;
    /**
     * The fragment at page 0 of Home's pager adapter, fetched again on every launchHome, so it
     * always belongs to the current Home.
     */
    private BookStoreFragment shelf;

    @Before
    public void setUp() {
        // Started before any activity exists, so the first-run fetches made during setup go to
        // StandIn.
        StandIn.start();
    }

    @After
    public void tearDown() {
        // Null when a test never launched Home, so it is checked before closing; StandIn is
        // stopped either way.
        if (controller != null) {
            controller.close();
        }
        StandIn.stop();
    }

    @Test
    public void firstRunFillsTheShelfNextLaunchListsItThenSearchAndReaderOpen() {
        // Fresh preferences make this a first run: the shelf fetches the six DEFAULT_IDS, and
        // idleUntil waits for six rows. The store is then compared as a set, so the order of the
        // stored books is not checked.
        launchHome();
        StandIn.idleUntil(() -> shelfSize() == 6);
        assertEquals(new HashSet<>(DEFAULT_IDS), new HashSet<>(storedIds()));

        // the next launch lists the store at once, before any reply could arrive
        launchHome();
        // Only launchHome's single idle has run here, with no idleUntil, so six rows must already
        // come from the store.
        assertEquals(6, shelfSize());
        assertEquals(new HashSet<>(storedTitles()), new HashSet<>(titles()));

        click(shelf.mSearchIv);
        // nextStarted pops the next intent the shadow recorded, so each started activity is
        // checked once, in order.
        assertEquals(SearchBookActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The title is read before the tap so that the Book carried by the reader intent can be
        // matched against row 0; the same intent must also hold the book's id as "gid" and a
        // "sequence" extra.
        String title = title(0);
        row(0).performClick();
        Intent reader = nextStarted();
        assertEquals(ReadingActivity.class.getName(), reader.getComponent().getClassName());
        Book book = (Book) reader.getSerializableExtra("book");
        assertEquals(title, book.getTitle());
        assertEquals(book.get_id(), reader.getStringExtra("gid"));
        assertTrue(reader.hasExtra("sequence"));
    }

    @Test
    public void deleteRemovesTickedBooksOnlyAfterOk() {
        launchHome();
        StandIn.idleUntil(() -> shelfSize() == 6);
        // The more icon switches the shelf into delete mode, which shows the delete bar and hides
        // the title bar.
        click(shelf.mMoreIv);
        assertEquals(View.VISIBLE, shelf.mBookDelete.getVisibility());
        assertEquals(View.GONE, shelf.mBookShelfTitle.getVisibility());
        List<String> ticked = Arrays.asList(title(1), title(4));
        // one row view ticks book 1, then scrolling reuses it for book 4, which shows unticked and is ticked in turn
        RecyclerView.Adapter adapter = shelf.mBookshelfRv.getAdapter();
        // The holder is made straight from the adapter, not laid out by the RecyclerView, so one
        // view can be bound to positions 1, 4 and 1 again. The final rebind to 1 shows that the
        // tick is kept per book, not left in the view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(shelf.mBookshelfRv, 0);
        View tick = holder.itemView.findViewById(R.id.adapter_bookshelf_item_delete);
        adapter.bindViewHolder(holder, 1);
        tick.performClick();
        adapter.bindViewHolder(holder, 4);
        assertFalse(tick.isSelected());
        tick.performClick();
        adapter.bindViewHolder(holder, 1);
        assertTrue(tick.isSelected());

        // A first confirm answered with the negative button closes the dialog and removes nothing,
        // either from the list or from the store.
        click(shelf.getView().findViewById(R.id.bookshelf_delete_conform));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dilaog_negative_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(6, shelfSize());
        assertEquals(6, storedIds().size());

        click(shelf.getView().findViewById(R.id.bookshelf_delete_conform));
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dilaog_positive_button).performClick();
        // The idle lets the work started by the positive button run before the counts are read: 6
        // rows less the 2 ticked books leaves 4, both on screen and in the store.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(4, shelfSize());
        assertEquals(4, storedIds().size());
        for (String title : titles()) {
            assertFalse(title, ticked.contains(title));
        }
        // Checking the store by title as well shows that the ticked book was removed there too,
        // not just hidden from the list.
        assertFalse(storedTitles().contains(ticked.get(0)));
        assertEquals(View.GONE, shelf.mBookDelete.getVisibility());
        assertEquals(View.VISIBLE, shelf.mBookShelfTitle.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured for real: a chapter spans pages
    public void booksLeftInTheReaderComeFirstLastReadFirstAndReopenAtTheirChapter() {
        launchHome();
        StandIn.idleUntil(() -> shelfSize() == 6);
        // The sixth row is read on into its next chapter and must then move to the top of the
        // shelf.
        String first = title(5);
        read(5, true);
        assertEquals(first, title(0));
        // The row at index 3 is read for a single page; it goes above the first book read, so the
        // last book read comes first.
        String second = title(3);
        read(3, false);
        assertEquals(Arrays.asList(second, first), titles().subList(0, 2));
        List<String> order = titles();

        // After the relaunch the order comes from the store, and it must match the order recorded
        // before.
        launchHome();
        assertEquals(order, titles());
        row(0).performClick();
        Book saved = (Book) nextStarted().getSerializableExtra("book");
        assertEquals(second, saved.getTitle());
        // The book read one page into chapter 0 reopens with sequence 0, and savedPage gives 2 for
        // it.
        assertEquals(0, saved.getSequence());
        assertEquals(2, savedPage(saved));
        row(1).performClick();
        Intent reader = nextStarted();
        assertEquals(first, ((Book) reader.getSerializableExtra("book")).getTitle());
        // The default of -5 makes a missing extra fail the check instead of passing as 0 or 1.
        assertEquals(1, reader.getIntExtra("sequence", -5));
        // The first line of the first page is chapter 1's title followed by a newline, which shows
        // the reader opened at the start of that chapter.
        try (ActivityController<ReadingActivity> reopened = openReader(reader)) { // at its saved chapter
            NewReadStatus status = BaseBookApplication.getInstance().getNewReadStatus();
            assertEquals(1, status.getSequence());
            assertEquals(status.getChapterList().get(1).getTitle() + "\n", status.mLineList.get(0).get(0));
        }
    }

    @Test
    public void booksThatArriveShowThoughARequestFailsAndAnEmptyShelfTakesAReadEvent() {
        // With isFirstLoad false the first-run fetch is skipped, and because nothing is stored the
        // shelf starts empty.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isFirstLoad", false).commit();
        launchHome(); // nothing stored: an empty shelf
        Book read = new Book();
        read.set_id(DEFAULT_IDS.get(0));
        BookReadEvent event = new BookReadEvent();
        event.setBook(read);
        // A read event for a book that is not on the shelf leaves the shelf empty, as the
        // assertion below checks.
        shelf.onRead(event); // as EventBus delivers a book left in the reader
        assertEquals(0, shelfSize());

        // a first run's six requests, one of them for a book the server doesn't know
        for (String id : DEFAULT_IDS.subList(0, 5)) {
            // The presenter is called directly with five known ids and one unknown id. Waiting for
            // exactly 5 rows shows that the one failed request does not stop the others from
            // showing.
            shelf.mPresenter.getBookDetailInfo(id);
        }
        shelf.mPresenter.getBookDetailInfo("no-such-book");
        StandIn.idleUntil(() -> shelfSize() == 5);
        // settle lays the list out, so row 0 has a view holder to find.
        Screens.settle();
        assertNotNull(shelf.mBookshelfRv.findViewHolderForAdapterPosition(0));
    }

    /** opens row i in the reader (as a tap does), reads a page, or on into the next chapter, and goes back */
    private void read(int i, boolean intoNextChapter) {
        row(i).performClick();
        try (ActivityController<ReadingActivity> reader = openReader(nextStarted())) {
            NewReadStatus status = BaseBookApplication.getInstance().getNewReadStatus();
            // The do-while turns at least one page. Each turn is a volume-down press and release,
            // followed by a wait until status.isLoading clears. With intoNextChapter set, the
            // turning goes on until the sequence leaves chapter 0.
            do {
                reader.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
                reader.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
                StandIn.idleUntil(() -> !status.isLoading);
            } while (intoNextChapter && status.getSequence() == 0);
            // One second of main-looper time runs the reader's delayed work before the back press,
            // which must finish the activity.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            reader.get().onBackPressed();
            assertTrue(reader.get().isFinishing());
        }
        // Work posted while the reader closed runs before the caller reads the shelf order.
        shadowOf(getMainLooper()).idle();
    }

    private void launchHome() {
        if (controller != null) {
            controller.close();
        }
        // Each launch is a fresh HomeActivity that reads the store again, which is how the tests
        // check what persists.
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent(context, HomeActivity.class)).setup();
        shelf = (BookStoreFragment) ((HomeActivityAdapter) controller.get().mViewPager.getAdapter()).getItem(0);
        // Idling runs the work the fragment posted during setup, such as listing the stored books,
        // before the test reads the shelf.
        shadowOf(getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // Returns null when no activity was started since the last call, which is what the tests
        // rely on.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private int shelfSize() {
        return shelf.mBookshelfRv.getAdapter().getItemCount();
    }

    private View row(int i) {
        return Screens.row(shelf.mBookshelfRv, i);
    }

    private String title(int i) {
        return text(row(i), R.id.adapter_bookshelf_item_title);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Rows are read in adapter order, so this list reflects the shelf's order, not just its
        // contents.
        for (int i = 0; i < shelfSize(); i++) {
            titles.add(title(i));
        }
        return titles;
    }

    private List<String> storedIds() {
        List<String> ids = new ArrayList<>();
        // These are the books as stored, independent of what the list currently shows.
        for (Book book : BookshelfManager.getInstance(context).getBooks()) {
            ids.add(book.get_id());
        }
        return ids;
    }

    private List<String> storedTitles() {
        List<String> titles = new ArrayList<>();
        for (Book book : BookshelfManager.getInstance(context).getBooks()) {
            titles.add(book.getTitle());
        }
        return titles;
    }
}
