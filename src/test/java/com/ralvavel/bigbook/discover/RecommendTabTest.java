package com.ralvavel.bigbook.discover;

import static android.os.Looper.getMainLooper;
import static com.ralvavel.bigbook.Screens.click;
import static com.ralvavel.bigbook.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvavel.bigbook.Fragment.RecommendBookFragment;
import com.ralvavel.bigbook.Fragment.SearchFragment;
import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.Screens;
import com.ralvavel.bigbook.StandIn;
import com.ralvavel.bigbook.activity.BookDetailActivity;
import com.ralvavel.bigbook.activity.HomeActivity;
import com.ralvavel.bigbook.activity.RankDetailListActivity;
import com.ralvavel.bigbook.bean.RankBookBean;
import com.ralvavel.bigbook.net.RetrofitService;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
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

import retrofit2.http.GET;

/** Job 4: the recommend tab (RecommendBookFragment, Home's second tab), its failure view, and its older twin SearchFragment. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTabTest {

    /** the sections after "guess you like", each with the ranking RetrofitService loads for it (get<Gender><Name>) */
    private static final String[][] SECTIONS = {{"为你推荐高人气热书", "HotRank"}, {"为你推荐最受好评小说", "PraiseRank"},
            {"为你推荐搜索最多小说", "SeekRank"}, {"为你推荐最有潜力小说", "PotentialRank"},
            {"为你推荐留存最多小说", "RetainedRank"}, {"为你推荐完结小说", "DoneRank"}};

    /**
     * Kept so tearDown can close the activity; it stays null when a test fails before openTab
     * runs.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private RecommendBookFragment tab;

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
    public void showsRankSectionsRefreshesLoadsMoreSwitchesGenderAndOpensRankingsAndBooks() {
        openTab();
        // item(6) exists only once header, "guess you like", six sections and footer are all in
        // the list, so this waits for the whole first round.
        StandIn.idleUntil(() -> tab.mLoadSuccess.getVisibility() == View.VISIBLE && item(6) != null);
        assertSections("Male");

        // "more" opens the section's ranking, a book its detail
        View hot = item(1);
        hot.findViewById(R.id.recommend_book_ll).performClick();
        Intent ranking = started(home, RankDetailListActivity.class);
        // The extra keys are matched as RankDetailListActivity reads them, spelling included.
        assertEquals("54d42d92321052167dfb75e3", ranking.getStringExtra("rankTypeId"));
        assertEquals("男生最热榜", ranking.getStringExtra("rankTypeNmae"));
        // The third book of the hot section; idOf maps its title back to the id in the hot
        // ranking.
        String title = books(hot).get(2);
        ((GridView) hot.findViewById(R.id.adapter_recommend_book_gv)).getChildAt(2).performClick();
        assertEquals(idOf(title, ranking("Male", "HotRank")),
                started(home, BookDetailActivity.class).getStringExtra("bookDetailId"));

        // a pull at the top shows four other books of each ranking
        List<String> before = books(item(1));
        // Position -1 is the refresh header, so this scrolls to the very top before the pull.
        item(-1);
        // A drag from 20% to 90% of the height pulls downward, which is what triggers the refresh.
        Screens.drag(tab.mRVBook, 0.2f, 0.9f);
        List<String> after = books(item(1));
        assertEquals(4, after.size());
        assertTrue(before + " -> " + after, Collections.disjoint(before, after));
        assertTrue(titles(ranking("Male", "HotRank")).containsAll(after));

        // scrolling to the end loads four more books of each ranking: a second round of the six sections
        loadMore();
        // Positions 0 to 6 are the first round, so position 7 opens the second round with the hot
        // ranking again.
        assertEquals(SECTIONS[0][0], type(item(7)));
        assertTrue(titles(ranking("Male", "HotRank")).containsAll(books(item(7))));

        // the female sections, and their "more"
        click(tab.mFamaleFavorite);
        StandIn.idleUntil(() -> item(6) != null);
        // The selected gender's title takes the common background colour.
        assertEquals(home.getResources().getColor(R.color.color_common_bg), tab.mFemaleTitle.getCurrentTextColor());
        assertSections("Female");
        item(1).findViewById(R.id.recommend_book_ll).performClick();
        assertEquals("54d43437d47d13ff21cad58b", started(home, RankDetailListActivity.class).getStringExtra("rankTypeId"));
    }

    /**
     * Native graphics let the error icon be drawn, so its centre pixel can be read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void failureShowsTheErrorViewAndItsRefreshLoadsAgain() throws IOException {
        // The rankings are taken before openTabWithTheStandInDown stops StandIn.
        List<RankBookBean> hot = ranking("Male", "HotRank");
        List<RankBookBean> done = ranking("Male", "DoneRank");
        openTabWithTheStandInDown();
        assertEquals(View.GONE, tab.mLoadSuccess.getVisibility());
        assertEquals("网络连接错误", tab.mErrorMessage.getText().toString());
        assertEquals(255, Color.alpha(Screens.centre(tab.mErrorIv.getDrawable())));

        // rankings of fewer than four books, with none loaded before: the finished one shows the list, the hot one
        // asks on for the next ranking, which fails
        tab.getMaleDoneRankSuccess(new ArrayList<>(done.subList(0, 3)));
        assertEquals(View.VISIBLE, tab.mLoadSuccess.getVisibility());
        tab.getMaleHotRankSuccess(new ArrayList<>(hot.subList(0, 3)));
        // Three hot books are fewer than a page of four, so the tab asks for the next ranking,
        // that request fails, and the error frame shows again.
        StandIn.idleUntil(() -> tab.frameLayout.getVisibility() == View.VISIBLE);

        // StandIn is restarted before the refresh, so the reload can get answers.
        StandIn.start();
        click(tab.mRefresh);
        StandIn.idleUntil(() -> tab.mLoadSuccess.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.frameLayout.getVisibility());
        assertNotNull(item(1));
    }

    @Test
    public void theSecondPageShowsTheNextFourPotentialBooks() {
        openTab();
        StandIn.idleUntil(() -> tab.mLoadSuccess.getVisibility() == View.VISIBLE && item(6) != null);
        List<String> first = books(item(4));
        loadMore();
        assertEquals(SECTIONS[3][0], type(item(10)));
        List<String> second = books(item(10));
        assertEquals(4, second.size());
        assertTrue(first + " then " + second, Collections.disjoint(first, second));
        assertTrue(titles(ranking("Male", "PotentialRank")).containsAll(second));
    }

    @Test
    public void aShortSectionShowsItsBooksAgainOnLaterPages() throws IOException {
        List<RankBookBean> hot = ranking("Male", "HotRank");
        openTabWithTheStandInDown();
        // StandIn is back up, so every ranking other than the hot one below is answered by it.
        StandIn.start();
        // the hot ranking answers with five books, the rest from the stand-in: one page of hot books, two of finished
        tab.getMaleHotRankSuccess(new ArrayList<>(hot.subList(0, 5)));
        StandIn.idleUntil(() -> tab.mLoadSuccess.getVisibility() == View.VISIBLE && item(6) != null);
        List<String> first = books(item(1));
        loadMore();
        assertEquals(SECTIONS[0][0], type(item(7)));
        // The hot ranking has no second page of four, so the second round repeats the first four.
        assertEquals(first, books(item(7)));
    }

    @Test
    public void theOlderTwinSearchFragmentSurvivesFailedRankingsAndKeepsTheGendersApart() throws IOException {
        List<RankBookBean> femaleHot = ranking("Female", "HotRank");
        List<RankBookBean> femaleDone = ranking("Female", "DoneRank");
        openTabWithTheStandInDown();
        SearchFragment twin = new SearchFragment();
        // commitNow attaches the view at once, so getView on the next line is not null.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, twin).commitNow();
        View view = twin.getView();
        // its rankings failed: a book slot opens nothing
        click(view.findViewById(R.id.recommend_sentiment1_ll));
        // With its rankings failed, the slot has no book behind it and starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        click(view.findViewById(R.id.recommend_famale_ll));
        // a female ranking answered after the switch back to male stays off the male tab
        click(view.findViewById(R.id.recommend_male_ll));
        twin.getFemaleHotRankSuccess(femaleHot);
        // A female answer that arrives while male is selected must not fill the male slots.
        assertEquals("", twin.mSentiment1Tv.getText().toString());

        // female selected again asks again for what failed (the failed requests back first)
        long back = System.currentTimeMillis() + 1000;
        StandIn.idleUntil(() -> System.currentTimeMillis() > back);
        StandIn.start();
        click(view.findViewById(R.id.recommend_famale_ll));
        StandIn.idleUntil(() -> twin.mDone1Tv.length() > 0 && twin.mSentiment1Tv.length() > 0);
        assertTrue(titles(femaleHot).contains(twin.mSentiment1Tv.getText().toString()));
        click(view.findViewById(R.id.recommend_done1_ll));
        assertEquals(idOf(twin.mDone1Tv.getText().toString(), femaleDone),
                started(home, BookDetailActivity.class).getStringExtra("bookDetailId"));
        click(view.findViewById(R.id.recommend_done_tv));
        assertEquals("564eb8a9cf77e9b25056162d", started(home, RankDetailListActivity.class).getStringExtra("rankTypeId"));
        // and male, failed at the start, too: its book slots open books once its rankings are in
        click(view.findViewById(R.id.recommend_male_ll));
        View done1 = view.findViewById(R.id.recommend_done1_ll);
        // The click is repeated inside the condition, because the slots open books only after the
        // male rankings land; a try that starts nothing is simply retried.
        StandIn.idleUntil(() -> {
            click(done1);
            return shadowOf(home).getNextStartedActivity() != null;
        });
    }

    /** the stand-in is down: its address answers nothing, and the tab opens on its error view */
    private void openTabWithTheStandInDown() throws IOException {
        StandIn.stop();
        // The socket is closed when the try block ends, so nothing listens on its port and every
        // proxied request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        openTab();
        // This waits for the error frame before the caller goes on.
        StandIn.idleUntil(() -> tab.frameLayout.getVisibility() == View.VISIBLE);
    }

    private void openTab() {
        controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        home = controller.get();
        // The search entry of the bottom bar selects the recommend tab.
        click(home.mLlSearch);
        // The tab is found by type among all of Home's fragments; tab stays null if it was never
        // attached.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendBookFragment) {
                tab = (RecommendBookFragment) f;
            }
        }
    }

    /** drags to the end of the list until the footer shows, and lets the load-more run: six sections more */
    private void loadMore() {
        RecyclerView.LayoutManager manager = tab.mRVBook.getLayoutManager();
        int count = manager.getItemCount();
        View footer = tab.mRVBook.getDefaultFootView();
        // At most ten drags, so a footer that never shows fails the assert below instead of
        // looping.
        for (int i = 0; i < 10 && footer.getVisibility() != View.VISIBLE; i++) {
            Screens.drag(tab.mRVBook, 0.9f, 0.1f);
        }
        assertEquals(View.VISIBLE, footer.getVisibility());
        // Two seconds of looper time let the delayed load-more finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Six items are added: a second round has only the six sections, with no "guess you like".
        assertEquals(count + 6, manager.getItemCount());
        assertEquals(View.GONE, footer.getVisibility());
    }

    /** each section holds four books of its ranking; "guess you like" four of the hot one */
    private void assertSections(String gender) {
        assertEquals("猜你喜欢", type(item(0)));
        assertTrue(titles(ranking(gender, "HotRank")).containsAll(books(item(0))));
        for (int i = 0; i < SECTIONS.length; i++) {
            View section = item(i + 1);
            assertEquals(SECTIONS[i][0], type(section));
            List<String> books = books(section);
            assertEquals(SECTIONS[i][0], 4, books.size());
            assertTrue(SECTIONS[i][0] + books, titles(ranking(gender, SECTIONS[i][1])).containsAll(books));
        }
    }

    /** the tab's item at this position of its own adapter, laid out on screen (null if there is none) */
    private View item(int position) {
        RecyclerView rv = tab.mRVBook;
        // The count includes header and footer, so position p sits at adapter position p+1 and the
        // last section is count-3. With 7 items the count is 9: item(6) is found, item(7) returns
        // null.
        if (position + 1 >= rv.getLayoutManager().getItemCount() - 1) {
            return null;
        }
        rv.scrollToPosition(position + 1);   // +1: the refresh header before the adapter's items (-1: the header)
        // Lets the scroll lay out, so the holder below can be found.
        Screens.settle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position + 1);
        // Returns null when the position is in the list but not laid out.
        return holder == null ? null : holder.itemView;
    }

    private static String type(View section) {
        return ((TextView) section.findViewById(R.id.recommend_book_type)).getText().toString();
    }

    private static List<String> books(View section) {
        GridView grid = section.findViewById(R.id.adapter_recommend_book_gv);
        List<String> titles = new ArrayList<>();
        // Only the grid's laid-out children are counted, so a section shows as many titles as are
        // drawn.
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.recommend_book_name)).getText().toString());
        }
        return titles;
    }

    /** the books of the ranking RetrofitService.get<gender><name>() loads */
    private static List<RankBookBean> ranking(String gender, String name) {
        try {
            // The method name is built from the parts, for example getMaleHotRank; its @GET path
            // picks the ranking.
            return Screens.ranking(RetrofitService.class.getMethod("get" + gender + name).getAnnotation(GET.class).value());
        } catch (NoSuchMethodException e) {
            // A gender or name with no matching method fails the test here.
            throw new AssertionError(e);
        }
    }

    private static List<String> titles(List<RankBookBean> books) {
        List<String> titles = new ArrayList<>();
        for (RankBookBean book : books) {
            titles.add(book.getTitle());
        }
        return titles;
    }

    private static String idOf(String title, List<RankBookBean> books) {
        // A title not in the list gives index -1, and get then throws; with duplicate titles the
        // first one wins.
        return books.get(titles(books).indexOf(title)).get_id();
    }
}
