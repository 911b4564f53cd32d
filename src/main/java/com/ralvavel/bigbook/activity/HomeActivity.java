/*
 * Hosts the home screen: a pager of three fragments (book store, recommended books, classify) and
 * three tab layouts that mark which page is current. Tapping a tab moves the pager and sets the
 * tab selection by hand. Swiping the pager sets the same selection through a page-change listener.
 * Both paths must therefore keep one mapping: position 0 to the book store tab, 1 to the search
 * tab, 2 to the classify tab. initView builds the fragment list and adapter, and initEvents
 * attaches the listeners.
 */
package com.ralvavel.bigbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvavel.bigbook.Fragment.BookStoreFragment;
import com.ralvavel.bigbook.Fragment.ClassifyFragment;
import com.ralvavel.bigbook.Fragment.RecommendBookFragment;
import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.adapter.HomeActivityAdapter;
import com.ralvavel.bigbook.base.MVPBaseActivity;
import com.ralvavel.bigbook.contract.HomeActivityContract;
import com.ralvavel.bigbook.presenter.HomeActivityPresenter;
import com.ralvavel.bigbook.view.CustomViewPage;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends MVPBaseActivity<HomeActivityContract.View, HomeActivityPresenter>
    implements HomeActivityContract.View {

    public static final String TAG = "HomeActivity";

    @BindView(R.id.home_pager_view)
    public CustomViewPage mViewPager;
    @BindView(R.id.activity_bookstore_ll)
    public LinearLayout mLlBookStore;
    @BindView(R.id.activity_search_ll)
    public LinearLayout mLlSearch;
    @BindView(R.id.activity_classify_ll)
    public LinearLayout mLlClassify;
    @BindView(R.id.activity_home_delete_fl)
    public FrameLayout mDeleteFl;

    /**
     * Pages in pager order. The index of each fragment here is the position both selection
     * switches rely on, so reordering the adds in initView means changing both switches as well.
     */
    private List<Fragment> mListFragments = new ArrayList<>();
    private HomeActivityAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_layout;
    }

    @Override
    protected void initEvents() {

        mDeleteFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe onto the tabs so that exactly one tab is selected per page. For
                // example, landing on position 2 selects the classify tab and clears the other
                // two. Any position outside 0 to 2 leaves the tabs as they were.
                switch (position) {
                    case 0:
                        mLlBookStore.setSelected(true);
                        mLlClassify.setSelected(false);
                        mLlSearch.setSelected(false);
                        break;
                    case 1:
                        mLlBookStore.setSelected(false);
                        mLlClassify.setSelected(false);
                        mLlSearch.setSelected(true);
                        break;
                    case 2:
                        mLlBookStore.setSelected(false);
                        mLlClassify.setSelected(true);
                        mLlSearch.setSelected(false);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

      // With three pages, a limit of 3 keeps every fragment alive as the user moves between them,
      // so a page is not rebuilt when the user returns to it.
      mViewPager.setOffscreenPageLimit(3);
      mViewPager.setPagingEnabled(true);
      mViewPager.setCurrentItem(0);

      //打开首页默认选中
      mLlBookStore.setSelected(true);

      // The add order fixes the page positions: the book store is 0, recommended books is 1
      // (reached through the search tab), and classify is 2.
      BookStoreFragment bookStoreFragment = new BookStoreFragment();
      mListFragments.add(bookStoreFragment);

      RecommendBookFragment recommendBookFragment = new RecommendBookFragment();
      mListFragments.add(recommendBookFragment);

      ClassifyFragment classifyFragment = new ClassifyFragment();
      mListFragments.add(classifyFragment);

      // The list must already hold all three fragments here, because the adapter is built from it
      // and set on the pager straight away.
      mAdapter = new HomeActivityAdapter(getSupportFragmentManager(), mListFragments);
      mViewPager.setAdapter(mAdapter);

    }

    @OnClick({R.id.activity_bookstore_ll, R.id.activity_search_ll, R.id.activity_classify_ll})
    public void onClick(View view) {

        // Each tab sets the pager page and the same selection the page listener would set. When
        // the page actually changes, setCurrentItem also triggers onPageSelected, which writes the
        // same values again, so the two paths cannot disagree.
        switch (view.getId()) {
            case R.id.activity_bookstore_ll:
                mViewPager.setCurrentItem(0);
                mLlBookStore.setSelected(true);
                mLlClassify.setSelected(false);
                mLlSearch.setSelected(false);
                break;
            case R.id.activity_search_ll:
                mViewPager.setCurrentItem(1);
                mLlBookStore.setSelected(false);
                mLlClassify.setSelected(false);
                mLlSearch.setSelected(true);
                break;
            case R.id.activity_classify_ll:
                mViewPager.setCurrentItem(2);
                mLlBookStore.setSelected(false);
                mLlClassify.setSelected(true);
                mLlSearch.setSelected(false);
                break;
            default:
        }
    }

}
