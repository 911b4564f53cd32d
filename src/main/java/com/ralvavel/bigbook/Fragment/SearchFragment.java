/*
 * Shows a recommendation screen with six rank rows (hot, praise, search, potential, retained,
 * done), each holding four book slots made of a cover image and a title, and lets the user switch
 * the rows between a male and a female set of ranks. The presenter is asked for each rank list,
 * and each success callback picks a random window of four consecutive books. The callback draws
 * that window into the row's slots only when its tab is active, and always caches those four books
 * in one of twelve lists. The isMaleRank flag is the shared state: it decides which callbacks may
 * draw, which cached list a slot tap opens, and which rank id a row header launches. Switching
 * tabs redraws from the cache and goes back to the presenter only when a cached list is empty.
 */
package com.ralvavel.bigbook.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.activity.BookDetailActivity;
import com.ralvavel.bigbook.activity.RankDetailListActivity;
import com.ralvavel.bigbook.activity.SearchBookActivity;
import com.ralvavel.bigbook.base.MVPBaseFragment;
import com.ralvavel.bigbook.bean.RankBookBean;
import com.ralvavel.bigbook.contract.SearchFragmentContract;
import com.ralvavel.bigbook.net.ExceptionReason;
import com.ralvavel.bigbook.presenter.SearchFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger;
import unnamed.DensityUtil;
import unnamed.ImageLoader;

/**
 * Serves as the View side of SearchFragmentContract; presenter results arrive through the
 * get...Success methods, and they write into the same slot views that a tab switch later redraws
 * from the cached lists.
 */
