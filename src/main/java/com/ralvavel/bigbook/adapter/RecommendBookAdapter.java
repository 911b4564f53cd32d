/*
 * Builds a recommendation feed from seven lists of RankBookBean. Position 0 shows four books
 * picked at random from the like list, and after it the rows repeat in blocks of six, one for each
 * rank list: hot, praise, search, potential, retained and finished. getItemViewType gives each
 * position its rank by position modulo 6. onBindViewHolder uses that type to choose a list and a
 * four-book window, sets the window on the row's grid through a RecommendBookTypeAdapter and wires
 * the row's link. The size of the finished list sets how many blocks exist, and isMaleRank chooses
 * which of two rank ids each link passes on.
 */
package com.ralvavel.bigbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.activity.RankDetailListActivity;
import com.ralvavel.bigbook.bean.RankBookBean;
import com.ralvavel.bigbook.view.ExpandeGridView;

import java.util.ArrayList;
import java.util.List;

public class RecommendBookAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Set at construction; chooses the male or female rank id when a row's link is tapped.
     */
    private Boolean isMaleRank = true;
    /**
     * These empty lists are replaced by the constructor's arguments, so after construction each
     * field holds whatever list the caller passed.
     */
    private List<RankBookBean> mLikeBookList = new ArrayList<>();
    private List<RankBookBean> mHotBookList = new ArrayList<>();
    private List<RankBookBean> mPotentialList = new ArrayList<>();
    private List<RankBookBean> mRetainedList = new ArrayList<>();
    private List<RankBookBean> mSeekList = new ArrayList<>();
    private List<RankBookBean> mPraiseList = new ArrayList<>();
    private List<RankBookBean> mDoneList = new ArrayList<>();
    /**
     * Replaced on each bind and each shuffle tap, so it holds only the most recently created child
     * adapter.
     */
    private RecommendBookTypeAdapter mTypeAdapter;
    /**
     * Passed unchanged to every RecommendBookTypeAdapter created here.
     */
    private int mWidth;
    private int mHeight;

    /**
     * View-type ids from getItemViewType; for positions after 0, HOT through END match position
     * modulo 6 of 1, 2, 3, 4, 5 and 0.
     */
    private static final int RECOMMEND_BOOK_LIKE = 0;
    private static final int RECOMMEND_BOOK_HOT = 1;
    private static final int RECOMMEND_BOOK_HAOPING = 2;
    private static final int RECOMMEND_BOOK_MORE = 3;
    private static final int RECOMMEND_BOOK_QIANLI = 4;
    private static final int RECOMMEND_BOOK_LIUCUN = 5;
    private static final int RECOMMEND_BOOK_END = 6;

    public RecommendBookAdapter(Context context, boolean isMale,
                                List<RankBookBean> likeBookList, List<RankBookBean> hotBookList,
                                List<RankBookBean> potentialList, List<RankBookBean> retainedList,
                                List<RankBookBean> seekList, List<RankBookBean> praiseList,
                                List<RankBookBean> doneList, int width, int height) {
        mContext = context;
        isMaleRank = isMale;
        mLikeBookList = likeBookList;
        mHotBookList = hotBookList;
        mPotentialList = potentialList;
        mRetainedList = retainedList;
        mSeekList = seekList;
        mPraiseList = praiseList;
        mDoneList = doneList;
        mWidth = width;
        mHeight = height;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses this one layout and holder; only the bound text, the grid contents
        // and the link differ.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_recommend_book_item, null, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder instanceof RecommendViewHolder) {
            // Position 0 is tested directly rather than through getItemViewType, which returns the
            // LIKE type for it anyway.
            if (position == 0) {
                // guess you like, random pick
                ((RecommendViewHolder) holder).mBookType.setText("猜你喜欢");
                ((RecommendViewHolder) holder).mBookMore.setText("换一换");
                ((RecommendViewHolder) holder).mBookIv.setImageDrawable(mContext.getDrawable(R.drawable.book_like_more));
                // At least four books are needed to fill the four-book window.
                if (mLikeBookList != null && mLikeBookList.size() > 3) {
                    // Math.random() stays below 1, so the cast gives a start from 0 up to size
                    // minus 5 and the four-book window always fits; for example size 10 gives
                    // starts 0 to 5. With exactly four books the product is 0 and the start is 0.
                    int pos = (int) (Math.random() * (mLikeBookList.size() - 4));
                    // subList returns a view backed by mLikeBookList, not a copy.
                    mTypeAdapter = new RecommendBookTypeAdapter(mContext, mLikeBookList.subList(pos, pos + 4), mWidth, mHeight);
                    ((RecommendViewHolder) holder).mBookItem.setAdapter(mTypeAdapter);
                    ((RecommendViewHolder) holder).mBookMorell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap draws a fresh random window and sets a new grid adapter on
                            // the holder captured at bind time.
                            int pos = (int) (Math.random() * (mLikeBookList.size() - 4));
                            mTypeAdapter = new RecommendBookTypeAdapter(mContext, mLikeBookList.subList(pos, pos + 4), mWidth, mHeight);
                            ((RecommendViewHolder) holder).mBookItem.setAdapter(mTypeAdapter);
                        }
                    });
                }
            } else if (getItemViewType(position) == RECOMMEND_BOOK_HOT) {
                // hot books
                ((RecommendViewHolder) holder).mBookType.setText("为你推荐高人气热书");
                ((RecommendViewHolder) holder).mBookMore.setText("查看更多");
                if (mHotBookList != null && mHotBookList.size() > 3) {
                    // Rows of one rank recur every six positions, so (position - 1) / 6 counts
                    // which block this row is in and selects books pos*4 to pos*4+3. For example,
                    // position 7 gives pos 1 and books 4 to 7.
                    int pos = (position - 1) / 6;
                    // When this list is too short for the block's window, the row falls back to
                    // the first four books, so every later block repeats them.
                    if (pos * 4 + 4 > mHotBookList.size()) {
                        mTypeAdapter = new RecommendBookTypeAdapter(mContext, mHotBookList.subList(0, 4), mWidth, mHeight);
                    } else {
                        mTypeAdapter = new RecommendBookTypeAdapter(mContext, mHotBookList.subList(pos * 4, pos * 4 + 4), mWidth, mHeight);
                    }
                    ((RecommendViewHolder) holder).mBookItem.setAdapter(mTypeAdapter);
                    ((RecommendViewHolder) holder).mBookMorell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isMaleRank) {
                                // Passes this rank's id and title to RankDetailListActivity; the
                                // two branches differ only by gender.
                                RankDetailListActivity.newInstance(mContext, "54d42d92321052167dfb75e3", "男生最热榜");
                            } else {
                                RankDetailListActivity.newInstance(mContext, "54d43437d47d13ff21cad58b", "女生最热榜");
                            }
                        }
                    });
                }
            } else if (getItemViewType(position) == RECOMMEND_BOOK_HAOPING) {
                // high rate book
                ((RecommendViewHolder) holder).mBookType.setText("为你推荐最受好评小说");
                ((RecommendViewHolder) holder).mBookMore.setText("查看更多");
                // Uses the same block window and fallback as the hot row, applied to the praise
                // list.
                if (mPraiseList != null && mPraiseList.size() > 3) {
                    int pos = (position - 1) / 6;
                    if (pos * 4 + 4 > mPraiseList.size()) {
                        mTypeAdapter = new RecommendBookTypeAdapter(mContext, mPraiseList.subList(0, 4), mWidth, mHeight);
                    } else {
                        mTypeAdapter = new RecommendBookTypeAdapter(mContext, mPraiseList.subList(pos * 4, pos * 4 + 4), mWidth, mHeight);
                    }
                    ((RecommendViewHolder) holder).mBookItem.setAdapter(mTypeAdapter);
                    ((RecommendViewHolder) holder).mBookMorell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isMaleRank) {
                                RankDetailListActivity.newInstance(mContext, "5a6844aafc84c2b8efaa6b6e", "男生好评榜");
                            } else {
                                RankDetailListActivity.newInstance(mContext, "5a684551fc84c2b8efaab179", "女生好评榜");
                            }
                        }
                    });
                }
            } else if (getItemViewType(position) == RECOMMEND_BOOK_MORE) {
                // searched most book
                ((RecommendViewHolder) holder).mBookType.setText("为你推荐搜索最多小说");
                ((RecommendViewHolder) holder).mBookMore.setText("查看更多");
                // Uses the same block window and fallback as the hot row, applied to the search
                // list.
                if (mSeekList != null && mSeekList.size() > 3) {
                    int pos = (position - 1) / 6;
                    if (pos * 4 + 4 > mSeekList.size()) {
                        mTypeAdapter = new RecommendBookTypeAdapter(mContext, mSeekList.subList(0, 4), mWidth, mHeight);
                    } else {
                        mTypeAdapter = new RecommendBookTypeAdapter(mContext, mSeekList.subList(pos * 4, pos * 4 + 4), mWidth, mHeight);
                    }
                    ((RecommendViewHolder) holder).mBookItem.setAdapter(mTypeAdapter);
                    ((RecommendViewHolder) holder).mBookMorell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isMaleRank) {
                                RankDetailListActivity.newInstance(mContext, "5a6844f8fc84c2b8efaa8bc5", "男生热搜榜");
                            } else {
                                RankDetailListActivity.newInstance(mContext, "5a684515fc84c2b8efaa9875", "女生热搜榜");
                            }
                        }
                    });
                }
            } else if (getItemViewType(position) == RECOMMEND_BOOK_QIANLI) {
                // most potential books
                ((RecommendViewHolder) holder).mBookType.setText("为你推荐最有潜力小说");
                ((RecommendViewHolder) holder).mBookMore.setText("查看更多");
                // Uses the same block window and fallback as the hot row, applied to the potential
                // list.
                if (mPotentialList != null && mPotentialList.size() > 3) {
                    int pos = (position - 1) / 6;
                    if (pos * 4 + 4 > mPotentialList.size()) {
                        mTypeAdapter = new RecommendBookTypeAdapter(mContext, mPotentialList.subList(0, 4), mWidth, mHeight);
                    } else {
                        mTypeAdapter = new RecommendBookTypeAdapter(mContext, mPotentialList.subList(pos * 4, pos * 4 + 4), mWidth, mHeight);
                    }
                    ((RecommendViewHolder) holder).mBookItem.setAdapter(mTypeAdapter);
                    ((RecommendViewHolder) holder).mBookMorell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isMaleRank) {
                                RankDetailListActivity.newInstance(mContext, "54d42e72d9de23382e6877fb", "男生潜搜榜");
                            } else {
                                RankDetailListActivity.newInstance(mContext, "54d43709fd6ec9ae04184aa5", "女生潜搜榜");
                            }
                        }
                    });
                }
            } else if (getItemViewType(position) == RECOMMEND_BOOK_LIUCUN) {
                // most retained books
                ((RecommendViewHolder) holder).mBookType.setText("为你推荐留存最多小说");
                ((RecommendViewHolder) holder).mBookMore.setText("查看更多");
                // Uses the same block window and fallback as the hot row, applied to the retained
                // list.
                if (mRetainedList != null && mRetainedList.size() > 3) {
                    int pos = (position - 1) / 6;
                    if (pos * 4 + 4 > mRetainedList.size()) {
                        mTypeAdapter = new RecommendBookTypeAdapter(mContext, mRetainedList.subList(0, 4), mWidth, mHeight);
                    } else {
                        mTypeAdapter = new RecommendBookTypeAdapter(mContext, mRetainedList.subList(pos * 4, pos * 4 + 4), mWidth, mHeight);
                    }
                    ((RecommendViewHolder) holder).mBookItem.setAdapter(mTypeAdapter);
                    ((RecommendViewHolder) holder).mBookMorell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isMaleRank) {
                                RankDetailListActivity.newInstance(mContext, "564547c694f1c6a144ec979b", "男生留存榜");
                            } else {
                                RankDetailListActivity.newInstance(mContext, "5645482405b052fe70aeb1b5", "女生留存榜");
                            }
                        }
                    });
                }
            } else if (getItemViewType(position) == RECOMMEND_BOOK_END) {
                // finished books
                ((RecommendViewHolder) holder).mBookType.setText("为你推荐完结小说");
                ((RecommendViewHolder) holder).mBookMore.setText("查看更多");
                if (mDoneList != null && mDoneList.size() > 3) {
                    // Positions of this type are multiples of 6, so position 6k gives pos k - 1.
                    int pos = (position - 1) / 6;
                    // No fallback is needed because getItemCount makes the largest END position 6
                    // times size/4, and its window ends at 4 times size/4, which never passes the
                    // list's end. For example, 12 finished books give 19 rows, with END rows at 6,
                    // 12 and 18 using books 0-3, 4-7 and 8-11.
                    mTypeAdapter = new RecommendBookTypeAdapter(mContext, mDoneList.subList(pos * 4, pos * 4 + 4), mWidth, mHeight);
                    ((RecommendViewHolder) holder).mBookItem.setAdapter(mTypeAdapter);
                    ((RecommendViewHolder) holder).mBookMorell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isMaleRank) {
                                RankDetailListActivity.newInstance(mContext, "564eb878efe5b8e745508fde", "男生完结榜");
                            } else {
                                RankDetailListActivity.newInstance(mContext, "564eb8a9cf77e9b25056162d", "女生完结榜");
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 unless all six rank lists hold at least one book; the like list is not
        // checked. Otherwise it counts one LIKE row plus six rows per full group of four finished
        // books, so 10 finished books give 10/4*6+1 = 13 rows, and fewer than four finished books
        // leave only the LIKE row.
        return mDoneList.size() > 0 && mPotentialList.size() > 0 && mRetainedList.size() > 0 && mSeekList.size() > 0 && mHotBookList.size() > 0 && mPraiseList.size() > 0 ? mDoneList.size() / 4 * 6 + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 keeps LIKE, and every other position takes its type from position % 6, so
        // positions 1 to 6 are HOT, HAOPING, MORE, QIANLI, LIUCUN and END, and positions 7 to 12
        // repeat them.
        int type = RECOMMEND_BOOK_LIKE;
        if (position != 0) {
            if (position % 6 == 1) {
                type = RECOMMEND_BOOK_HOT;
            } else if (position % 6 == 2) {
                type = RECOMMEND_BOOK_HAOPING;
            } else if (position % 6 == 3) {
                type = RECOMMEND_BOOK_MORE;
            } else if (position % 6 == 4) {
                type = RECOMMEND_BOOK_QIANLI;
            } else if (position % 6 == 5) {
                type = RECOMMEND_BOOK_LIUCUN;
            } else if (position % 6 == 0) {
                type = RECOMMEND_BOOK_END;
            }
        }
        return type;
    }

    /**
     * One holder serves every row type, holding the section title, link label, link icon,
     * four-book grid and tappable link area.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder {
        private TextView mBookType;
        private TextView mBookMore;
        private ImageView mBookIv;
        private ExpandeGridView mBookItem;
        private LinearLayout mBookMorell;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            mBookType = itemView.findViewById(R.id.recommend_book_type);
            mBookMore = itemView.findViewById(R.id.recommend_book_more);
            mBookIv = itemView.findViewById(R.id.recommend_like_book_more);
            mBookItem = itemView.findViewById(R.id.adapter_recommend_book_gv);
            mBookMorell = itemView.findViewById(R.id.recommend_book_ll);
        }
    }
}
