package com.ralvavel.bigbook.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralvavel.bigbook.Fragment.RecommendBookFragment;
import com.ralvavel.bigbook.StandIn;
import com.ralvavel.bigbook.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchXrvTest {
    int refresh, more;
    @Test
    public void t() {
        StandIn.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        home.mLlSearch.performClick();
        shadowOf(getMainLooper()).idle();
        RecommendBookFragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof RecommendBookFragment) tab = (RecommendBookFragment) f;
        RecommendBookFragment t = tab;
        StandIn.idleUntil(() -> t.mLoadSuccess.getVisibility() == View.VISIBLE);
        Screens.settle();
        System.out.println("RV size " + t.mRVBook.getWidth() + "x" + t.mRVBook.getHeight() + " children " + t.mRVBook.getChildCount() + " count " + t.mRVBook.getLayoutManager().getItemCount());
        t.mRVBook.setLoadingListener(new XRecyclerView.LoadingListener() {
            public void onRefresh() { refresh++; t.mRVBook.refreshComplete(); }
            public void onLoadMore() { more++; }
        });
        Screens.drag(t.mRVBook, 0.2f, 0.9f);
        System.out.println("after pull: refresh=" + refresh + " more=" + more);
        for (int i = 0; i < 10 && more == 0; i++) Screens.drag(t.mRVBook, 0.9f, 0.1f);
        System.out.println("after scroll: refresh=" + refresh + " more=" + more + " last=" + ((android.support.v7.widget.LinearLayoutManager) t.mRVBook.getLayoutManager()).findLastVisibleItemPosition());
        StandIn.stop();
    }
}
