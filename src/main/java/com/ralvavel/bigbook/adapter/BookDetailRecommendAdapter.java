/*
 * Feeds a RecyclerView with recommended books: each row shows a title and a cover image, and a tap
 * on the row's container hands the bound RankBookBean to the listener set through setmListener.
 * The list and context come in through the constructor and are read directly on every bind and
 * size query, so changes to the list show only after the adapter is notified.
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
import com.ralvavel.bigbook.bean.RankBookBean;

import java.util.List;

import unnamed.ImageLoader;

public class BookDetailRecommendAdapter extends RecyclerView.Adapter<BookDetailRecommendAdapter.BookDetailRecommendHolder> {
    private List<RankBookBean> mDataList;
    private Context mContext;
    /**
     * Receives the tapped book; it is read only when a click happens, so it can be set after the
     * adapter is attached to the RecyclerView.
     */
    private onItemClickListener mListener;

    public void setmListener(onItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 定义接口
     */
    public interface onItemClickListener {
        void onItemClick(RankBookBean book);
    }

    public onItemClickListener getmListener() {
        return mListener;
    }

    /**
     * Caches the three child views of one recommend row so each bind does not look them up again.
     */
    class BookDetailRecommendHolder extends RecyclerView.ViewHolder {
        private ImageView mBookIv;
        private TextView mBookTv;
        private LinearLayout mRecommentBook;

        public BookDetailRecommendHolder(View view) {
            super(view);
            mBookIv = (ImageView) view.findViewById(R.id.recommend_book_iv);
            mBookTv = (TextView) view.findViewById(R.id.recommend_book_tv);
            mRecommentBook = (LinearLayout) view.findViewById(R.id.recommend_book1_ll);
        }
    }

    public BookDetailRecommendAdapter(List<RankBookBean> data, Context context) {
        mDataList = data;
        mContext = context;
    }

    @Override
    public BookDetailRecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView, not the inflater, adds the row to the
        // parent, while the parent's layout params still apply to the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_book_detail_recommend_item, parent, false);
        return new BookDetailRecommendHolder(view);
    }

    @Override
    public void onBindViewHolder(final BookDetailRecommendHolder holder, final int position) {
        if (holder != null) {
            holder.mBookTv.setText(mDataList.get(position).getTitle());
            // The cover field is treated as a path and appended to a fixed host string to build
            // the full image address.
            ImageLoader.loadImage(mContext, "http://statics.api.zhuishushenqi.com" + mDataList.get(position).getCover(), holder.mBookIv);
            holder.mRecommentBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured at bind time, so the listener gets whatever
                    // item sits at that index in the list when the tap happens.
                    mListener.onItemClick(mDataList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
