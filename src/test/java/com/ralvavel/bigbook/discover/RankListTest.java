/*
 * Opens RankDetailListActivity the way the recommend tab does: newInstance is called from a plain
 * Activity, and the recorded intent is replayed. The rows shown are compared in order with the
 * ranking read straight from StandIn, and a tap on row 1's layout must start BookDetailActivity
 * for that book.
 */
package com.ralvavel.bigbook.discover;

import static com.ralvavel.bigbook.Screens.item;
import static com.ralvavel.bigbook.Screens.started;
import static com.ralvavel.bigbook.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.Screens;
import com.ralvavel.bigbook.StandIn;
import com.ralvavel.bigbook.activity.BookDetailActivity;
import com.ralvavel.bigbook.activity.RankDetailListActivity;
import com.ralvavel.bigbook.bean.RankBookBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: a ranking list (RankDetailListActivity), as the recommend tab's "more" opens it. */
@RunWith(RobolectricTestRunner.class)
public class RankListTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void showsTheRankingsBooksInOrderAndABookOpensItsDetail() {
        // A bare Activity is only the caller that newInstance starts from; its recorded next
        // intent builds the list.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RankDetailListActivity.newInstance(caller, "5a6844aafc84c2b8efaa6b6e", "男生好评榜");
        RankDetailListActivity list = Robolectric.buildActivity(RankDetailListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Read directly over the proxy, for the same ranking id passed to newInstance.
        List<RankBookBean> expected = Screens.ranking("http://api.zhuishushenqi.com/ranking/5a6844aafc84c2b8efaa6b6e");
        RecyclerView rv = list.mRankListRv;
        // Waits for the full count and for at least one laid-out child, so item() has a laid-out
        // list to scroll.
        StandIn.idleUntil(() -> rv.getAdapter().getItemCount() == expected.size() && rv.getChildCount() > 0);
        assertEquals("男生好评榜", list.mTitle.getText().toString());

        List<String> shown = new ArrayList<>();
        List<String> wanted = new ArrayList<>();
        // Each row is scrolled to before it is read, since rows off screen have no view holder to
        // find.
        for (int i = 0; i < expected.size(); i++) {
            shown.add(text(item(rv, i), R.id.adapter_rank_book_title));
            wanted.add(expected.get(i).getTitle());
        }
        assertEquals(wanted, shown);

        // The tap goes to the row's inner layout; the intent must carry the second ranked book's
        // id.
        item(rv, 1).findViewById(R.id.adapter_rank_book_ll).performClick();
        Intent detail = started(list, BookDetailActivity.class);
        assertEquals(expected.get(1).get_id(), detail.getStringExtra("bookDetailId"));
    }
}
