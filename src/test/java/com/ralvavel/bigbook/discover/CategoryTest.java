/*
 * Covers the categories tab of HomeActivity. openTab builds Home, taps the tab and finds
 * ClassifyFragment among the fragments; its list holds a random-pick grid at position 0 and
 * category grids at 1 and 2. The first test follows a random pick and then the history category
 * into ClassifyListActivity, compares its rows with the reply fetched directly from StandIn, and
 * opens a detail. The second test, with native graphics, measures both category grids. openTab
 * sets controller, which tearDown closes.
 */
package com.ralvavel.bigbook.discover;

import static com.ralvavel.bigbook.Screens.click;
import static com.ralvavel.bigbook.Screens.item;
import static com.ralvavel.bigbook.Screens.started;
import static com.ralvavel.bigbook.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ralvavel.bigbook.Fragment.ClassifyFragment;
import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.Screens;
import com.ralvavel.bigbook.StandIn;
import com.ralvavel.bigbook.activity.BookDetailActivity;
import com.ralvavel.bigbook.activity.ClassifyListActivity;
import com.ralvavel.bigbook.activity.HomeActivity;
import com.ralvavel.bigbook.bean.ClassifyBookBean;
import com.ralvavel.bigbook.net.result.HttpClassifyBookResult;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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

/** Job 6: the categories tab (ClassifyFragment) -> a category's books (ClassifyListActivity) -> a book's detail. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /**
     * Set by openTab and closed in tearDown.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        controller.close();
        StandIn.stop();
    }

    @Test
    public void aCategoryOpensItsBooksAndABookItsDetail() {
        ClassifyFragment tab = openTab();
        HomeActivity home = controller.get();

        // "just look": the first three picks are boys' categories, the others girls'
        GridView random = item(tab.mCategoryRv, 0).findViewById(R.id.adapter_random_classify_egv);
        // Child 3 is the first of the later picks, so it must open a female category under the
        // name asserted below.
        random.getChildAt(3).performClick();
        Intent girls = started(home, ClassifyListActivity.class);
        assertEquals("female", girls.getStringExtra("gender"));
        assertEquals("古代言情", girls.getStringExtra("classifyTypeNmae"));

        View male = item(tab.mCategoryRv, 1);
        assertEquals("男生分类", text(male, R.id.adapter_type_classify_tv));
        GridView grid = male.findViewById(R.id.adapter_type_classify_egv);
        // The history cell is found by its label, not its position; if several cells matched, the
        // last would win.
        View history = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.adapter_type_item_tv);
            if ("历史".equals(name.getText().toString())) {
                history = grid.getChildAt(i);
            }
        }
        history.performClick();
        // The started intent is built into a ClassifyListActivity, so that activity's own request
        // runs.
        ClassifyListActivity list = Robolectric.buildActivity(ClassifyListActivity.class,
                started(home, ClassifyListActivity.class)).setup().get();

        // The expected books come from a by-categories query for history (male, hot, start 0,
        // limit 20), with the name URL-encoded as UTF-8.
        List<ClassifyBookBean> expected = Screens.get("http://api.zhuishushenqi.com/book/by-categories?gender=male&type=hot&major="
                + URLEncoder.encode("历史", StandardCharsets.UTF_8) + "&minor=&start=0&limit=20",
                new TypeToken<HttpClassifyBookResult<ClassifyBookBean>>() {
                }).getBooks();
        // More than one book is needed because the detail check below taps row 1.
        assertTrue(expected.size() > 1);
        // Waits until the adapter holds exactly as many rows as the reply.
        StandIn.idleUntil(() -> list.mclassifyListRv.getAdapter().getItemCount() == expected.size());
        assertEquals("历史", list.mTitle.getText().toString());
        List<String> shown = new ArrayList<>();
        List<String> wanted = new ArrayList<>();
        // Each row is scrolled into view and read as title plus "/" plus the type label, so a book
        // titled A must show as A/历史; one list comparison checks order, titles and labels
        // together.
        for (int i = 0; i < expected.size(); i++) {
            View row = item(list.mclassifyListRv, i);
            shown.add(text(row, R.id.classify_item_book_name) + "/" + text(row, R.id.classify_item_book_type));
            wanted.add(expected.get(i).getTitle() + "/历史");
        }
        assertEquals(wanted, shown);

        // Here the row's own view takes the tap; the intent must carry the second book's id.
        item(list.mclassifyListRv, 1).performClick();
        Intent detail = started(list, BookDetailActivity.class);
        assertEquals(expected.get(1).get_id(), detail.getStringExtra("bookDetailId"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bothCategoryGridsSpanTheListAndShowEveryNameOnOneLine() {
        ClassifyFragment tab = openTab();
        // Positions 1 and 2 are the two category grids below the random picks.
        for (int position = 1; position <= 2; position++) {
            GridView grid = item(tab.mCategoryRv, position).findViewById(R.id.adapter_type_classify_egv);
            int width = tab.mCategoryRv.getWidth();
            // The grid must span at least nine tenths of the list: a 1080-pixel list needs 972
            // pixels or more, and the integer division truncates.
            assertTrue(grid.getWidth() + " of " + width, grid.getWidth() >= width * 9 / 10);
            assertEquals(3, grid.getNumColumns());
            // Every cell is a laid-out child, so none is left off screen.
            assertEquals(grid.getAdapter().getCount(), grid.getChildCount());
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView name = grid.getChildAt(i).findViewById(R.id.adapter_type_item_tv);
                // Native graphics gives real text measurement, so the line count is meaningful;
                // each name must fit on one line.
                assertEquals(name.getText().toString(), 1, name.getLineCount());
            }
            // The last cell ends inside the grid and the grid cannot scroll down, so every cell
            // shows at once.
            assertTrue(grid.getChildAt(grid.getChildCount() - 1).getBottom() <= grid.getHeight());
            assertFalse("a scrollbar", grid.canScrollVertically(1));
        }
    }

    private ClassifyFragment openTab() {
        controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        HomeActivity home = controller.get();
        // click idles the looper, so the tab's fragment is attached before the fragments are
        // scanned.
        click(home.mLlClassify);
        ClassifyFragment tab = null;
        // Keeps the last ClassifyFragment found; the result is null if none is attached.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassifyFragment) {
                tab = (ClassifyFragment) f;
            }
        }
        return tab;
    }
}
