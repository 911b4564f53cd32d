/*
 * Drives BookDetailActivity against the in-process StandIn server, which each test starts before
 * and stops after. openDetail reaches the screen the way a list does: it calls newInstance and
 * replays the intent that call started. The one test checks the fields filled from the book's
 * reply, the folding intro, the nine recommendations, adding to the shelf once, and the intents
 * for the catalogue and the reader. It then reopens the detail to see the shelf state kept. Home
 * stays open behind the detail so its shelf list can be checked for the added title.
 */
package com.ralvavel.bigbook.book;

import static com.ralvavel.bigbook.Screens.click;
import static com.ralvavel.bigbook.Screens.row;
import static com.ralvavel.bigbook.Screens.started;
import static com.ralvavel.bigbook.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.ralvavel.bigbook.Fragment.BookStoreFragment;
import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.StandIn;
import com.ralvavel.bigbook.activity.BookDetailActivity;
import com.ralvavel.bigbook.activity.CataloguesActivity;
import com.ralvavel.bigbook.activity.HomeActivity;
import com.ralvavel.bigbook.activity.ReadingActivity;
import com.ralvavel.bigbook.adapter.HomeActivityAdapter;
import com.ralvavel.bigbook.bean.Book;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.BookshelfManager;
import unnamed.DateUtils;

/** Job 8: a book's detail, its recommendations, the shelf, and the ways on to the catalogue and the reader. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    /**
     * Book id used here and, through static imports, by CatalogueTest; every value asserted below
     * is what StandIn serves for it.
     */
    static final String ID = "5a1fe108c6fc8dda02ec682f";

    /**
     * Application context used for the preferences, the shelf manager and the intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test gets a fresh server on a free port, with the proxy properties pointing at it;
        // tearDown stops it and clears them.
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** the detail as a book list opens it, once the book and its recommendations are shown */
    static ActivityController<BookDetailActivity> openDetail(String id) {
        // newInstance starts the activity from the application context. Robolectric records that
        // intent instead of launching it, so the next line fetches it and the activity is built
        // from it, with the extras exactly as the app sets them.
        BookDetailActivity.newInstance(RuntimeEnvironment.getApplication(), id);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<BookDetailActivity> controller = Robolectric.buildActivity(BookDetailActivity.class, intent).setup();
        BookDetailActivity detail = controller.get();
        // The replies arrive off the main thread, so the looper is run until both the title and
        // the recommendation list are filled; either one alone could be ready before the other.
        StandIn.idleUntil(() -> detail.mBookTitle.length() > 0 && detail.mRecommendBook.getAdapter().getItemCount() > 0);
        return controller;
    }

    @Test
    public void showsTheBookAndNineRecommendationsAddsToTheShelfOnceAndOpensCatalogueAndReader() {
        // the shelf (Home's first tab) of a user past the first run, open behind the detail
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isFirstLoad", false).commit();
        // Home is set up first so its shelf tab exists to observe the add; try-with-resources
        // closes the detail and then home.
        try (ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent(context, HomeActivity.class)).setup();
             ActivityController<BookDetailActivity> controller = openDetail(ID)) {
            // The shelf list is reached through Home's pager adapter: item 0 is cast to
            // BookStoreFragment and its RecyclerView read directly. It must start empty so the
            // later one-title check proves the add.
            RecyclerView shelf = ((BookStoreFragment) ((HomeActivityAdapter) home.get().mViewPager.getAdapter()).getItem(0)).mBookshelfRv;
            assertEquals(0, shelf.getAdapter().getItemCount());
            BookDetailActivity detail = controller.get();
            assertEquals("三国演义", detail.mBookTitle.getText().toString());
            assertEquals("罗贯中", detail.mBookAuthor.getText().toString());
            assertTrue(detail.mBookDesc.getText().toString().startsWith("《三国演义》写东汉末年"));
            // The expected date goes through the app's own DateUtils, so the check follows
            // whatever format it produces.
            assertEquals(DateUtils.format("2018-03-02 08:00:00.000"), detail.mBookUpdate.getText().toString());
            assertEquals("最新章节：第一回 宴桃园豪杰三结义（三）", detail.mNewChapter.getText().toString());
            // the intro is folded until tapped
            assertEquals(3, detail.mBookDesc.getMaxLines());
            // The tap on the intro lifts maxLines from 3 to Integer.MAX_VALUE.
            detail.mBookDesc.performClick();
            assertEquals(Integer.MAX_VALUE, detail.mBookDesc.getMaxLines());

            assertEquals(9, detail.mRecommendBook.getAdapter().getItemCount());
            // The row is made and bound by the adapter itself, and its inner layout takes the tap;
            // the started detail must carry a non-empty id that is not this book's.
            row(detail.mRecommendBook, 0).findViewById(R.id.recommend_book1_ll).performClick();
            String otherId = started(detail, BookDetailActivity.class).getStringExtra("bookDetailId");
            assertFalse(otherId.isEmpty() || otherId.equals(ID));

            assertEquals("加入书架", detail.mBookAdded.getText().toString());
            // click asserts that the button handled the tap, then idles the looper so the toast
            // and the relabelled button are in place before the checks.
            click(detail.mBookAdded);
            assertEquals(ID, BookshelfManager.getInstance(context).getBook(ID).get_id());
            assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());
            assertEquals("已在书架", detail.mBookAdded.getText().toString());
            assertEquals(Collections.singletonList("三国演义"), texts(shelf, R.id.adapter_bookshelf_item_title));
            // A second tap must not store a duplicate: only the toast changes, and the shelf still
            // holds exactly one book.
            click(detail.mBookAdded);
            assertEquals("已加入到书架", ShadowToast.getTextOfLatestToast());
            assertEquals(1, BookshelfManager.getInstance(context).getBooks().size());

            click(detail.mChapterList);
            Intent catalogue = started(detail, CataloguesActivity.class);
            assertEquals(ID, catalogue.getStringExtra("readStatusGid"));
            // The default of 0 differs from the expected -1, so a missing extra fails rather than
            // passes.
            assertEquals(-1, catalogue.getIntExtra("sequence", 0));
            assertEquals("三国演义", ((Book) catalogue.getSerializableExtra("Catabook")).getTitle());

            click(detail.mBookRead);
            Intent reader = started(detail, ReadingActivity.class);
            // The reader gets the three extras Screens.readerIntent also builds: sequence, the
            // serialized book and gid.
            assertEquals(-1, reader.getIntExtra("sequence", 0));
            assertEquals(ID, ((Book) reader.getSerializableExtra("book")).get_id());
            assertEquals(ID, reader.getStringExtra("gid"));
        }
        // a book already on the shelf shows so when its detail opens again
        try (ActivityController<BookDetailActivity> controller = openDetail(ID)) {
            // Opened again after the first try closed both screens, the detail shows the on-shelf
            // label and its button is no longer clickable.
            assertEquals("已在书架", controller.get().mBookAdded.getText().toString());
            assertFalse(controller.get().mBookAdded.isClickable());
        }
    }
}