public class SearchFragment extends MVPBaseFragment<SearchFragmentContract.View, SearchFragmentPresenter> implements SearchFragmentContract.View {
    /**
     * Log tag used by the debug output in initFemaleBook.
     */
    public static final String TAG = "SearchFragment";
    /**
     * Title and underline of the male tab. The two tab click cases swap text colors and underline
     * drawables between this pair and the female pair.
     */
    @BindView(R.id.recommend_male_title)
    public TextView mMaleTitle;
    @BindView(R.id.recommend_male_line)
    public View mMaleLine;
    @BindView(R.id.recommend_famale_title)
    public TextView mFemaleTitle;
    @BindView(R.id.recommend_famale_line)
    public View mFemaleLine;
    @BindView(R.id.recommend_male_favorite)
    public LinearLayout mMaleFavorite;
    @BindView(R.id.recommend_famale_favorite)
    public LinearLayout mFamaleFavorite;
    private int mWidth;
    private int mHeight;
    @BindView(R.id.recommend_like_tv)
    public TextView mLikeTv;
    @BindView(R.id.recommend_like1_ll)
    public LinearLayout mLike1Ll;
    @BindView(R.id.recommend_like2_ll)
    public LinearLayout mLike2Ll;
    @BindView(R.id.recommend_like3_ll)
    public LinearLayout mLike3Ll;
    @BindView(R.id.recommend_like4_ll)
    public LinearLayout mLike4Ll;
    /**
     * Each rank row has four cover/title pairs. The digit in each name is the slot number, and
     * slot n shows element n-1 of the active tab's cached four-book list for that row.
     */
    @BindView(R.id.recommend_sentiment1_iv)
    public ImageView mSentiment1Iv;
    @BindView(R.id.recommend_sentiment1_tv)
    public TextView mSentiment1Tv;
    @BindView(R.id.recommend_sentiment2_iv)
    public ImageView mSentiment2Iv;
    @BindView(R.id.recommend_sentiment2_tv)
    public TextView mSentiment2Tv;
    @BindView(R.id.recommend_sentiment3_iv)
    public ImageView mSentiment3Iv;
    @BindView(R.id.recommend_sentiment3_tv)
    public TextView mSentiment3Tv;
    @BindView(R.id.recommend_sentiment4_iv)
    public ImageView mSentiment4Iv;
    @BindView(R.id.recommend_sentiment4_tv)
    public TextView mSentiment4Tv;
    @BindView(R.id.recommend_seek1_iv)
    public ImageView mSeek1Iv;
    @BindView(R.id.recommend_seek1_tv)
    public TextView mSeek1Tv;
    @BindView(R.id.recommend_seek2_iv)
    public ImageView mSeek2Iv;
    @BindView(R.id.recommend_seek2_tv)
    public TextView mSeek2Tv;
    @BindView(R.id.recommend_seek3_iv)
    public ImageView mSeek3Iv;
    @BindView(R.id.recommend_seek3_tv)
    public TextView mSeek3Tv;
    @BindView(R.id.recommend_seek4_iv)
    public ImageView mSeek4Iv;
    @BindView(R.id.recommend_seek4_tv)
    public TextView mSeek4Tv;
    @BindView(R.id.recommend_praise1_iv)
    public ImageView mPraise1Iv;
    @BindView(R.id.recommend_praise1_tv)
    public TextView mPraise1Tv;
    @BindView(R.id.recommend_praise2_iv)
    public ImageView mPraise2Iv;
    @BindView(R.id.recommend_praise2_tv)
    public TextView mPraise2Tv;
    @BindView(R.id.recommend_praise3_iv)
    public ImageView mPraise3Iv;
    @BindView(R.id.recommend_praise3_tv)
    public TextView mPraise3Tv;
    @BindView(R.id.recommend_praise4_iv)
    public ImageView mPraise4Iv;
    @BindView(R.id.recommend_praise4_tv)
    public TextView mPraise4Tv;
    @BindView(R.id.recommend_potential1_iv)
    public ImageView mPotential1Iv;
    @BindView(R.id.recommend_potential1_tv)
    public TextView mPotential1Tv;
    @BindView(R.id.recommend_potential2_iv)
    public ImageView mPotential2Iv;
    @BindView(R.id.recommend_potential2_tv)
    public TextView mPotential2Tv;
    @BindView(R.id.recommend_potential3_iv)
    public ImageView mPotential3Iv;
    @BindView(R.id.recommend_potential3_tv)
    public TextView mPotential3Tv;
    @BindView(R.id.recommend_potential4_iv)
    public ImageView mPotential4Iv;
    @BindView(R.id.recommend_potential4_tv)
    public TextView mPotential4Tv;
    @BindView(R.id.recommend_retained1_iv)
    public ImageView mRetained1Iv;
    @BindView(R.id.recommend_retained1_tv)
    public TextView mRetained1Tv;
    @BindView(R.id.recommend_retained2_iv)
    public ImageView mRetained2Iv;
    @BindView(R.id.recommend_retained2_tv)
    public TextView mRetained2Tv;
    @BindView(R.id.recommend_retained3_iv)
    public ImageView mRetained3Iv;
    @BindView(R.id.recommend_retained3_tv)
    public TextView mRetained3Tv;
    @BindView(R.id.recommend_retained4_iv)
    public ImageView mRetained4Iv;
    @BindView(R.id.recommend_retained4_tv)
    public TextView mRetained4Tv;
    @BindView(R.id.recommend_done1_iv)
    public ImageView mDone1Iv;
    @BindView(R.id.recommend_done1_tv)
    public TextView mDone1Tv;
    @BindView(R.id.recommend_done2_iv)
    public ImageView mDone2Iv;
    @BindView(R.id.recommend_done2_tv)
    public TextView mDone2Tv;
    @BindView(R.id.recommend_done3_iv)
    public ImageView mDone3Iv;
    @BindView(R.id.recommend_done3_tv)
    public TextView mDone3Tv;
    @BindView(R.id.recommend_done4_iv)
    public ImageView mDone4Iv;
    @BindView(R.id.recommend_done4_tv)
    public TextView mDone4Tv;
    /**
     * A tap on this field is routed through onClick, which opens the search activity.
     */
    @BindView(R.id.recommend_search_et)
    public EditText mSearchEt;
    private List<RankBookBean> mLikeBookList = new ArrayList<>();
    /**
     * Male caches, one per rank row. Each stays empty until the first successful response for its
     * rank, after which addMaleRankList refills it with exactly four books.
     */
    private List<RankBookBean> mHotBookList = new ArrayList<>();
    private List<RankBookBean> mPotentialList = new ArrayList<>();
    private List<RankBookBean> mRetainedList = new ArrayList<>();
    private List<RankBookBean> mSeekList = new ArrayList<>();
    private List<RankBookBean> mPraiseList = new ArrayList<>();
    private List<RankBookBean> mDoneList = new ArrayList<>();
    /**
     * Female counterparts of the male caches. getFemaleRankList treats any one of them being empty
     * as a reason to request all six female ranks again.
     */
    private List<RankBookBean> mFemaleLikeBookList = new ArrayList<>();
    private List<RankBookBean> mFemaleHotBookList = new ArrayList<>();
    private List<RankBookBean> mFemalePotentialList = new ArrayList<>();
    private List<RankBookBean> mFemaleRetainedList = new ArrayList<>();
    private List<RankBookBean> mFemaleSeekList = new ArrayList<>();
    private List<RankBookBean> mFemalePraiseList = new ArrayList<>();
    private List<RankBookBean> mFemaleDoneList = new ArrayList<>();
    /**
     * Makes the first female tab selection request all six female ranks. It is cleared as soon as
     * the requests are sent, not when they answer. A second tap before any response lands still
     * finds empty caches, so it requests again.
     */
    public boolean isFemaleFirstLoad = true;
    /**
     * Tracks which tab is active. It starts true, so male responses draw as soon as they arrive.
     * Every slot tap, row header tap and success callback branches on it.
     */
    public boolean isMaleRank = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Converts 20 dp and 25 dp to pixels for the current display density and keeps the results
        // in mWidth and mHeight.
        mWidth = DensityUtil.dp2px(getActivity(), 20.0f);
        mHeight = DensityUtil.dp2px(getActivity(), 25.0f);
    }

    /**
     * One handler serves the search field, both tabs, the six row headers and all twenty-four
     * slots; the clicked view's id selects the action.
     */
    @OnClick({R.id.recommend_search_et, R.id.recommend_male_ll, R.id.recommend_famale_ll, R.id.recommend_like_tv, R.id.recommend_like1_ll, R.id.recommend_like2_ll,
            R.id.recommend_like3_ll, R.id.recommend_like4_ll, R.id.recommend_sentiment_tv, R.id.recommend_sentiment1_ll, R.id.recommend_sentiment2_ll,
            R.id.recommend_sentiment3_ll, R.id.recommend_sentiment4_ll, R.id.recommend_praise_tv, R.id.recommend_praise1_ll, R.id.recommend_praise2_ll,
            R.id.recommend_praise3_ll, R.id.recommend_praise4_ll, R.id.recommend_seek_tv, R.id.recommend_seek1_ll, R.id.recommend_seek2_ll,
            R.id.recommend_seek3_ll, R.id.recommend_seek4_ll, R.id.recommend_potential_tv, R.id.recommend_potential1_ll, R.id.recommend_potential2_ll,
            R.id.recommend_potential3_ll, R.id.recommend_potential4_ll, R.id.recommend_retained_tv, R.id.recommend_retained1_ll, R.id.recommend_retained2_ll,
            R.id.recommend_retained3_ll, R.id.recommend_retained4_ll, R.id.recommend_done_tv, R.id.recommend_done1_ll, R.id.recommend_done2_ll,
            R.id.recommend_done3_ll, R.id.recommend_done4_ll})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.recommend_search_et:
                // Opens the search activity from this fragment's activity.
                SearchBookActivity.newInstance(getActivity());
                break;
            // Male tab: marks the male title and underline as selected and the female ones as
            // normal, then shows the male ranks.
            case R.id.recommend_male_ll:
                mFemaleTitle.setTextColor(getContext().getResources().getColor(R.color.color_black_252525));
                mMaleTitle.setTextColor(getContext().getResources().getColor(R.color.color_common_bg));
                mFemaleLine.setBackground(getContext().getDrawable(R.drawable.shape_recommend_line_normal));
                mMaleLine.setBackground(getContext().getDrawable(R.drawable.shape_recommend_line));
                getMaleRankList();
                break;
            // Colors and backgrounds are always set as a pair, so after either tab click exactly
            // one tab looks selected.
            case R.id.recommend_famale_ll:
                //男生部分取消选择状态
                mMaleTitle.setTextColor(getContext().getResources().getColor(R.color.color_black_252525));
                mFemaleTitle.setTextColor(getContext().getResources().getColor(R.color.color_common_bg));
                mMaleLine.setBackground(getContext().getDrawable(R.drawable.shape_recommend_line_normal));
                mFemaleLine.setBackground(getContext().getDrawable(R.drawable.shape_recommend_line));
                getFemaleRankList();
                break;
            // Hot row header: opens the full rank list. The rank id and display title passed in
            // depend on the active tab; the ids are opaque keys handed straight to
            // RankDetailListActivity.
            case R.id.recommend_sentiment_tv:
                if (isMaleRank) {
                    RankDetailListActivity.newInstance(getActivity(), "54d42d92321052167dfb75e3", "男生最热榜");
                } else {
                    RankDetailListActivity.newInstance(getActivity(), "54d43437d47d13ff21cad58b", "女生最热榜");
                }
                break;
            // A slot tap picks the cache that matches the active tab. For example, with isMaleRank
            // false, slot 1 opens element 0 of mFemaleHotBookList.
            case R.id.recommend_sentiment1_ll:
                if (isMaleRank) {
                    openBook(mHotBookList, 0);
                } else {
                    openBook(mFemaleHotBookList, 0);
                }
                break;
            case R.id.recommend_sentiment2_ll:
                if (isMaleRank) {
                    openBook(mHotBookList, 1);
                } else {
                    openBook(mFemaleHotBookList, 1);
                }
                break;
            case R.id.recommend_sentiment3_ll:
                if (isMaleRank) {
                    openBook(mHotBookList, 2);
                } else {
                    openBook(mFemaleHotBookList, 2);
                }
                break;
            case R.id.recommend_sentiment4_ll:
                if (isMaleRank) {
                    openBook(mHotBookList, 3);
                } else {
                    openBook(mFemaleHotBookList, 3);
                }
                break;
            // Praise row header: the same pattern as the hot row, with its own male and female
            // rank ids.
            case R.id.recommend_praise_tv:
                if (isMaleRank) {
                    RankDetailListActivity.newInstance(getActivity(), "5a6844aafc84c2b8efaa6b6e", "男生好评榜");
                } else {
                    RankDetailListActivity.newInstance(getActivity(), "5a684551fc84c2b8efaab179", "女生好评榜");
                }
                break;
            // The praise slots map slot n to index n-1 of mPraiseList or mFemalePraiseList.
            case R.id.recommend_praise1_ll:
                if (isMaleRank) {
                    openBook(mPraiseList, 0);
                } else {
                    openBook(mFemalePraiseList, 0);
                }
                break;
            case R.id.recommend_praise2_ll:
                if (isMaleRank) {
                    openBook(mPraiseList, 1);
                } else {
                    openBook(mFemalePraiseList, 1);

                }
                break;
            case R.id.recommend_praise3_ll:
                if (isMaleRank) {
                    openBook(mPraiseList, 2);
                } else {
                    openBook(mFemalePraiseList, 2);

                }
                break;
            case R.id.recommend_praise4_ll:
                if (isMaleRank) {
                    openBook(mPraiseList, 3);
                } else {
                    openBook(mFemalePraiseList, 3);
                }
                break;
            // Search row header: the same pattern, with its own pair of rank ids.
            case R.id.recommend_seek_tv:
                if (isMaleRank) {
                    RankDetailListActivity.newInstance(getActivity(), "5a6844f8fc84c2b8efaa8bc5", "男生热搜榜");
                } else {
                    RankDetailListActivity.newInstance(getActivity(), "5a684515fc84c2b8efaa9875", "女生热搜榜");
                }
                break;
            // The search slots map slot n to index n-1 of mSeekList or mFemaleSeekList.
            case R.id.recommend_seek1_ll:
                if (isMaleRank) {
                    openBook(mSeekList, 0);
                } else {
                    openBook(mFemaleSeekList, 0);
                }
                break;
            case R.id.recommend_seek2_ll:
                if (isMaleRank) {
                    openBook(mSeekList, 1);
                } else {
                    openBook(mFemaleSeekList, 1);
                }
                break;
            case R.id.recommend_seek3_ll:
                if (isMaleRank) {
                    openBook(mSeekList, 2);
                } else {
                    openBook(mFemaleSeekList, 2);
                }
                break;
            case R.id.recommend_seek4_ll:
                if (isMaleRank) {
                    openBook(mSeekList, 3);
                } else {
                    openBook(mFemaleSeekList, 3);
                }
                break;
            // Potential row header: the same pattern, with its own pair of rank ids.
            case R.id.recommend_potential_tv:
                if (isMaleRank) {
                    RankDetailListActivity.newInstance(getActivity(), "54d42e72d9de23382e6877fb", "男生潜搜榜");
                } else {
                    RankDetailListActivity.newInstance(getActivity(), "54d43709fd6ec9ae04184aa5", "女生潜搜榜");
                }
                break;
            // The potential slots map slot n to index n-1 of mPotentialList or
            // mFemalePotentialList.
            case R.id.recommend_potential1_ll:
                if (isMaleRank) {
                    openBook(mPotentialList, 0);
                } else {
                    openBook(mFemalePotentialList, 0);

                }
                break;
            case R.id.recommend_potential2_ll:
                if (isMaleRank) {
                    openBook(mPotentialList, 1);
                } else {
                    openBook(mFemalePotentialList, 1);

                }
                break;
            case R.id.recommend_potential3_ll:
                if (isMaleRank) {
                    openBook(mPotentialList, 2);
                } else {
                    openBook(mFemalePotentialList, 2);

                }
                break;
            case R.id.recommend_potential4_ll:
                if (isMaleRank) {
                    openBook(mPotentialList, 3);
                } else {
                    openBook(mFemalePotentialList, 3);

                }
                break;
            // Retained row header: the same pattern, with its own pair of rank ids.
            case R.id.recommend_retained_tv:
                if (isMaleRank) {
                    RankDetailListActivity.newInstance(getActivity(), "564547c694f1c6a144ec979b", "男生留存榜");
                } else {
                    RankDetailListActivity.newInstance(getActivity(), "5645482405b052fe70aeb1b5", "女生留存榜");
                }
                break;
            // The retained slots map slot n to index n-1 of mRetainedList or mFemaleRetainedList.
            case R.id.recommend_retained1_ll:
                if (isMaleRank) {
                    openBook(mRetainedList, 0);
                } else {
                    openBook(mFemaleRetainedList, 0);

                }
                break;
            case R.id.recommend_retained2_ll:
                if (isMaleRank) {
                    openBook(mRetainedList, 1);
                } else {
                    openBook(mFemaleRetainedList, 1);

                }
                break;
            case R.id.recommend_retained3_ll:
                if (isMaleRank) {
                    openBook(mRetainedList, 2);
                } else {
                    openBook(mFemaleRetainedList, 2);

                }
                break;
            case R.id.recommend_retained4_ll:
                if (isMaleRank) {
                    openBook(mRetainedList, 3);
                } else {
                    openBook(mFemaleRetainedList, 3);

                }
                break;
            // Done row header: the same pattern, with its own pair of rank ids.
            case R.id.recommend_done_tv:
                if (isMaleRank) {
                    RankDetailListActivity.newInstance(getActivity(), "564eb878efe5b8e745508fde", "男生完结榜");
                } else {
                    RankDetailListActivity.newInstance(getActivity(), "564eb8a9cf77e9b25056162d", "女生完结榜");
                }
                break;
            // The done slots map slot n to index n-1 of mDoneList or mFemaleDoneList.
            case R.id.recommend_done1_ll:
                if (isMaleRank) {
                    openBook(mDoneList, 0);
                } else {
                    openBook(mFemaleDoneList, 0);

                }
                break;
            case R.id.recommend_done2_ll:
                if (isMaleRank) {
                    openBook(mDoneList, 1);
                } else {
                    openBook(mFemaleDoneList, 1);

                }
                break;
            case R.id.recommend_done3_ll:
                if (isMaleRank) {
                    openBook(mDoneList, 2);
                } else {
                    openBook(mFemaleDoneList, 2);

                }
                break;
            case R.id.recommend_done4_ll:
                if (isMaleRank) {
                    openBook(mDoneList, 3);
                } else {
                    openBook(mFemaleDoneList, 3);

                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the detail screen for the book at index only if the cache holds that many books.
     * Before a response has filled the cache the list is empty and the tap does nothing. For
     * example, size 4 with index 3 opens the fourth book, while size 0 with index 0 is ignored.
     */
    private void openBook(List<RankBookBean> bookList, int index) {
        if (bookList.size() > index) {
            BookDetailActivity.newInstance(getActivity(), bookList.get(index).get_id());
        }
    }

    /**
     * Selects the male tab. If any of the six male caches is empty, it calls initData, which
     * requests all six male ranks, not only the missing ones. It then redraws at once from the
     * caches. An empty cache draws nothing, so that row keeps its current content until the
     * matching callback draws it, which it does because isMaleRank is now true.
     */
    private void getMaleRankList() {
        // Must be set before the requests go out, so that male responses arriving later are
        // allowed to draw.
        isMaleRank = true;
        if (mHotBookList.isEmpty() || mPraiseList.isEmpty() || mSeekList.isEmpty()
                || mPotentialList.isEmpty() || mRetainedList.isEmpty() || mDoneList.isEmpty()) {
            initData();
        }
        // initFemaleBook works for either tab. It simply renders the leading books of whatever
        // list it is given, here the male caches.
        initFemaleBook(mSentiment1Tv, mSentiment2Tv, mSentiment3Tv, mSentiment4Tv,
                mSentiment1Iv, mSentiment2Iv, mSentiment3Iv, mSentiment4Iv, mHotBookList);
        initFemaleBook(mPraise1Tv, mPraise2Tv, mPraise3Tv, mPraise4Tv,
                mPraise1Iv, mPraise2Iv, mPraise3Iv, mPraise4Iv, mPraiseList);
        initFemaleBook(mSeek1Tv, mSeek2Tv, mSeek3Tv, mSeek4Tv,
                mSeek1Iv, mSeek2Iv, mSeek3Iv, mSeek4Iv, mSeekList);
        initFemaleBook(mPotential1Tv, mPotential2Tv, mPotential3Tv, mPotential4Tv,
                mPotential1Iv, mPotential2Iv, mPotential3Iv, mPotential4Iv, mPotentialList);
        initFemaleBook(mRetained1Tv, mRetained2Tv, mRetained3Tv, mRetained4Tv,
                mRetained1Iv, mRetained2Iv, mRetained3Iv, mRetained4Iv, mRetainedList);
        initFemaleBook(mDone1Tv, mDone2Tv, mDone3Tv, mDone4Tv,
                mDone1Iv, mDone2Iv, mDone3Iv, mDone4Iv, mDoneList);
    }

    //女生各榜单 刷新（首次从网络加载）
    public void getFemaleRankList() {
        // Selects the female tab. The flag is set first, so female callbacks answering the
        // requests below draw into the slots, and male callbacks still in flight only update their
        // caches.
        isMaleRank = false;
        // Requests everything on the first selection, or when any female cache is empty. A single
        // empty list triggers all six requests. Otherwise the rows are drawn from the cache with
        // no presenter call.
        if (isFemaleFirstLoad == true || mFemaleHotBookList.isEmpty() || mFemalePraiseList.isEmpty() || mFemaleSeekList.isEmpty()
                || mFemalePotentialList.isEmpty() || mFemaleRetainedList.isEmpty() || mFemaleDoneList.isEmpty()) {
            mPresenter.getFemaleHotRank();
            mPresenter.getFemalePraiseRank();
            mPresenter.getFemaleSeekRank();
            mPresenter.getFemalePotentialRank();
            mPresenter.getFemaleRetainedRank();
            mPresenter.getFemaleDoneRank();
            isFemaleFirstLoad = false;
        } else {
            // After a success each cached list holds exactly four books, so initFemaleBook's
            // four-slot branch fills every slot of each row.
            initFemaleBook(mSentiment1Tv, mSentiment2Tv, mSentiment3Tv, mSentiment4Tv,
                    mSentiment1Iv, mSentiment2Iv, mSentiment3Iv, mSentiment4Iv, mFemaleHotBookList);
            initFemaleBook(mPraise1Tv, mPraise2Tv, mPraise3Tv, mPraise4Tv,
                    mPraise1Iv, mPraise2Iv, mPraise3Iv, mPraise4Iv, mFemalePraiseList);
            initFemaleBook(mSeek1Tv, mSeek2Tv, mSeek3Tv, mSeek4Tv,
                    mSeek1Iv, mSeek2Iv, mSeek3Iv, mSeek4Iv, mFemaleSeekList);
            initFemaleBook(mPotential1Tv, mPotential2Tv, mPotential3Tv, mPotential4Tv,
                    mPotential1Iv, mPotential2Iv, mPotential3Iv, mPotential4Iv, mFemalePotentialList);
            initFemaleBook(mRetained1Tv, mRetained2Tv, mRetained3Tv, mRetained4Tv,
                    mRetained1Iv, mRetained2Iv, mRetained3Iv, mRetained4Iv, mFemaleRetainedList);
            initFemaleBook(mDone1Tv, mDone2Tv, mDone3Tv, mDone4Tv,
                    mDone1Iv, mDone2Iv, mDone3Iv, mDone4Iv, mFemaleDoneList);
        }
    }

    /**
     * Renders the first books of a list into a row's four slots, filling 4, 2 or 1 slots depending
     * on the size. For example, a list of 3 fills only slots 1 and 2, because the four-slot branch
     * needs more than 3 and the next branch needs more than 1. Slots that are not filled keep
     * their previous title and image, and a null or empty list changes nothing.
     */
    public void initFemaleBook(TextView textView1, TextView textView2, TextView textView3, TextView textView4,
                               ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, List<RankBookBean> bookList) {
        //把已保存的榜单数据赋值给标题，以及图片显示
        if (bookList != null && bookList.size() > 0) {
            // Logs the first book of any non-empty list before drawing.
            AppLogger.debug(TAG, "界面notification" + bookList.get(0).toString());
        }
        if (bookList != null && bookList.size() > 3) {
            textView1.setText(bookList.get(0).getTitle());
            textView2.setText(bookList.get(1).getTitle());
            textView3.setText(bookList.get(2).getTitle());
            textView4.setText(bookList.get(3).getTitle());
            // Each cover URL is a fixed host followed by the book's cover path, and ImageLoader
            // loads it into the matching slot image.
            ImageLoader.loadImage(getActivity(), "http://statics.api.zhuishushenqi.com" + bookList.get(0).getCover(), iv1);
            ImageLoader.loadImage(getActivity(), "http://statics.api.zhuishushenqi.com" + bookList.get(1).getCover(), iv2);
            ImageLoader.loadImage(getActivity(), "http://statics.api.zhuishushenqi.com" + bookList.get(2).getCover(), iv3);
            ImageLoader.loadImage(getActivity(), "http://statics.api.zhuishushenqi.com" + bookList.get(3).getCover(), iv4);
        } else if (bookList != null && bookList.size() > 1) {
            textView1.setText(bookList.get(0).getTitle());
            textView2.setText(bookList.get(1).getTitle());
            ImageLoader.loadImage(getActivity(), "http://statics.api.zhuishushenqi.com" + bookList.get(0).getCover(), iv1);
            ImageLoader.loadImage(getActivity(), "http://statics.api.zhuishushenqi.com" + bookList.get(1).getCover(), iv2);
        } else if (bookList != null && bookList.size() > 0) {
            textView1.setText(bookList.get(0).getTitle());
            ImageLoader.loadImage(getActivity(), "http://statics.api.zhuishushenqi.com" + bookList.get(0).getCover(), iv1);
        }
    }

    /**
     * Adds nothing to the bundle, so the caches, isMaleRank and isFemaleFirstLoad are not kept in
     * saved state by this method.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Requests all six male ranks. Each answer arrives in its own get...Success callback and is
     * handled independently, so no order between them is required.
     */
    @Override
    protected void initData() {
        mPresenter.getMaleHotRank();
        mPresenter.getMalePraiseRank();
        mPresenter.getMaleSeekRank();
        mPresenter.getMalePotentialRank();
        mPresenter.getMaleRetainedRank();
        mPresenter.getMaleDoneRank();
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that holds every view bound above.
        return R.layout.fragment_recomment_layout;
    }

    /**
     * Empty and failed responses leave the views and caches untouched. A cache that was empty
     * stays empty, so the next selection of that tab requests again.
     */
    @Override
    public void getEmptyData() {

    }

    @Override
    public void getError(ExceptionReason reason) {

    }

    /**
     * No progress indicator is shown while requests run.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Needs at least four books. The random start lies between 0 and size-5. For example, with 20
     * books maleSize is 16 and the start is 0 to 15, so the window covers start through start+3.
     * With exactly four books maleSize is 0 and the start is always 0.
     */
    @Override
    public void getMaleHotRankSuccess(List<RankBookBean> list) {
        //最热榜 刷新
        if (list != null && list.size() > 3) {
            List<RankBookBean> tempList = new ArrayList<>();
            int maleSize = list.size() - 4;
            int size = (int) (Math.random() * maleSize);
            // Draws only while the male tab is active. The cache is updated either way, so a later
            // switch to this tab shows the same four books.
            if (isMaleRank) {
                initItemView(mSentiment1Tv, mSentiment2Tv, mSentiment3Tv, mSentiment4Tv,
                        mSentiment1Iv, mSentiment2Iv, mSentiment3Iv, mSentiment4Iv, list, size);
            }
            addMaleRankList(mHotBookList, list, size);
        }
    }

    /**
     * Draws the four books from index to index+3 into a row. The guard requires index+3 to be a
     * valid position, otherwise nothing is drawn. For example, with 10 books, index 6 draws books
     * 6 to 9, while index 7 draws nothing.
     */
    public void initItemView(TextView textView1, TextView textView2, TextView textView3, TextView textView4,
                             ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, List<RankBookBean> bookList, int index) {
        //把网络请求回的数据给标题的设置
        if (bookList != null && index >= 0 && bookList.size() > index + 3) {
            textView1.setText(bookList.get(index).getTitle());
            textView2.setText(bookList.get(index + 1).getTitle());
            textView3.setText(bookList.get(index + 2).getTitle());
            textView4.setText(bookList.get(index + 3).getTitle());
            ImageLoader.loadImage(getActivity(), "http://statics.api.zhuishushenqi.com" + bookList.get(index).getCover(), iv1);
            ImageLoader.loadImage(getActivity(), "http://statics.api.zhuishushenqi.com" + bookList.get(index + 1).getCover(), iv2);
            ImageLoader.loadImage(getActivity(), "http://statics.api.zhuishushenqi.com" + bookList.get(index + 2).getCover(), iv3);
            ImageLoader.loadImage(getActivity(), "http://statics.api.zhuishushenqi.com" + bookList.get(index + 3).getCover(), iv4);
        }
    }

    /**
     * The same window selection as the hot rank, drawn into the praise row and cached in
     * mPraiseList.
     */
    @Override
    public void getMalePraiseRankSuccess(List<RankBookBean> list) {
        if (list != null && list.size() > 3) {
            List<RankBookBean> tempList = new ArrayList<>();
            int maleSize = list.size() - 4;
            int size = (int) (Math.random() * maleSize);
            if (isMaleRank) {
                initItemView(mPraise1Tv, mPraise2Tv, mPraise3Tv, mPraise4Tv,
                        mPraise1Iv, mPraise2Iv, mPraise3Iv, mPraise4Iv, list, size);
            }
            addMaleRankList(mPraiseList, list, size);
        }
    }

    /**
     * Replaces the contents of beans with the four books starting at size. clear runs only inside
     * the guard, so a list that is rejected leaves the previous cache in place. For example, start
     * 5 in a list of 12 copies books 5, 6, 7 and 8. Both tabs use this method for their caches.
     */
    public void addMaleRankList(List<RankBookBean> beans, List<RankBookBean> list, int size) {
        if (list != null && list.size() >= size + 3) {
            beans.clear();
            beans.add(list.get(size));
            beans.add(list.get(size + 1));
            beans.add(list.get(size + 2));
            beans.add(list.get(size + 3));
        }
    }

    /**
     * The same window selection, drawn into the search row and cached in mSeekList.
     */
    @Override
    public void getMaleSeekRankSuccess(List<RankBookBean> list) {
        if (list != null && list.size() > 3) {
            List<RankBookBean> tempList = new ArrayList<>();
            int maleSize = list.size() - 4;
            int size = (int) (Math.random() * maleSize);
            if (isMaleRank) {
                initItemView(mSeek1Tv, mSeek2Tv, mSeek3Tv, mSeek4Tv,
                        mSeek1Iv, mSeek2Iv, mSeek3Iv, mSeek4Iv, list, size);
            }
            addMaleRankList(mSeekList, list, size);
        }
    }

    /**
     * The same window selection, drawn into the potential row and cached in mPotentialList.
     */
    @Override
    public void getMalePotentialRankSuccess(List<RankBookBean> list) {
        if (list != null && list.size() > 3) {
            List<RankBookBean> tempList = new ArrayList<>();
            int maleSize = list.size() - 4;
            int size = (int) (Math.random() * maleSize);
            if (isMaleRank) {
                initItemView(mPotential1Tv, mPotential2Tv, mPotential3Tv, mPotential4Tv,
                        mPotential1Iv, mPotential2Iv, mPotential3Iv, mPotential4Iv, list, size);
            }
            addMaleRankList(mPotentialList, list, size);
        }
    }

    /**
     * The same window selection, drawn into the retained row and cached in mRetainedList.
     */
    @Override
    public void getMaleRetainedRankSuccess(List<RankBookBean> list) {
        if (list != null && list.size() > 3) {
            List<RankBookBean> tempList = new ArrayList<>();
            int maleSize = list.size() - 4;
            int size = (int) (Math.random() * maleSize);
            if (isMaleRank) {
                initItemView(mRetained1Tv, mRetained2Tv, mRetained3Tv, mRetained4Tv,
                        mRetained1Iv, mRetained2Iv, mRetained3Iv, mRetained4Iv, list, size);
            }
            addMaleRankList(mRetainedList, list, size);
        }
    }

    /**
     * The same window selection, drawn into the done row and cached in mDoneList.
     */
    @Override
    public void getMaleDoneRankSuccess(List<RankBookBean> list) {
        if (list != null && list.size() > 3) {
            List<RankBookBean> tempList = new ArrayList<>();
            int maleSize = list.size() - 4;
            int size = (int) (Math.random() * maleSize);
            if (isMaleRank) {
                initItemView(mDone1Tv, mDone2Tv, mDone3Tv, mDone4Tv,
                        mDone1Iv, mDone2Iv, mDone3Iv, mDone4Iv, list, size);
            }
            addMaleRankList(mDoneList, list, size);
        }
    }

    /**
     * Female mirror of the hot rank callback. It draws only while isMaleRank is false and always
     * caches the window in mFemaleHotBookList.
     */
    @Override
    public void getFemaleHotRankSuccess(List<RankBookBean> list) {
        if (list != null && list.size() > 3) {
            List<RankBookBean> tempList = new ArrayList<>();
            int femaleSize = list.size() - 4;
            int size = (int) (Math.random() * femaleSize);
            // Male responses draw only when the flag is true and female responses only when it is
            // false. A late answer for the inactive tab therefore never overwrites the visible
            // row.
            if (!isMaleRank) {
                initItemView(mSentiment1Tv, mSentiment2Tv, mSentiment3Tv, mSentiment4Tv,
                        mSentiment1Iv, mSentiment2Iv, mSentiment3Iv, mSentiment4Iv, list, size);
            }
            addMaleRankList(mFemaleHotBookList, list, size);
        }
    }

    /**
     * Female praise: the same window selection, cached in mFemalePraiseList.
     */
    @Override
    public void getFemalePraiseRankSuccess(List<RankBookBean> list) {
        if (list != null && list.size() > 3) {
            List<RankBookBean> tempList = new ArrayList<>();
            int femaleSize = list.size() - 4;
            int size = (int) (Math.random() * femaleSize);
            if (!isMaleRank) {
                initItemView(mPraise1Tv, mPraise2Tv, mPraise3Tv, mPraise4Tv,
                        mPraise1Iv, mPraise2Iv, mPraise3Iv, mPraise4Iv, list, size);
            }
            addMaleRankList(mFemalePraiseList, list, size);
        }
    }

    /**
     * Female search: the same window selection, cached in mFemaleSeekList.
     */
    @Override
    public void getFemaleSeekRankSuccess(List<RankBookBean> list) {
        if (list != null && list.size() > 3) {
            List<RankBookBean> tempList = new ArrayList<>();
            int femaleSize = list.size() - 4;
            int size = (int) (Math.random() * femaleSize);
            if (!isMaleRank) {
                initItemView(mSeek1Tv, mSeek2Tv, mSeek3Tv, mSeek4Tv,
                        mSeek1Iv, mSeek2Iv, mSeek3Iv, mSeek4Iv, list, size);
            }
            addMaleRankList(mFemaleSeekList, list, size);
        }
    }

    /**
     * Female potential: the same window selection, cached in mFemalePotentialList.
     */
    @Override
    public void getFemalePotentialRankSuccess(List<RankBookBean> list) {
        if (list != null && list.size() > 3) {
            List<RankBookBean> tempList = new ArrayList<>();
            int femaleSize = list.size() - 4;
            int size = (int) (Math.random() * femaleSize);
            if (!isMaleRank) {
                initItemView(mPotential1Tv, mPotential2Tv, mPotential3Tv, mPotential4Tv,
                        mPotential1Iv, mPotential2Iv, mPotential3Iv, mPotential4Iv, list, size);
            }
            addMaleRankList(mFemalePotentialList, list, size);
        }
    }

    /**
     * Female retained: the same window selection, cached in mFemaleRetainedList.
     */
    @Override
    public void getFemaleRetainedRankSuccess(List<RankBookBean> list) {
        if (list != null && list.size() > 3) {
            List<RankBookBean> tempList = new ArrayList<>();
            int femaleSize = list.size() - 4;
            int size = (int) (Math.random() * femaleSize);
            if (!isMaleRank) {
                initItemView(mRetained1Tv, mRetained2Tv, mRetained3Tv, mRetained4Tv,
                        mRetained1Iv, mRetained2Iv, mRetained3Iv, mRetained4Iv, list, size);
            }
            addMaleRankList(mFemaleRetainedList, list, size);
        }
    }

    /**
     * Female done: the same window selection, cached in mFemaleDoneList, with the size check
     * nested inside the null check.
     */
    @Override
    public void getFemaleDoneRankSuccess(List<RankBookBean> list) {
        if (list != null) {
            if (list.size() > 3) {
                List<RankBookBean> tempList = new ArrayList<>();
                int femaleSize = list.size() - 4;
                int size = (int) (Math.random() * femaleSize);
                if (!isMaleRank) {
                    initItemView(mDone1Tv, mDone2Tv, mDone3Tv, mDone4Tv,
                            mDone1Iv, mDone2Iv, mDone3Iv, mDone4Iv, list, size);
                }
                addMaleRankList(mFemaleDoneList, list, size);
            }
            mLikeBookList.clear();
        }
    }

    /**
     * Has an empty body, so calling it does nothing.
     */
    public void getHotRank() {

    }
}
