/*
 * 替身（stand-in）：XRecyclerView 库（com.jcodecraeer.xrecyclerview）在这里取不到，这是它的一个小的可用替代品。
 * Stand-in for the XRecyclerView library, which is not served: a RecyclerView that puts a pull-to-refresh header
 * (the arrow image) before and a "loading more" footer after the items of the adapter it is given; a pull down at
 * the top past the header's height calls LoadingListener.onRefresh(), a scroll that stops with the last shown item
 * within setLimitNumberToCallLoadMore(n) of the end calls LoadingListener.onLoadMore(). Only the members the app calls.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final float DRAG_RATE = 3;

    private final LinearLayout mHeaderView;
    private final ImageView mArrowView;
    private final ProgressBar mHeaderProgress;
    private final LinearLayout mFootView;
    private final int mRefreshHeight;

    private LoadingListener mLoadingListener;
    private int limitNumberToCallLoadMore = 1;
    private boolean isLoadingData;
    private boolean isRefreshing;
    private float mLastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRefreshHeight = (int) (60 * density);

        // 下拉刷新头：箭头，刷新时换成进度圈
        mHeaderView = new LinearLayout(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // This header holds only an arrow image and a progress bar, with no status text and no
        // arrow turn while dragging; the library's refresh header also shows a status line and
        // rotates its arrow once it is pulled past the refresh height.
        mArrowView = new ImageView(context);
        mHeaderView.addView(mArrowView);
        mHeaderProgress = new ProgressBar(context);
        mHeaderProgress.setVisibility(GONE);
        mHeaderView.addView(mHeaderProgress);

        // 加载更多脚：加载时显示
        mFootView = new LinearLayout(context);
        mFootView.setGravity(Gravity.CENTER);
        mFootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mFootView.addView(new ProgressBar(context));
        TextView footText = new TextView(context);
        footText.setText("正在加载...");
        mFootView.addView(footText);
        mFootView.setVisibility(GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /** 替身只有一种进度圈样式 */
    public void setRefreshProgressStyle(int style) {
    }

    /** 替身只有一种进度圈样式 */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public View getDefaultFootView() {
        return mFootView;
    }

    public void setArrowImageView(int resId) {
        mArrowView.setImageResource(resId);
    }

    public void setLimitNumberToCallLoadMore(int limit) {
        limitNumberToCallLoadMore = limit;
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        mFootView.setVisibility(GONE);
    }

    public void refreshComplete() {
        isRefreshing = false;
        mArrowView.setVisibility(VISIBLE);
        mHeaderProgress.setVisibility(GONE);
        setHeaderHeight(0);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(new WrapAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int height = mHeaderView.getLayoutParams().height;
                if (isOnTop() && !isRefreshing && (deltaY > 0 || height > 0)) {
                    setHeaderHeight(height + (int) (deltaY / DRAG_RATE));
                    return true;
                }
                break;
            default:
                mLastY = -1;
                if (isOnTop() && !isRefreshing && mHeaderView.getLayoutParams().height > 0) {
                    if (mHeaderView.getLayoutParams().height >= mRefreshHeight && mLoadingListener != null) {
                        isRefreshing = true;
                        mArrowView.setVisibility(GONE);
                        mHeaderProgress.setVisibility(VISIBLE);
                        setHeaderHeight(mRefreshHeight);
                        mLoadingListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load more fires here only under a LinearLayoutManager or a subclass such as
        // GridLayoutManager, so under a StaggeredGridLayoutManager it never fires; the library
        // also reads the last visible item of a staggered grid.
        if (state == SCROLL_STATE_IDLE && mLoadingListener != null && !isLoadingData && !isRefreshing
                && getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            if (manager.getChildCount() > 0
                    && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1 - limitNumberToCallLoadMore) {
                isLoadingData = true;
                mFootView.setVisibility(VISIBLE);
                mLoadingListener.onLoadMore();
            }
        }
    }

    /** 刷新头还在界面上，即列表在顶部 */
    private boolean isOnTop() {
        return mHeaderView.getParent() != null;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        lp.height = Math.max(0, height);
        mHeaderView.setLayoutParams(lp);
    }

    /**
     * 把使用者的adapter包起来：第0项是刷新头，最后一项是加载更多脚
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 1, itemCount);
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new ViewHolder(mHeaderView) {
                };
            }
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(mFootView) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position > 0 && position < getItemCount() - 1) {
                adapter.onBindViewHolder(holder, position - 1);
            }
        }
    }
}
