/*
 * Exercises SearchBookActivity and SearchResultActivity against StandIn. The first test walks the
 * hot list, the suggestions shown while typing, the keyboard's search action and the results, each
 * step ending in a BookDetailActivity intent. The second checks that clearing the text hides the
 * suggestions and that an empty search starts nothing. Titles are checked by containment of the
 * keyword, and the expected hot titles are read straight from StandIn through Screens.ranking.
 */
package com.ralvavel.bigbook.book;

import static android.os.Looper.getMainLooper;
import static com.ralvavel.bigbook.Screens.click;
import static com.ralvavel.bigbook.Screens.row;
import static com.ralvavel.bigbook.Screens.started;
import static com.ralvavel.bigbook.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.Screens;
import com.ralvavel.bigbook.StandIn;
import com.ralvavel.bigbook.activity.BookDetailActivity;
import com.ralvavel.bigbook.activity.SearchBookActivity;
import com.ralvavel.bigbook.activity.SearchResultActivity;
import com.ralvavel.bigbook.bean.RankBookBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 7: search (hot books, suggestions while typing, search on the keyboard's action) -> results -> detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Built fresh for each test in setUp and closed in tearDown.
     */
    private ActivityController<SearchBookActivity> controller;
    private SearchBookActivity search;

    @Before
    public void setUp() {
        StandIn.start();
        // Runs after StandIn.start because the activity asks for its hot list during setup,
        // through the proxy the server set.
        controller = Robolectric.buildActivity(SearchBookActivity.class).setup();
        search = controller.get();
    }

    @After
    public void tearDown() {
        // The activity is closed first, while the server is still up.
        controller.close();
        StandIn.stop();
    }

    @Test
    public void hotBooksSuggestionsAndKeyboardSearchLeadToTheBooksDetails() {
        // hot books: the male hot ranking, in its order
        StandIn.idleUntil(() -> search.mSearchRv.getAdapter().getItemCount() > 0);
        // The expected order comes from the same ranking reply the app reads, so the check follows
        // the served data instead of fixed titles.
        assertEquals(rankingTitles("564d8494fe996c25652644d2"), texts(search.mSearchRv, R.id.classify_item_book_name));

        // typing shows the titles that contain the text; a suggestion opens its detail
        click(search.mSearchEt);
        // Setting the text triggers the suggestion request; the list fills asynchronously, hence
        // the polling.
        search.mSearchEt.setText("记");
        StandIn.idleUntil(() -> search.mKeyWordList.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, search.mKeyWordFl.getVisibility());
        List<String> suggestions = texts(search.mKeyWordList, R.id.adapter_keyword_item_tv);
        assertAllContain("记", suggestions);
        // The row for the named title is bound by the adapter and its text view tapped; the detail
        // intent must carry that book's id.
        row(search.mKeyWordList, suggestions.indexOf("西游记")).findViewById(R.id.adapter_keyword_item_tv).performClick();
        assertEquals("58b59f003c94431c52b523e1", started(search, BookDetailActivity.class).getStringExtra("bookDetailId"));

        // the keyboard's search action opens the results, a result opens its detail
        search.mSearchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard action on the same text starts the results screen, which is then built from
        // that intent.
        Intent intent = started(search, SearchResultActivity.class);
        try (ActivityController<SearchResultActivity> results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup()) {
            SearchResultActivity result = results.get();
            StandIn.idleUntil(() -> result.mBookListRv.getAdapter().getItemCount() > 0);
            // The results screen shows the keyword it was started with.
            assertEquals("记", result.mSearchEt.getText().toString());
            List<String> titles = texts(result.mBookListRv, R.id.classify_item_book_name);
            assertAllContain("记", titles);
            // The result is found by title, not position, and its inner layout takes the tap.
            row(result.mBookListRv, titles.indexOf("浮生六记")).findViewById(R.id.classify_item_book_ll).performClick();
            assertEquals("575ac148aa8c0e9908a0eaca", started(result, BookDetailActivity.class).getStringExtra("bookDetailId"));

            // searching again there lists the new results
            result.mSearchEt.setText("诗");
            // Searching again on the results screen refreshes its own list; the looper runs until
            // a known title appears, then every row must contain the new keyword.
            result.mSearchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            StandIn.idleUntil(() -> texts(result.mBookListRv, R.id.classify_item_book_name).contains("诗经"));
            assertAllContain("诗", texts(result.mBookListRv, R.id.classify_item_book_name));
        }
    }

    @Test
    public void emptyKeywordHidesSuggestionsAndOpensNoResults() {
        click(search.mSearchEt);
        search.mSearchEt.setText("诗");
        StandIn.idleUntil(() -> search.mKeyWordFl.getVisibility() == View.VISIBLE);
        search.mSearchEt.setText("");
        // The frame is hidden as soon as the text is cleared, with no wait, and it becomes
        // INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, search.mKeyWordFl.getVisibility());

        search.mSearchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(getMainLooper()).idle();
        // With empty text, the search action starts no activity, even after the looper idles.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    private static void assertAllContain(String text, List<String> titles) {
        // An empty list fails here, so a blank result cannot pass; each failing title is its own
        // message.
        assertTrue(titles.size() > 0);
        for (String title : titles) {
            assertTrue(title, title.contains(text));
        }
    }

    /** a ranking's titles as the book API stand-in serves it */
    private static List<String> rankingTitles(String id) {
        List<String> titles = new ArrayList<>();
        // Read directly over the proxy, so it gets the same reply the app receives for that
        // ranking.
        for (RankBookBean book : Screens.ranking("http://api.zhuishushenqi.com/ranking/" + id)) {
            titles.add(book.getTitle());
        }
        return titles;
    }
}
