/*
 * Shows a recommended-book page with a male tab and a female tab, each backed by seven pairs of
 * book lists: a source pool per rank plus a Show list of the books picked for display. Rank data
 * arrives from the presenter as a chain: each success callback stores one rank and requests the
 * next, in the order hot, praise, seek, potential, retained, done. The done callback reveals the
 * content and notifies the adapter. Load-more moves four more books from each pool into its Show
 * list, and pull-to-refresh swaps each Show list for a new random window. isMaleRank picks which
 * list set and which adapter the one RecyclerView uses.
 */
package com.ralvavel.bigbook.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.activity.SearchBookActivity;
import com.ralvavel.bigbook.adapter.RecommendBookAdapter;
import com.ralvavel.bigbook.base.MVPBaseFragment;
import com.ralvavel.bigbook.bean.RankBookBean;
import com.ralvavel.bigbook.contract.SearchFragmentContract;
import com.ralvavel.bigbook.net.ExceptionReason;
import com.ralvavel.bigbook.presenter.SearchFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter drives this view through the SearchFragmentContract callbacks below, and the
 * list's scroll events come back through the loading listener methods.
 */
public class RecommendBookFragment extends MVPBaseFragment<SearchFragmentContract.View, SearchFragmentPresenter>
        implements XRecyclerView.LoadingListener,SearchFragmentContract.View {

    public static final String TAG = "SearchFragment";

    @BindView(R.id.recommend_refresh)
    public TextView mRefresh;
    @BindView(R.id.recommend_rv_book)
    public XRecyclerView mRVBook;
    @BindView(R.id.recommend_male_line)
    public View mMaleLine;
    @BindView(R.id.recommend_famale_line)
    public View mFemaleLine;
    @BindView(R.id.recommend_male_title)
    public TextView mMaleTitle;
    @BindView(R.id.recommend_famale_title)
    public TextView mFemaleTitle;
    @BindView(R.id.recommend_search_et)
    public EditText mSearchEt;
    @BindView(R.id.recommend_male_ll)
    public LinearLayout mMaleFavorite;
    @BindView(R.id.recommend_famale_ll)
    public LinearLayout mFamaleFavorite;
    @BindView(R.id.recommend_error_iv)
    public ImageView mErrorIv;
    @BindView(R.id.recommend_error_message)
    public TextView mErrorMessage;
    @BindView(R.id.recommend_frame_layout)
    public FrameLayout frameLayout;
    @BindView(R.id.recommend_load_success)
    public LinearLayout mLoadSuccess;
    /**
     * Pixel sizes computed once in initView from fixed dp values and passed unchanged to every
     * adapter built later, so both tabs use the same item image size.
     */
    private int mWidth;
    private int mHeight;
    private RecommendBookAdapter mAdapter;

    /**
     * Male source pools. A success callback replaces each pool with the full rank, then every pick
     * for display removes the picked books (except in the like pool), so the pool shrinks as the
     * user loads more.
     */
    private List<RankBookBean> mLikeBookList = new ArrayList<>();
    private List<RankBookBean> mHotBookList = new ArrayList<>();
    private List<RankBookBean> mPotentialList = new ArrayList<>();
    private List<RankBookBean> mRetainedList = new ArrayList<>();
    private List<RankBookBean> mSeekList = new ArrayList<>();
    private List<RankBookBean> mPraiseList = new ArrayList<>();
    private List<RankBookBean> mDoneList = new ArrayList<>();

    /**
     * Male Show lists. These list objects are handed to the adapter, so they are only cleared and
     * refilled in place, never reassigned, or the adapter would keep drawing the old lists.
     */
    private List<RankBookBean> mLikeBookListShow = new ArrayList<>();
    private List<RankBookBean> mHotBookListShow = new ArrayList<>();
    private List<RankBookBean> mPotentialListShow = new ArrayList<>();
    private List<RankBookBean> mRetainedListShow = new ArrayList<>();
    private List<RankBookBean> mSeekListShow = new ArrayList<>();
    private List<RankBookBean> mPraiseListShow = new ArrayList<>();
    private List<RankBookBean> mDoneListShow = new ArrayList<>();

    /**
     * Female pools and Show lists follow the same rules as the male ones and are filled only after
     * the female tab is first opened.
     */
    private List<RankBookBean> mFemaleLikeBookList = new ArrayList<>();
    private List<RankBookBean> mFemaleHotBookList = new ArrayList<>();
    private List<RankBookBean> mFemalePotentialList = new ArrayList<>();
    private List<RankBookBean> mFemaleRetainedList = new ArrayList<>();
    private List<RankBookBean> mFemaleSeekList = new ArrayList<>();
    private List<RankBookBean> mFemalePraiseList = new ArrayList<>();
    private List<RankBookBean> mFemaleDoneList = new ArrayList<>();

    private List<RankBookBean> mFemaleLikeBookListShow = new ArrayList<>();
    private List<RankBookBean> mFemaleHotBookListShow = new ArrayList<>();
    private List<RankBookBean> mFemalePotentialListShow = new ArrayList<>();
    private List<RankBookBean> mFemaleRetainedListShow = new ArrayList<>();
    private List<RankBookBean> mFemaleSeekListShow = new ArrayList<>();
    private List<RankBookBean> mFemalePraiseListShow = new ArrayList<>();
    private List<RankBookBean> mFemaleDoneListShow = new ArrayList<>();

    /**
     * Makes the first female tab visit start the female request chain. Later visits reuse the
     * cached female lists until the refresh button asks again.
     */
    public boolean isFemaleFirstLoad = true;

    private RecommendBookAdapter mFemaleAdapter;

    /**
     * Selects the male or female list set in load-more, pull-to-refresh and the refresh button,
     * and is passed to each adapter as it is built.
     */
    public boolean isMaleRank = true;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Converts the 75 by 105 dp item size to pixels; at density 2.0 this gives mWidth 150 and
        // mHeight 210.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        mWidth =(int)( 75 * dm.density);
        mHeight =(int)( 105 * dm.density);


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // The male adapter receives the like pool itself, while the other six ranks are passed as
        // their Show lists.
        mAdapter = new RecommendBookAdapter(getActivity(),isMaleRank,mLikeBookList,
                mHotBookListShow, mPotentialListShow, mRetainedListShow, mSeekListShow, mPraiseListShow,mDoneListShow,mWidth,mHeight);

        mRVBook.setLayoutManager(manager);
        mRVBook.setRefreshProgressStyle(22);
        mRVBook.setLoadingMoreProgressStyle(4);
        mRVBook.getDefaultFootView().setMinimumHeight(100);
        mRVBook.setArrowImageView(R.drawable.iconfont_downgrey);
        mRVBook.setLimitNumberToCallLoadMore(2);
        // This anonymous listener is the one the list calls. Refresh runs at once, but load-more
        // waits before moving items.
        mRVBook.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                onBookRefresh();
            }

            @Override
            public void onLoadMore() {
                // Posts onBookLoad one second later on the handler's thread, so the footer's
                // loading indicator stays visible for that time before items appear.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBookLoad();
                    }
                }, 1000);
            }
        });
        mRVBook.setAdapter(mAdapter);
    }


    /**
     * RV加载刷新加载更多事件处理
     */

    public void onBookLoad() {


        /**
         * 加载更多事件 ：将集合中取出4个数据添加到到Show集合中，去除对应数据，刷新adapter
         */

            if (isMaleRank) {

                // For the active tab, moves up to four books from each pool into its Show list,
                // redraws that tab's adapter, and then tells the list that loading has finished so
                // the footer can hide.
                onLoadData(mLikeBookListShow, mLikeBookList);
                onLoadData(mHotBookListShow, mHotBookList);
                onLoadData(mPraiseListShow, mPraiseList);
                onLoadData(mSeekListShow, mSeekList);
                onLoadData(mPotentialListShow, mPotentialList);
                onLoadData(mRetainedListShow, mRetainedList);
                onLoadData(mDoneListShow, mDoneList);

                mAdapter.notifyDataSetChanged();

            } else {

                onLoadData(mFemaleLikeBookListShow, mFemaleLikeBookList);
                onLoadData(mFemaleHotBookListShow, mFemaleHotBookList);
                onLoadData(mFemalePraiseListShow, mFemalePraiseList);
                onLoadData(mFemaleSeekListShow, mFemaleSeekList);
                onLoadData(mFemalePotentialListShow, mFemalePotentialList);
                onLoadData(mFemaleRetainedListShow, mFemaleRetainedList);
                onLoadData(mFemaleDoneListShow, mFemaleDoneList);

                mFemaleAdapter.notifyDataSetChanged();

            }
            // Called even when no pool had four books left, so the footer always stops loading.
            mRVBook.loadMoreComplete();

    }

    /**
     * Does nothing unless the source holds at least four books. Otherwise it copies a random run
     * of four consecutive books into the target, then deletes those books from the source so the
     * next load draws from what is left.
     */
    public void onLoadData(List<RankBookBean> list, List<RankBookBean> listSource) {
        if (listSource != null && listSource.size() >= 4) {

            // Picks the run's start in the range 0 to size minus 5. With 10 books, num is 0 to 5.
            // With exactly 4 books, num is 0 and the whole pool moves.
            int num = (int) (Math.random() * (listSource.size() - 4));

            List<RankBookBean> temp = listSource.subList(num, num + 4);
            if (list != null) {
                list.addAll(temp);
            }
            // A source with fewer than four books left stops feeding its Show list, so load-more
            // adds nothing for that rank from then on.
            listSource.removeAll(temp);

        }
    }


    /**
     * For the active tab, swaps each Show list for a fresh random window of four books, redraws
     * the adapter, and ends the pull-to-refresh animation.
     */
    public void onBookRefresh() {
        /**
         * 刷新事件：随机数值，将集合中随机取出的四个值添加到Show集合中，刷新adapter。
         */

        if (isMaleRank) {
            onRefreshData(mLikeBookListShow, mLikeBookList);
            onRefreshData(mHotBookListShow, mHotBookList);
            onRefreshData(mPraiseListShow, mPraiseList);
            onRefreshData(mSeekListShow, mSeekList);
            onRefreshData(mPotentialListShow, mPotentialList);
            onRefreshData(mRetainedListShow, mRetainedList);
            onRefreshData(mDoneListShow, mDoneList);

            mAdapter.notifyDataSetChanged();

        } else {
            onRefreshData(mFemaleLikeBookListShow, mFemaleLikeBookList);
            onRefreshData(mFemaleHotBookListShow, mFemaleHotBookList);
            onRefreshData(mFemalePraiseListShow, mFemalePraiseList);
            onRefreshData(mFemaleSeekListShow, mFemaleSeekList);
            onRefreshData(mFemalePotentialListShow, mFemalePotentialList);
            onRefreshData(mFemaleRetainedListShow, mFemaleRetainedList);
            onRefreshData(mFemaleDoneListShow, mFemaleDoneList);

           mFemaleAdapter.notifyDataSetChanged();
        }

        mRVBook.refreshComplete();

    }

    /**
     * Unlike onLoadData, this needs more than four books in the source, leaves the source
     * untouched, and replaces the Show list instead of appending to it. A rank with four or fewer
     * books left keeps its current Show list.
     */
    public void onRefreshData(List<RankBookBean> showList, List<RankBookBean> sourceList) {
        if (showList != null && sourceList != null && sourceList.size() > 4) {
            // With 5 books, num is always 0; with 9 books, num is 0 to 4, so the window ends at
            // index 7 at most.
            int num = (int) (Math.random() * (sourceList.size() - 4));
            showList.clear();
            showList.addAll(sourceList.subList(num, num + 4));
        }
    }


    /**
     * The tab handlers restyle the titles and underlines first, then switch the list's data. The
     * search field opens the search screen instead of taking text here.
     */
    @OnClick({R.id.recommend_search_et, R.id.recommend_male_ll, R.id.recommend_famale_ll, R.id.recommend_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recommend_search_et:
                SearchBookActivity.newInstance(getActivity());
                break;
            case R.id.recommend_male_ll: //男热榜
                mFemaleTitle.setTextColor(getContext().getResources().getColor(R.color.color_black_252525));
                mMaleTitle.setTextColor(getContext().getResources().getColor(R.color.color_common_bg));
                mFemaleLine.setBackground(getContext().getDrawable(R.drawable.shape_recommend_line_normal));
                mMaleLine.setBackground(getContext().getDrawable(R.drawable.shape_recommend_line));
                //显示对应数据
                getMaleRankList();
                break;
            case R.id.recommend_famale_ll:  //女热榜
                mMaleTitle.setTextColor(getContext().getResources().getColor(R.color.color_black_252525));
                mFemaleTitle.setTextColor(getContext().getResources().getColor(R.color.color_common_bg));
                mMaleLine.setBackground(getContext().getDrawable(R.drawable.shape_recommend_line_normal));
                mFemaleLine.setBackground(getContext().getDrawable(R.drawable.shape_recommend_line));
                //显示对应数据
                getFemaleRankList();
                break;
            // Asks the presenter again for the active tab's hot rank, which restarts that tab's
            // whole chain and refills its pools and Show lists.
            case R.id.recommend_refresh:
                if (isMaleRank) {
                    mPresenter.getMaleHotRank();
                } else {
                    mPresenter.getFemaleHotRank();
                }
                break;
        }
    }

    /**
     * Switches to the male tab without a network request, reusing the male lists filled earlier.
     */
    private void getMaleRankList() {

        isMaleRank = true;

        if (mAdapter != null) {
            // Builds a new adapter over the same shared lists with isMaleRank now true, so setting
            // it makes the list redraw the male data.
            mAdapter = new RecommendBookAdapter(getActivity(),isMaleRank,mLikeBookList,
                    mHotBookListShow, mPotentialListShow, mRetainedListShow, mSeekListShow, mPraiseListShow,mDoneListShow,mWidth,mHeight);
        }
        mRVBook.setAdapter(mAdapter);
    }

    /**
     * Switches to the female tab. The first visit builds the female adapter over the still-empty
     * female lists and starts the female request chain, and getFemaleDoneRankSuccess later
     * notifies this adapter once the lists are filled.
     */
    public void getFemaleRankList() {

        isMaleRank = false;

        if (isFemaleFirstLoad) {
            if (mFemaleAdapter == null) {
                mFemaleAdapter = new RecommendBookAdapter(getActivity(),isMaleRank,mFemaleLikeBookList,
                        mFemaleHotBookListShow, mFemalePotentialListShow, mFemaleRetainedListShow, mFemaleSeekListShow, mFemalePraiseListShow,mFemaleDoneListShow,mWidth,mHeight);
            }
            // Called before the flag is cleared and before the adapter is set, and the adapter
            // already exists here, so the chain's final notify has an adapter to reach.
            mPresenter.getFemaleHotRank();
            isFemaleFirstLoad = false;
            mRVBook.setAdapter(mFemaleAdapter);
        } else {
            // On later visits a new adapter is built over the cached female lists, and no request
            // is made.
            if (mFemaleAdapter != null) {
                mFemaleAdapter = new RecommendBookAdapter(getActivity(),isMaleRank,mFemaleLikeBookList,
                        mFemaleHotBookListShow, mFemalePotentialListShow, mFemaleRetainedListShow, mFemaleSeekListShow, mFemalePraiseListShow,mFemaleDoneListShow,mWidth,mHeight);
            }
            mRVBook.setAdapter(mFemaleAdapter);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Starts the male request chain. The female chain waits until the female tab is first opened.
     */
    @Override
    protected void initData() {
        mPresenter.getMaleHotRank();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recomment_book_layout;
    }

    /**
     * Hides the loaded content and shows the error frame with a generic load-failure image and
     * message.
     */
    @Override
    public void getEmptyData() {
        mLoadSuccess.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
        mErrorIv.setImageResource(R.drawable.loading_error_icon);
        mErrorMessage.setText("数据请求失败");
    }

    /**
     * Each case hides the content and shows the error frame, and the cases differ only in image
     * and message. The next rank is requested only from a success callback, so at this level
     * nothing else in the chain is asked for here.
     */
    @Override
    public void getError(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                mLoadSuccess.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                mErrorIv.setImageResource(R.drawable.network_error_icon);
                mErrorMessage.setText("网络连接错误");
                break;

            case CONNECT_TIMEOUT:
                mLoadSuccess.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                mErrorIv.setImageResource(R.drawable.loading_error_icon);
                mErrorMessage.setText("网络连接超时");
                break;


            case BAD_NETWORK:
                mLoadSuccess.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                mErrorIv.setImageResource(R.drawable.network_error_icon);
                mErrorMessage.setText("网络错误");
                break;

            case PARSE_ERROR:
                mLoadSuccess.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                mErrorIv.setImageResource(R.drawable.network_error_icon);
                mErrorMessage.setText("数据解析错误");
                break;

            default:
                mLoadSuccess.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                mErrorIv.setImageResource(R.drawable.network_error_icon);
                mErrorMessage.setText("未知异常");
                break;

        }
    }

    /**
     * Shows the base class's loading dialog with the text 加载中. dismissProgress below closes it
     * again.
     */
    @Override
    public void showProgress() {
        showLoading(getActivity(), "加载中", false, false);
    }

    @Override
    public void dismissProgress() {
        dismissLoading();
    }

    /**
     * 获取男生精选数据
     * @param bookRanks
     */
    @Override
    public void getMaleHotRankSuccess(List<RankBookBean> bookRanks) {

        // First link of the male chain. A null rank changes nothing, but the next request is still
        // made at the end.
        if(bookRanks!=null){
            // addMaleRankList needs size at least num plus 3. Here num is at most size minus 5, or
            // 0 when size is 4, so every rank of four or more books replaces the hot pool. A rank
            // of three or fewer leaves the old pool in place.
            if (bookRanks.size() > 3) {
                int num = (int) (Math.random() * (bookRanks.size() - 4));
                addMaleRankList(mHotBookList, bookRanks, num);
            }
            // The like pool is filled only once, with the whole hot pool before any books are
            // removed. Later hot results do not change it.
            if (mLikeBookList.size() == 0) {
                mLikeBookList.addAll(mHotBookList);
            }
            if (mHotBookListShow != null) {//随机取出其中4条作为初始化数据
                // Math.max keeps the range from going negative. A pool of 3 gives num 0 and shows
                // all 3, and an empty pool shows nothing.
                int num = (int) (Math.random() * Math.max(mHotBookList.size() - 4, 0));
                mHotBookListShow.clear();
                mHotBookListShow.addAll(mHotBookList.subList(num, Math.min(num + 4, mHotBookList.size())));
                //删除随机取出的数据
                mHotBookList.removeAll(mHotBookList.subList(num, Math.min(num + 4, mHotBookList.size())));
            }
        }
        // Continues the chain with the praise rank whether or not this rank came back.
        mPresenter.getMalePraiseRank();
    }

    /**
     * Same steps as the hot rank, applied to the praise pool, and then requests the seek rank.
     */
    @Override
    public void getMalePraiseRankSuccess(List<RankBookBean> bookRanks) {

        if(bookRanks!=null){
            if (bookRanks.size() > 3) {
                List<RankBookBean> temp = new ArrayList<>();
                int num = (int) (Math.random() * (bookRanks.size() - 4));
                addMaleRankList(mPraiseList, bookRanks, num);
            }
            // If this rank had three or fewer books, the pick comes from whatever is left of the
            // previous praise pool.
            int num = (int) (Math.random() * Math.max(mPraiseList.size() - 4, 0));
            if (mPraiseListShow != null) {
                mPraiseListShow.clear();
                mPraiseListShow.addAll(mPraiseList.subList(num, Math.min(num + 4, mPraiseList.size())));
                //删除随机取出的数据
                mPraiseList.removeAll(mPraiseList.subList(num, Math.min(num + 4, mPraiseList.size())));
            }
        }
        mPresenter.getMaleSeekRank();
    }

    /**
     * 对集合进行加载复制操作
     */
    public void addMaleRankList(List<RankBookBean> hotBookList, List<RankBookBean> bookRanks, int num) {
        // Replaces the whole target with every book in bookRanks, not only the window at num. As
        // traced in the male hot callback, this size test passes for every caller, which already
        // requires more than three books.
        if (bookRanks!= null && bookRanks.size() >= num + 3) {
            hotBookList.clear();
            hotBookList.addAll(bookRanks);
        }
    }

    /**
     * Same steps for the seek pool, then requests the potential rank.
     */
    @Override
    public void getMaleSeekRankSuccess(List<RankBookBean> bookRanks) {

        if(bookRanks!=null){
            if (bookRanks.size() > 3) {
                List<RankBookBean> temp = new ArrayList<>();
                int num = (int) (Math.random() * (bookRanks.size() - 4));
                addMaleRankList(mSeekList, bookRanks, num);
            }
            int num = (int) (Math.random() * Math.max(mSeekList.size() - 4, 0));
            if (mSeekListShow != null) {
                mSeekListShow.clear();
                mSeekListShow.addAll(mSeekList.subList(num, Math.min(num + 4, mSeekList.size())));
                //删除随机取出的数据
                mSeekList.removeAll(mSeekList.subList(num, Math.min(num + 4, mSeekList.size())));
            }
        }
        mPresenter.getMalePotentialRank();
    }

    /**
     * Same steps for the potential pool, then requests the retained rank.
     */
    @Override
    public void getMalePotentialRankSuccess(List<RankBookBean> bookRanks) {

        if(bookRanks!=null){
            if (bookRanks.size() > 3) {
                List<RankBookBean> temp = new ArrayList<>();
                int num = (int) (Math.random() * (bookRanks.size() - 4));
                addMaleRankList(mPotentialList, bookRanks, num);
            }
            int num = (int) (Math.random() * Math.max(mPotentialList.size() - 4, 0));
            if (mPotentialListShow != null) {
                mPotentialListShow.clear();
                mPotentialListShow.addAll(mPotentialList.subList(num, Math.min(num + 4, mPotentialList.size())));
                //删除随机取出的数据
                mPotentialList.removeAll(mPotentialList.subList(num, Math.min(num + 4, mPotentialList.size())));
            }
        }
        mPresenter.getMaleRetainedRank();
    }

    /**
     * Same steps for the retained pool, then requests the done rank, the last link.
     */
    @Override
    public void getMaleRetainedRankSuccess(List<RankBookBean> bookRanks) {

        if(bookRanks!=null){
            if (bookRanks.size() > 3) {
                List<RankBookBean> temp = new ArrayList<>();
                int num = (int) (Math.random() * (bookRanks.size() - 4));
                addMaleRankList(mRetainedList, bookRanks, num);
            }
            int num = (int) (Math.random() * Math.max(mRetainedList.size() - 4, 0));
            if (mRetainedListShow != null) {
                mRetainedListShow.clear();
                mRetainedListShow.addAll(mRetainedList.subList(num, Math.min(num + 4, mRetainedList.size())));
                //删除随机取出的数据
                mRetainedList.removeAll(mRetainedList.subList(num, Math.min(num + 4, mRetainedList.size())));
            }
        }
        mPresenter.getMaleDoneRank();
    }

    /**
     * Last link of the male chain. Only a non-null rank reveals the content, hides any error
     * frame, and redraws the male adapter, which shows the Show lists filled by all six callbacks.
     */
    @Override
    public void getMaleDoneRankSuccess(List<RankBookBean> bookRanks) {

        if(bookRanks!=null) {
            //当有数据返回时才显示
            mLoadSuccess.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);

            if(bookRanks.size()>3){
                List<RankBookBean> temp=new ArrayList<>();
                int num = (int) (Math.random() * (bookRanks.size() - 4));
                addMaleRankList(mDoneList,bookRanks,num);
            }
            int num = (int) (Math.random() * Math.max(mDoneList.size() - 4, 0));
            if (mDoneListShow != null) {
                mDoneListShow.clear();
                mDoneListShow.addAll(mDoneList.subList(num, Math.min(num + 4, mDoneList.size())));
                //删除随机取出的数据
                mDoneList.removeAll(mDoneList.subList(num, Math.min(num + 4, mDoneList.size())));
            }
            // Notifies whichever male adapter is current. All male adapters share the same list
            // objects, so the new data reaches the one attached.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * First link of the female chain. Unlike the male chain, it requests the next rank before
     * handling its own data, and a null rank still runs the like and Show steps below on the
     * cached pools.
     */
    @Override
    public void getFemaleHotRankSuccess(List<RankBookBean> bookRanks) {

        mPresenter.getFemalePraiseRank();

        if (bookRanks != null && bookRanks.size() > 3) {
            List<RankBookBean> temp = new ArrayList<>();
            int num = (int) (Math.random() * (bookRanks.size() - 4));
            addMaleRankList(mFemaleHotBookList, bookRanks, num);
        }
        // Fills the female like pool once, from the full hot pool, as on the male side.
        if (mFemaleLikeBookList.size() == 0) {
            mFemaleLikeBookList.addAll(mFemaleHotBookList);
        }
        // The female like Show list gets its four picks here without removing them from the like
        // pool. The male like Show list is filled only by load-more or refresh.
        if (mFemaleLikeBookListShow != null) {
            int num = (int) (Math.random() * Math.max(mFemaleLikeBookList.size() - 4, 0));
            mFemaleLikeBookListShow.clear();
            mFemaleLikeBookListShow.addAll(mFemaleLikeBookList.subList(num, Math.min(num + 4, mFemaleLikeBookList.size())));
        }
        if (mFemaleHotBookListShow != null) {
            int num = (int) (Math.random() * Math.max(mFemaleHotBookList.size() - 4, 0));
            mFemaleHotBookListShow.clear();
            mFemaleHotBookListShow.addAll(mFemaleHotBookList.subList(num, Math.min(num + 4, mFemaleHotBookList.size())));
            mFemaleHotBookList.removeAll(mFemaleHotBookList.subList(num, Math.min(num + 4, mFemaleHotBookList.size())));
        }
    }

    /**
     * Requests the seek rank before handling this one, then refreshes the praise pool and its Show
     * list as the other ranks do.
     */
    @Override
    public void getFemalePraiseRankSuccess(List<RankBookBean> bookRanks) {
        mPresenter.getFemaleSeekRank();

        if(bookRanks!=null){
            if (bookRanks.size() > 3) {
                List<RankBookBean> temp = new ArrayList<>();
                int num = (int) (Math.random() * (bookRanks.size() - 4));
                addMaleRankList(mFemalePraiseList, bookRanks, num);
            }
            int num = (int) (Math.random() * Math.max(mFemalePraiseList.size() - 4, 0));
            if (mFemalePraiseListShow != null) {
                mFemalePraiseListShow.clear();
                mFemalePraiseListShow.addAll(mFemalePraiseList.subList(num, Math.min(num + 4, mFemalePraiseList.size())));
                //删除随机取出的数据
                mFemalePraiseList.removeAll(mFemalePraiseList.subList(num, Math.min(num + 4, mFemalePraiseList.size())));
            }
        }
    }

    /**
     * Requests the potential rank first, then handles the seek pool the same way.
     */
    @Override
    public void getFemaleSeekRankSuccess(List<RankBookBean> bookRanks) {

        mPresenter.getFemalePotentialRank();

        if(bookRanks!=null){
            if (bookRanks.size() > 3) {
                List<RankBookBean> temp = new ArrayList<>();
                int num = (int) (Math.random() * (bookRanks.size() - 4));
                addMaleRankList(mFemaleSeekList, bookRanks, num);
            }
            int num = (int) (Math.random() * Math.max(mFemaleSeekList.size() - 4, 0));
            if (mFemaleSeekListShow != null) {
                mFemaleSeekListShow.clear();
                mFemaleSeekListShow.addAll(mFemaleSeekList.subList(num, Math.min(num + 4, mFemaleSeekList.size())));
                //删除随机取出的数据
                mFemaleSeekList.removeAll(mFemaleSeekList.subList(num, Math.min(num + 4, mFemaleSeekList.size())));
            }
        }

    }

    /**
     * Handles the potential pool first and requests the retained rank afterwards, the same order
     * as the male chain.
     */
    @Override
    public void getFemalePotentialRankSuccess(List<RankBookBean> bookRanks) {
        if(bookRanks!=null){
            if (bookRanks.size() > 3) {
                List<RankBookBean> temp = new ArrayList<>();
                int num = (int) (Math.random() * (bookRanks.size() - 4));
                addMaleRankList(mFemalePotentialList, bookRanks, num);
            }
            int num = (int) (Math.random() * Math.max(mFemalePotentialList.size() - 4, 0));
            if (mFemalePotentialListShow != null) {
                mFemalePotentialListShow.clear();
                mFemalePotentialListShow.addAll(mFemalePotentialList.subList(num, Math.min(num + 4, mFemalePotentialList.size())));
                //删除随机取出的数据
                mFemalePotentialList.removeAll(mFemalePotentialList.subList(num, Math.min(num + 4, mFemalePotentialList.size())));
            }
        }
        mPresenter.getFemaleRetainedRank();

    }

    /**
     * Handles the retained pool, then requests the done rank.
     */
    @Override
    public void getFemaleRetainedRankSuccess(List<RankBookBean> bookRanks) {
         if(bookRanks!=null){
            if (bookRanks.size() > 3) {
                List<RankBookBean> temp = new ArrayList<>();
                int num = (int) (Math.random() * (bookRanks.size() - 4));
                addMaleRankList(mFemaleRetainedList, bookRanks, num);
            }
            int num = (int) (Math.random() * Math.max(mFemaleRetainedList.size() - 4, 0));
            if (mFemaleRetainedListShow != null) {
                mFemaleRetainedListShow.clear();
                mFemaleRetainedListShow.addAll(mFemaleRetainedList.subList(num, Math.min(num + 4, mFemaleRetainedList.size())));
                //删除随机取出的数据
                mFemaleRetainedList.removeAll(mFemaleRetainedList.subList(num, Math.min(num + 4, mFemaleRetainedList.size())));
            }
        }
        mPresenter.getFemaleDoneRank();

    }

    /**
     * Ends the female chain. A non-null rank reveals the content and redraws the female adapter
     * that getFemaleRankList attached.
     */
    @Override
    public void getFemaleDoneRankSuccess(List<RankBookBean> bookRanks) {

        if(bookRanks!=null) {
            //当有数据返回时才显示
            mLoadSuccess.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);

            if(bookRanks.size()>3){
                List<RankBookBean> temp=new ArrayList<>();
                int num = (int) (Math.random() * (bookRanks.size() - 4));
                addMaleRankList(mFemaleDoneList,bookRanks,num);
            }
            int num = (int) (Math.random() * Math.max(mFemaleDoneList.size() - 4, 0));
            if (mFemaleDoneListShow != null) {
                mFemaleDoneListShow.clear();
                mFemaleDoneListShow.addAll(mFemaleDoneList.subList(num, Math.min(num + 4, mFemaleDoneList.size())));
                //删除随机取出的数据
                mFemaleDoneList.removeAll(mFemaleDoneList.subList(num, Math.min(num + 4, mFemaleDoneList.size())));
            }

            // mFemaleAdapter is set before the first female request, so it exists by the time this
            // runs.
            mFemaleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fragment-level listener methods pass straight through to the same handlers. Unlike the
     * anonymous listener set in initView, this one calls onBookLoad with no delay.
     */
    @Override
    public void onRefresh() {
        onBookRefresh();
    }

    @Override
    public void onLoadMore() {
        onBookLoad();
    }


}
