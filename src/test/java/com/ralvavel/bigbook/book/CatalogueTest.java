/*
 * Opens CataloguesActivity in three ways: from the detail's chapter-list tap, with the extras the
 * reader's menu passes, and for an id that has no source. The chapter titles come from StandIn and
 * are compared with the fixed list. marked() scans the bound rows for the selected title to find
 * the chapter shown as current. A tap on a row is checked through the ReadingActivity intent the
 * catalogue starts.
 */
package com.ralvavel.bigbook.book;

import static android.os.Looper.getMainLooper;
import static com.ralvavel.bigbook.Screens.row;
import static com.ralvavel.bigbook.Screens.started;
import static com.ralvavel.bigbook.Screens.texts;
import static com.ralvavel.bigbook.book.BookDetailTest.ID;
import static com.ralvavel.bigbook.book.BookDetailTest.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.StandIn;
import com.ralvavel.bigbook.activity.BookDetailActivity;
import com.ralvavel.bigbook.activity.CataloguesActivity;
import com.ralvavel.bigbook.activity.ReadingActivity;
import com.ralvavel.bigbook.bean.Book;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 10: the catalogue lists a book's chapters, the current one marked; a tap opens the reader on that chapter. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * The chapter titles StandIn serves for ID, in order; the second test also uses their count as
     * the row count to wait for.
     */
    private static final List<String> CHAPTERS = Arrays.asList(
            "第一回 宴桃园豪杰三结义（一）", "第一回 宴桃园豪杰三结义（二）", "第一回 宴桃园豪杰三结义（三）");

    @Before
    public void setUp() {
        // Fresh server per test; tearDown stops it and clears the proxy.
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void fromTheDetailListsTheChaptersAndATapOpensTheReaderThere() {
        Intent intent;
        // The detail is opened only to capture the intent its chapter-list tap starts; it is
        // closed before the catalogue is built, so that intent alone must carry what the catalogue
        // needs.
        try (ActivityController<BookDetailActivity> detail = openDetail(ID)) {
            detail.get().mChapterList.performClick();
            // The tap's work is posted, so the looper is idled before the recorded intent is read.
            shadowOf(getMainLooper()).idle();
            intent = shadowOf(detail.get()).getNextStartedActivity();
        }
        try (ActivityController<CataloguesActivity> controller = Robolectric.buildActivity(CataloguesActivity.class, intent).setup()) {
            CataloguesActivity catalogue = controller.get();
            RecyclerView list = catalogue.findViewById(R.id.catalogue_list);
            StandIn.idleUntil(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(CHAPTERS, texts(list, R.id.catalogue_item_title));
            // Opened from the detail with sequence -1, no row is selected.
            assertEquals(-1, marked(list));

            // Tapping row 2 (the third chapter) must start the reader with sequence 2 and this
            // book, and leave the catalogue finishing.
            row(list, 2).findViewById(R.id.catalogue_item_title).performClick();
            Intent reader = started(catalogue, ReadingActivity.class);
            // A default of -5 means neither 0 nor -1 can pass through a missing extra.
            assertEquals(2, reader.getIntExtra("sequence", -5));
            assertEquals(ID, ((Book) reader.getSerializableExtra("book")).get_id());
            assertEquals(ID, reader.getStringExtra("gid"));
            assertTrue(catalogue.isFinishing());
        }
    }

    @Test
    public void fromTheReaderMarksTheChapterBeingRead() {
        // the extras ReadingActivity's menu catalogue puts
        Book book = new Book();
        book.set_id(ID);
        book.setTitle("三国演义");
        Bundle bundle = new Bundle();
        bundle.putString("readStatusGid", ID);
        bundle.putSerializable("cover", book);
        // Sequence 1 is what makes marked() return 1 once the rows are loaded.
        bundle.putInt("sequence", 1);
        bundle.putBoolean("fromCover", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CataloguesActivity.class).putExtras(bundle);
        try (ActivityController<CataloguesActivity> controller = Robolectric.buildActivity(CataloguesActivity.class, intent).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.catalogue_list);
            // Waits for all three rows, not just the first, so the scan sees every chapter.
            StandIn.idleUntil(() -> list.getAdapter().getItemCount() == CHAPTERS.size());
            assertEquals(1, marked(list));
            row(list, 0).findViewById(R.id.catalogue_item_title).performClick();
            Intent reader = shadowOf(controller.get()).getNextStartedActivity();
            // Row 0 gives sequence 0.
            assertEquals(0, reader.getIntExtra("sequence", -5));
            assertEquals("三国演义", ((Book) reader.getSerializableExtra("book")).getTitle());
        }
    }

    @Test
    public void aBookWithNoSourceEndsTheLoadingWithAMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CataloguesActivity.class)
                .putExtra("readStatusGid", "5b10a2e4c6fc8dda02ec6aff"); // no such book: an empty source list
        try (ActivityController<CataloguesActivity> controller = Robolectric.buildActivity(CataloguesActivity.class, intent).setup()) {
            // Taken right after setup, this is the latest dialog the activity showed; the looper
            // runs until it is hidden, and then the failure toast is read.
            Dialog loading = ShadowDialog.getLatestDialog();
            StandIn.idleUntil(() -> !loading.isShowing());
            assertEquals("数据获取失败", ShadowToast.getTextOfLatestToast());
        }
    }

    /** the one chapter shown as current, -1 if none */
    private static int marked(RecyclerView list) {
        // Starts at -1, and each selected row asserts that none was found before it, so two marked
        // rows fail the test instead of returning the later one.
        int marked = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (row(list, i).findViewById(R.id.catalogue_item_title).isSelected()) {
                assertEquals(-1, marked);
                marked = i;
            }
        }
        return marked;
    }
}
